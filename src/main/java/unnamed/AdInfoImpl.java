/*
 * Holds one ad's identifiers, platform and network names, success and cache flags and an extra
 * object, filled once by the private constructor from a Builder and exposed through the AdInfo
 * getters. The JSON, reason, rank and payload accessors return fixed null or zero values, and both
 * setters discard their arguments, so the object's state does not change after construction.
 */
package unnamed;

import org.json.JSONObject;

@Deprecated
public class AdInfoImpl implements AdInfo {
    private String adId;
    private String slotId;
    private String channel;
    private String codeId;
    private boolean success;
    private String token;
    private String platformName;
    private Object extra;
    private String platformSlotId;
    private String charValue;
    private String networkName;
    private String caseValue;
    private String gotoValue;
    private boolean voidFlag;
    private boolean breakFlag;
    private boolean cached;
    private String catchValue;

    /**
     * Leaves every field at its Java default: null references and false flags.
     */
    public AdInfoImpl() {
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getCodeId() {
        return codeId;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getPlatformName() {
        return platformName;
    }

    @Override
    public String getPlatformSlotId() {
        return platformSlotId;
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    @Override
    public Object getExtra() {
        return extra;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public boolean isCached() {
        return cached;
    }

    /**
     * Returns null regardless of extra, so a caller wanting JSON must handle null rather than
     * expect a conversion of getExtra().
     */
    @Override
    public JSONObject getExtraJson() {
        return null;
    }

    /**
     * Discards the value; nothing here feeds getRank or any other getter.
     */
    @Override
    public void setLoadSort(int loadSort) {

    }

    @Override
    public void setPrice(String price) {

    }

    @Override
    public String getReason() {
        return null;
    }

    /**
     * Always 0, independent of any earlier setLoadSort call.
     */
    @Override
    public int getRank() {
        return 0;
    }

    @Override
    public JSONObject getPayload() {
        return null;
    }

    /**
     * Mirrors the outer fields; build() hands this instance to the private constructor, which
     * reads each value once, so later changes to the builder do not reach an already built
     * AdInfoImpl.
     */
    public final static class Builder {
        private String adId;
        private String slotId;
        private String channel;
        private String codeId;
        private boolean success;
        private String token;
        private String platformName;
        private Object extra;
        private String platformSlotId;
        private String charValue;
        private String networkName;
        private String caseValue;
        private String gotoValue;
        private boolean voidFlag;
        private boolean breakFlag;
        private boolean cached;
        private String catchValue;

        public Builder() {
        }


        public AdInfoImpl build() {
            return new AdInfoImpl(this);
        }
    }

    /**
     * Assigns every builder field one to one; extra is a reference, so the same object is shared
     * with the builder rather than duplicated.
     */
    private AdInfoImpl(Builder builder) {
        slotId = builder.slotId;
        success = builder.success;
        extra = builder.extra;
        adId = builder.adId;
        codeId = builder.codeId;
        channel = builder.channel;
        cached = builder.cached;
        token = builder.token;
        platformName = builder.platformName;
        platformSlotId = builder.platformSlotId;
        caseValue = builder.caseValue;
        charValue = builder.charValue;
        networkName = builder.networkName;
        gotoValue = builder.gotoValue;
        voidFlag = builder.voidFlag;
        breakFlag = builder.breakFlag;
        catchValue = builder.catchValue;
    }
}
