/*
 * Collects ad configuration values through chained setters: each setter stores its argument in a
 * protected field and returns the same builder, so calls can be strung together after create().
 * Ids passed as int are kept as their decimal strings. Loose key-value pairs accumulate in one
 * mutable extras map. Nothing here validates or copies the values, and the fields are read only by
 * subclasses or classes in this package.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdConfigBuilder
{
    /**
     * 标题
     */
    protected String title;
    /**
     * 子标题 描述文字
     */
    protected String description;
    /**
     * 图片url
     */
    protected String imageUrl;
    /**
     * icon图片地址
     */
    protected String iconUrl;

    protected String targetUrl;
    /**
     * 按钮上的文字
     */
    protected String buttonText;
    /**
     * 广告Id
     */
    protected String adId;

    protected String slotId;
    /**
     * 广告规则id
     */
    protected String ruleId;
    /**
     * 应用名称
     */
    protected String appName;

    protected String packageName;

    protected String clickUrl;

    protected String adTag;

    protected long timeout;

    /**
     * Starts at -1 rather than Java's default 0, as maxCount does. Timeout, style and position
     * start at 0 until their setters run.
     */
    protected int delay = -1;
    /**
     * 广告样式
     */
    protected int style;

    protected int position;

    protected int maxCount = -1;

    protected String appId;

    /**
     * Allocated with the builder, so addExtra and addExtras can write to it without a null check.
     * A later put with an existing key replaces the earlier value.
     */
    protected Map<String,String> extras = new HashMap<>();

    /**
     * Because this is protected, code outside this package and its subclasses gets instances from
     * create().
     */
    protected AdConfigBuilder()
    {

    }

    public AdConfigBuilder setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
        return this;
    }

    public AdConfigBuilder setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
        return this;
    }

    public AdConfigBuilder setDescription(String description)
    {
        this.description = description;
        return this;
    }

    public AdConfigBuilder setAdId(int adId)
    {
        // Stored as the decimal string, for example 1024 becomes "1024". setSlotId and setRuleId
        // convert the same way.
        this.adId = String.valueOf(adId);
        return this;
    }

    public AdConfigBuilder setButtonText(String buttonText)
    {
        this.buttonText = buttonText;
        return this;
    }

    public AdConfigBuilder setAdTag(String adTag)
    {
        this.adTag = adTag;
        return this;
    }

    public AdConfigBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public AdConfigBuilder setSlotId(int slotId)
    {
        this.slotId = String.valueOf(slotId);
        return this;
    }

    public AdConfigBuilder setAppName(String appName)
    {
        this.appName = appName;
        return this;
    }

    public AdConfigBuilder setRuleId(int ruleId)
    {
        this.ruleId = String.valueOf(ruleId);
        return this;
    }

    public AdConfigBuilder setPackageName(String packageName)
    {
        this.packageName = packageName;
        return this;
    }

    public AdConfigBuilder setDelay(int delay)
    {
        this.delay = delay;
        return this;
    }

    public AdConfigBuilder setTimeout(long timeout)
    {
        this.timeout = timeout;
        return this;
    }

    public AdConfigBuilder setClickUrl(String clickUrl)
    {
        this.clickUrl = clickUrl;
        return this;
    }

    public AdConfigBuilder setStyle(int style)
    {
        this.style = style;
        return this;
    }

    public AdConfigBuilder setMaxCount(int maxCount)
    {
        this.maxCount = maxCount;
        return this;
    }

    public AdConfigBuilder setAppId(String appId)
    {
        this.appId = appId;
        return this;
    }

    public AdConfigBuilder setPosition(int position)
    {
        this.position = position;
        return this;
    }

    /**
     * 添加单个额外参数，键或值为空时忽略
     */
    public AdConfigBuilder addExtra(String extraKey, String extraValue)
    {
        // Key and value must both be non-null and non-empty, so addExtra("k", "") and
        // addExtra(null, "v") leave the map unchanged.
        if(!TextUtils.isEmpty(extraKey) && !TextUtils.isEmpty(extraValue))
        {
            extras.put(extraKey,extraValue);
        }

        return this;
    }

    /**
     * 批量添加额外参数
     */
    public AdConfigBuilder addExtras(Map<String,String> extras)
    {
        // A null or empty map is skipped. Otherwise every entry is copied without the emptiness
        // check addExtra applies, and keys already present get the new values.
        if(extras != null && extras.size() > 0)
        {
            this.extras.putAll(extras);
        }
        return this;
    }

    /**
     * Static entry point that returns a fresh builder holding the defaults above.
     */
    public static AdConfigBuilder create()
    {
        return new AdConfigBuilder();
    }
}
