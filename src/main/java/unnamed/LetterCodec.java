package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

/**
 * 报文编解码器。负责将 {@link Letter} 对象编码为字节载荷，以及将字节载荷解码为 {@link Letter} 对象。
 */
public final class LetterCodec {

    /** 是否启用加密传输 */
    private boolean encrypted;

    /** 加解密使用的密钥字符串（长度 24） */
    private String key;

    /**
     * 构造方法。
     *
     * @param encrypted 是否对正文启用加密
     */
    public LetterCodec(boolean encrypted) {
        this.encrypted = encrypted;
        // 生成长度为 24 的密钥字符串
        this.key = com.alipay.sdk.util.goto_.do__15(24);
    }

    /**
     * 将 {@link Letter} 编码为 {@link EncodedPayload}。
     *
     * <p>编码流程：
     * <ol>
     *   <li>可选地对正文进行压缩</li>
     *   <li>若启用加密，加密正文并附带派生的密钥数据；否则直接使用明文正文</li>
     *   <li>将信封与正文合并为二进制载荷</li>
     * </ol>
     *
     * @param letter   待编码的报文对象
     * @param compress 是否对正文进行压缩
     * @param iv       传给加密方法的附加参数
     * @return 编码后的载荷；若 {@code letter} 为 {@code null} 则返回 {@code null}
     */
    public EncodedPayload encode(Letter letter, boolean compress, String iv) {
        if (letter == null) {
            return null;
        }

        // 将信封与正文转换为字节数组
        byte[] envelopeBytes = letter.getEnvelope().getBytes();
        byte[] bodyBytes = letter.getBody().getBytes();

        // 1. 可选：对正文进行压缩
        if (compress) {
            try {
                // On failure bodyBytes keeps the original bytes and the flag is cleared, so decode
                // will not try to decompress.
                bodyBytes = Compression.compress(bodyBytes);
            } catch (Exception ignored) {
                // 压缩失败时退化为不压缩
                compress = false;
            }
        }

        // 2. 正文处理：加密 或 直接使用明文
        byte[] payload;
        if (this.encrypted) {
            // Encrypted layout has three fields: envelope, key data from deriveKey, then
            // ciphertext. Compression happens before encryption.
            payload = pack(envelopeBytes, deriveKey(this.key, CryptoConfig.salt),
                    encrypt(this.key, bodyBytes, iv));
        } else {
            // Plain layout has two fields: envelope, then body.
            payload = pack(envelopeBytes, bodyBytes);
        }

        // 3. 组装 EncodedPayload
        return new EncodedPayload(compress, payload);
    }

    /**
     * 将 {@link EncodedPayload} 解码为 {@link Letter}。
     *
     * <p>协议字段顺序（均为「子长度域 + 子数据域」重复结构）：
     * <ol>
     *   <li>信封子长度域 + 信封子数据域</li>
     *   <li>正文子长度域 + 正文子数据域（可压缩 / 可加密）</li>
     * </ol>
     *
     * @param payload  经 {@link #encode} 或网络传输得到的字节载荷
     * @param iv       传给解密方法的附加参数
     * @return 解码后的 {@link Letter}；信封与正文均未得到时返回 {@code null}
     */
    public Letter decode(EncodedPayload payload, String iv) {
        ByteArrayInputStream inputStream = null;
        String envelope = null;
        String body = null;
        try {
            // 1. 解析载荷中的各个子字段
            inputStream = new ByteArrayInputStream(payload.getData());

            // ---- 信封 ----
            byte[] lengthBytes = new byte[5];
            inputStream.read(lengthBytes);
            // Five ASCII digits, for example "00012" gives 12; non-digit text throws and is caught
            // below.
            int envelopeLength = parseLength(new String(lengthBytes));
            byte[] envelopeBytes = new byte[envelopeLength];
            inputStream.read(envelopeBytes);
            envelope = new String(envelopeBytes);

            // ---- 正文 ----
            lengthBytes = new byte[5];
            inputStream.read(lengthBytes);
            int bodyLength = parseLength(new String(lengthBytes));
            // Encrypted, the key data field comes before the ciphertext: skip it.
            if (this.encrypted) {
                inputStream.skip(bodyLength);
                inputStream.read(lengthBytes);
                bodyLength = parseLength(new String(lengthBytes));
            }

            // 2. 正文处理：解密（若启用） → 解压缩（若启用）
            if (bodyLength > 0) {
                byte[] bodyBytes = new byte[bodyLength];
                inputStream.read(bodyBytes);

                // Decrypt before decompressing, the reverse of encode's order.
                if (this.encrypted) {
                    bodyBytes = decrypt(this.key, bodyBytes, iv);
                }

                if (payload.isCompressed()) {
                    bodyBytes = Compression.decompress(bodyBytes);
                }
                body = new String(bodyBytes);
            }
        } catch (Exception e) {
            com.alipay.sdk.util.int_.do__8(e);
        } finally {
            // 关闭输入流，忽略关闭异常
            if (inputStream != null) {
                try { inputStream.close(); } catch (Exception ignored) { }
            }
        }
        // Null only when neither field was recovered.
        if (envelope == null && body == null) {
            return null;
        }
        return new Letter(envelope, body);
    }

