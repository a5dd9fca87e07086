/*
 * Builds the same cashier "main" request as CashierMainConfig and also keeps the inherited
 * getSdkVersion.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台 main 请求（另一实现）。
 */
public class CashierMainConfigAlt extends BaseConfigRequest {

    @Override
    protected JSONObject buildRequest() throws JSONException {
        return BaseConfigRequest.newRequest("cashier", "main");
    }
}
