/*
 * Response whose data field Gson maps to classification tab info, alongside the status code
 * inherited from BaseResponse.
 */
package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.google.gson.annotations.SerializedName;

public class ClassifyTabsResponse extends BaseResponse {

    @SerializedName("data")
    private CmGameClassifyTabsInfo classifyTabsInfo;

    public CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }

}