    // ---------------------------------------------------
    // ---- 内部工具方法 ----
    // ---------------------------------------------------

    /**
     * 由密钥字符串和 salt 生成附加在载荷中的密钥数据。
     *
     * @param pwd  密钥字符串
     * @param salt 配置中的 salt
     * @return 生成的字节数组
     */
    private static byte[] deriveKey(String pwd, String salt) {
        return KeyDeriver.derive(pwd, salt);
    }

    /**
     * 加密数据。
     *
     * @param key  密钥字符串
     * @param data 待加密的明文字节数组
     * @param iv   附加参数
     * @return 密文字节数组
     */
    private static byte[] encrypt(String key, byte[] data, String iv) {
        return AesCipher.encrypt(key, data, iv);
    }

    /**
     * 解密 {@link #encrypt} 产生的密文。
     *
     * @param key     密钥字符串
     * @param data    密文字节数组
     * @param iv      附加参数
     * @return 解密后的明文字节数组
     */
    private static byte[] decrypt(String key, byte[] data, String iv) {
        return AesCipher.decrypt(key, data, iv);
    }

    /**
     * 将多个字节数组按「子长度域 + 子数据域」格式打包为二进制载荷。
     *
     * @param values 需要打包的字节数组列表
     * @return 格式化后的二进制载荷；入参为空时返回 {@code null}
     */
    private static byte[] pack(byte[]... values) {
        // No arguments give null, which encode would then wrap as the payload data.
        if (values == null || values.length == 0) {
            return null;
        }
        byte[] body = null;
        ByteArrayOutputStream byteOut = null;
        DataOutputStream dataOut = null;
        try {
            byteOut = new ByteArrayOutputStream();
            dataOut = new DataOutputStream(byteOut);
            for (byte[] value : values) {
                // 子长度域：十进制 ASCII，补零到 5 位
                dataOut.write(formatLength(value.length).getBytes());
                // 子数据域
                dataOut.write(value);
            }
            dataOut.flush();
            body = byteOut.toByteArray();
        } catch (Exception e) {
            com.alipay.sdk.util.int_.do__8(e);
        } finally {
            try { if (byteOut != null) byteOut.close(); } catch (Exception ignored) { }
            try { if (dataOut != null) dataOut.close(); } catch (Exception ignored) { }
        }
        return body;
    }

    /**
     * 将数据长度格式化为固定 5 位的十进制 ASCII 子长度域。
     *
     * @param value 实际数据长度
     * @return 补零后的子长度域字符串
     */
    private static String formatLength(int value) {
        return String.format(Locale.US, "%05d", value);
    }

    /**
     * 将子长度域（5 位十进制 ASCII 串）解析为整数。
     *
     * @param value 子长度域字符串
     * @return 对应的数据长度；解析失败时会抛出 {@link NumberFormatException}
     */
    private static int parseLength(String value) {
        // Throws NumberFormatException on padding other than digits; decode relies on its own
        // catch.
        return Integer.parseInt(value);
    }
}
