/*
 * Response whose data field Gson maps to SDK info, beside the inherited status code.
 */
package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.annotations.SerializedName;

public class SdkInfoResponse extends BaseResponse {

    @SerializedName("data")
    private CmGameSdkInfo sdkInfo;

    public CmGameSdkInfo getSdkInfo() {
        return sdkInfo;
    }

}
