// Stand-in for the ad SDK's RequestHeaderProvider (com.xmiles.sceneadsdk), which is not served: the app's request header for the SDK's requests.
package com.xmiles.sceneadsdk.adcore.core;

import org.json.JSONObject;

public interface RequestHeaderProvider {

    JSONObject getRequestHeader();
}
