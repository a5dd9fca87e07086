/*
 * Delivers a result as a key, an integer code and a JSON data object.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonEventListener {

    void onResult(String key, int code, JSONObject data);
}
