/*
 * Read-only contract for an ad request's settings: timing values, app and package names, JSON
 * config, headers, id and tag lists, many boolean switches, and nested PublicInfo, StaticInfo and
 * AdRecord values.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AdRequestParams {
    int getDelayFlag();

    String getSource();

    long getTimestamp();

    String getAppName();

    JSONObject getJsonConfig();

    String getPackageName();

    boolean isEnabled();

    int getTimeoutMs();

    String getDefaultValue();

    /**
     * Returns an AdRequestParams carrying the given key; whether that is this instance or another
     * one is up to the implementation.
     */
    AdRequestParams withKey(String key);

    String getKey();

    List<String> getTagList();

    Map<String, String> getHeaders();

    String getParentId();

    String getFinalUrl();

    boolean isFinal();

    boolean isFloating();

    String getFormat();

    boolean isGoto();

    List<String> getIdList();

    JSONObject getImportJson();

    long getInterval();

    boolean isLong();

    int getNativeLevel();

    String getName();

    boolean isPackaged();

    boolean isPrivate();

    PublicInfo getPublicInfo();

    boolean isReturned();

    String getShortName();

    StaticInfo getStaticInfo();

    String getSuperName();

    boolean isSwitched();

    boolean isThis();

    String getThrowMessage();

    int getThrowCount();

    long getTryTimestamp();

    String getVoidValue();

    AdRecord getWhileInfo();
}
