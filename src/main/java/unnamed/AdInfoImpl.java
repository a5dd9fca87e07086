package unnamed;

import org.json.JSONObject;

/**
 * AdInfo filled from a Builder. The public no-argument constructor leaves every field null or
 * false.
 */
@Deprecated
public class AdInfoImpl implements AdInfo {
    /**
     * Getters return these under other names: classValue is the ad id, classInfoName the slot id,
     * forValue the channel, intValue the code id, newValue the token, tryValue the platform name,
     * byteValue the platform slot id, elseValue the network name, longValue the extra, flagValue
     * success and thisFlag cached.
     */
    private String classValue;
    private String classInfoName;
    private String forValue;
    private String intValue;
    private boolean flagValue;
    private String newValue;
    private String tryValue;
    private Object longValue;
    private String byteValue;
    private String charValue;
    private String elseValue;
    private String caseValue;
    private String gotoValue;
    private boolean voidFlag;
    private boolean breakFlag;
    private boolean thisFlag;
    private String catchValue;

    public AdInfoImpl() {
    }

    @Override
    public String getAdId() {
        return classValue;
    }

    @Override
    public String getSlotId() {
        return classInfoName;
    }

    @Override
    public String getChannel() {
        return forValue;
    }

    @Override
    public String getCodeId() {
        return intValue;
    }

    @Override
    public String getToken() {
        return newValue;
    }

    @Override
    public String getPlatformName() {
        return tryValue;
    }

    @Override
    public String getPlatformSlotId() {
        return byteValue;
    }

    @Override
    public String getNetworkName() {
        return elseValue;
    }

    @Override
    public Object getExtra() {
        return longValue;
    }

    @Override
    public boolean isSuccess() {
        return flagValue;
    }

    @Override
    public boolean isCached() {
        return thisFlag;
    }

    /**
     * Extra JSON, reason and payload always return null and rank always returns 0. setLoadSort and
     * setPrice store nothing.
     */
    @Override
    public JSONObject getExtraJson() {
        return null;
    }

    @Override
    public void setLoadSort(int loadSort) {

    }

    @Override
    public void setPrice(String s) {

    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public int getRank() {
        return 0;
    }

    @Override
    public JSONObject getPayload() {
        return null;
    }

    public final static class Builder {
        private String classValue;
        private String classInfoName;
        private String forValue;
        private String intValue;
        private boolean flagValue;
        private String newValue;
        private String tryValue;
        private Object longValue;
        private String byteValue;
        private String charValue;
        private String elseValue;
        private String caseValue;
        private String gotoValue;
        private boolean voidFlag;
        private boolean breakFlag;
        private boolean thisFlag;
        private String catchValue;

        public Builder() {
        }


        /**
         * Copies the builder's fields into a new AdInfoImpl.
         */
        public AdInfoImpl build() {
            return new AdInfoImpl(this);
        }
    }

    /**
     * Copies all seventeen builder fields one to one.
     */
    private AdInfoImpl(Builder builder) {
        classInfoName = builder.classInfoName;
        flagValue = builder.flagValue;
        longValue = builder.longValue;
        classValue = builder.classValue;
        intValue = builder.intValue;
        forValue = builder.forValue;
        thisFlag = builder.thisFlag;
        newValue = builder.newValue;
        tryValue = builder.tryValue;
        byteValue = builder.byteValue;
        caseValue = builder.caseValue;
        charValue = builder.charValue;
        elseValue = builder.elseValue;
        gotoValue = builder.gotoValue;
        voidFlag = builder.voidFlag;
        breakFlag = builder.breakFlag;
        catchValue = builder.catchValue;
    }
}
