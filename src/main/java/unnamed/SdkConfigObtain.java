/*
 * Builds the "sdkConfig" "obtain" request via BaseConfigRequest.newRequest and overrides
 * getSdkVersion to report 5.0.0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 配置获取请求。
 */
public class SdkConfigObtain extends BaseConfigRequest {

    @Override
    protected JSONObject buildRequest() throws JSONException {
        return BaseConfigRequest.newRequest("sdkConfig", "obtain");
    }

    @Override
    protected String getSdkVersion() {
        return "5.0.0";
    }
}
