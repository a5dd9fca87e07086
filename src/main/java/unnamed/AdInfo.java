/*
 * Contract for reading one ad's identifiers, token, platform and network names, extras as an
 * object or JSON, success and cache flags, reason, rank and payload, with setters for load sort
 * and price.
 */
package unnamed;

import org.json.JSONObject;

public interface AdInfo {
    String getAdId();

    String getSlotId();

    String getChannel();

    String getCodeId();

    String getToken();

    String getPlatformName();

    String getPlatformSlotId();

    String getNetworkName();

    Object getExtra();

    boolean isSuccess();

    boolean isCached();

    JSONObject getExtraJson();

    void setLoadSort(int loadSort);

    void setPrice(String price);

    String getReason();

    int getRank();

    JSONObject getPayload();

}
