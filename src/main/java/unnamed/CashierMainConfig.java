/*
 * Builds the cashier "main" config request via BaseConfigRequest.newRequest and keeps the
 * inherited getSdkVersion.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台 main 请求。
 */
public class CashierMainConfig extends BaseConfigRequest {

    @Override
    protected JSONObject buildRequest() throws JSONException {
        return BaseConfigRequest.newRequest("cashier", "main");
    }
}
