/*
 * Gson-mapped base for server responses; the nested resp_common object carries ret as the status
 * code, and isSuccess treats zero as success.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("resp_common")
    private RespCommon respCommon;

    public RespCommon getRespCommon() {
        return respCommon;
    }

    public boolean isSuccess() {
        return respCommon.code == 0; // 0值表示成功
    }

    public static class RespCommon {
        @SerializedName("ret")
        private int code;

        public int getCode() {
            return code;
        }
    }
}
