/*
 * Holds one waterfall item's fields as plain state behind the AdInfo getters and setters.
 * BaseMediationLoader reads the adapter name, price, ad type, load sort, rank, code id and token
 * to build each TTBaseAd request.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One ad source of a slot's waterfall, as the load result lists it by level. Ad type 1 is a
 * client-bidding item and 100 a pre-bid item. The platform and network are the adapter's, the
 * platform slot id is the code id and the extras are the payload.
 */
public class AdItem implements AdInfo {
    /**
     * Copied into each AdLoadInfo that this item's request makes, so AdCacheManager.findEntry can
     * match a cached answer back to this item by string equality.
     */
    private String token;
    private int adType;
    private String codeId;
    private String slotId;
    private String adId;
    private String channel;
    private String reason;
    private JSONObject payload;
    private String adapterName;
    /**
     * Passed unchanged, with rank, as the last two TTBaseAd constructor arguments when this item
     * is requested.
     */
    private int loadSort;
    private int rank;
    /**
     * Held as a double that setPrice parses from text; it is the price argument of the TTBaseAd
     * request.
     */
    private double price;
    private boolean deferred;
    private boolean success;
    private boolean cached;

    @Override
    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    @Override
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Reads the same field as getNetworkName, so setAdapterName changes both values.
     */
    @Override
    public String getPlatformName() {
        return adapterName;
    }

    @Override
    public String getPlatformSlotId() {
        return codeId;
    }

    @Override
    public String getNetworkName() {
        return adapterName;
    }

    /**
     * getExtra, getExtraJson and getPayload all return this one payload object.
     */
    @Override
    public Object getExtra() {
        return payload;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    @Override
    public JSONObject getExtraJson() {
        return payload;
    }

    public int getLoadSort() {
        return loadSort;
    }

    @Override
    public void setLoadSort(int loadSort) {
        this.loadSort = loadSort;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Double.parseDouble turns "1.50" into 1.5. It throws NumberFormatException for text such as
     * "abc" and NullPointerException for null, and the field keeps its old value when it throws.
     */
    @Override
    public void setPrice(String price) {
        this.price = Double.parseDouble(price);
    }

    @Override
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public JSONObject getPayload() {
        return payload;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    /**
     * BaseMediationLoader passes adType == 1 as TTBaseAd's boolean argument, so only type 1 sets
     * it and 100 or any other value passes false.
     */
    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public boolean isDeferred() {
        return deferred;
    }

    public void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    public String getAdapterName() {
        return adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.adapterName = adapterName;
    }
}
