/*
 * Mutable record of code, extra and remark strings plus a label and a timestamp. Only code and
 * extra can be read back; remark, timestamp and label are write-only through these methods.
 */
package unnamed;

public class AdRecord {
    private String labelName;
    private String codeValue;
    private String extraValue;
    private String remarkValue;
    private long timeStamp;
    public AdRecord() {

    }
    /**
     * Leaves labelName null and timeStamp 0 until their setters run.
     */
    public AdRecord(String codeValue, String extraValue, String remarkValue) {
        this.codeValue = codeValue;
        this.extraValue = extraValue;
        this.remarkValue = remarkValue;
    }
    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extras) {
        this.extraValue = extras;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeId) {
        this.codeValue = codeId;
    }

    public void setRemark(String remark) {
        this.remarkValue = remark;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
