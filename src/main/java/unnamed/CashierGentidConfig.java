/*
 * Builds the cashier "gentid" config request via BaseConfigRequest.newRequest and overrides
 * getSdkVersion to report 5.0.0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台 gentid 请求。
 */
public class CashierGentidConfig extends BaseConfigRequest {

    @Override
    protected JSONObject buildRequest() throws JSONException {
        return BaseConfigRequest.newRequest("cashier", "gentid");
    }

    @Override
    protected String getSdkVersion() {
        return "5.0.0";
    }
}
