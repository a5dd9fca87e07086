package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 请求/响应的核心载体，承载信封（envelope）与正文（body）两部分。
 */
public final class Letter {

    /** 信封 */
    private final String envelope;

    /** 正文：实际报文内容 */
    private final String body;

    /**
     * 构造函数。
     *
     * @param envelope 信封内容
     * @param body    正文内容
     */
    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    /**
     * 获取信封内容。
     *
     * @return 信封字符串
     */
    public String getEnvelope() {
        return envelope;
    }

    /**
     * 获取正文内容。
     *
     * @return 正文字符串
     */
    public String getBody() {
        return body;
    }

    /**
     * 将正文转换为 JSON 对象。
     *
     * @return JSONObject 实例；若解析失败或正文为空则返回 {@code null}
     */
    public JSONObject toJsonObject() {
        JSONObject json = null;
        // A null or empty body skips parsing, so the caller gets null rather than an exception.
        if (!TextUtils.isEmpty(body)) {
            try {
                json = new JSONObject(body);
            } catch (Exception e) {
                com.alipay.sdk.util.int_.do__8(e);
            }
        }
        return json;
    }

    @Override
    public String toString() {
        // Prints the full envelope and body text.
        return String.format("<Letter envelop=%s body=%s>", envelope, body);
    }
}
