package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A config request: a subclass builds its module and action with {@link #newRequest}, and may
 * pin the SDK version sent with it.
 */
public abstract class BaseConfigRequest {

    /** The version sent by requests that do not pin their own. */
    private static final String SDK_VERSION = "1.0.0";

    public static JSONObject newRequest(String module, String action) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("module", module);
        request.put("action", action);
        return request;
    }

    protected abstract JSONObject buildRequest() throws JSONException;

    protected String getSdkVersion() {
        return SDK_VERSION;
    }

    /** The finished request: the subclass's request with its SDK version. */
    public JSONObject getRequest() throws JSONException {
        return buildRequest().put("sdk_version", getSdkVersion());
    }
}
