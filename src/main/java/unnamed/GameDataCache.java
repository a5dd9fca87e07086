/*
 * Holds process-wide static copies of SDK info, tab info, ad config and quit-recommend info. Each
 * setter ignores null input and, except for the quit info, an empty list. It fills an empty slot
 * with any object; after that, only an object reporting isFromRemote replaces the held one, so
 * local data can only seed an empty slot. Setters are synchronized, but getters read the fields
 * without the lock.
 */
package unnamed;

import android.text.TextUtils;

import com.cmcm.cmgame.GameListProvider;
import com.cmcm.cmgame.gamedata.DefaultGameData;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public class GameDataCache {
    private static CmGameSdkInfo sdkInfo;
    private static CmQuitRecommendInfo quitRecommendInfo;
    private static CmGameAdConfig adConfig;
    private static CmGameClassifyTabsInfo classifyTabsInfo;

    public synchronized static void setSdkInfo(CmGameSdkInfo info) {
        if (info == null || info.getGameList() == null
        || info.getGameList().size() == 0) return;
        // Example: a local object that arrives first is kept until a remote one comes, and a later
        // local object is dropped even when the held one is local too.
        if (sdkInfo == null || info.isFromRemote()) {
            sdkInfo = info;
        }
    }

    public static CmGameSdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public synchronized static void setClassifyTabsInfo(CmGameClassifyTabsInfo info) {
        if (info == null || info.getTabs() == null
        || info.getTabs().size() == 0) return;
        if (classifyTabsInfo == null || info.isFromRemote()) {
            classifyTabsInfo = info;
        }
    }

    public static CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }

    public synchronized static void setAdConfig(CmGameAdConfig info) {
        if (info == null || info.getAdConfig() == null
        || info.getAdConfig().size() == 0) return;
        if (adConfig == null || info.isFromRemote()) {
            adConfig = info;
        }
    }

    public synchronized static void setQuitRecommendInfo(CmQuitRecommendInfo info) {
        // No list check is made here, so an empty quit list can be stored; getQuitRecommendList
        // then falls back to the defaults.
        if (info == null) return;
        if (quitRecommendInfo == null || info.isFromRemote()) {
            quitRecommendInfo = info;
        }
    }

    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> getQuitRecommendList() {
        if (quitRecommendInfo != null
        && quitRecommendInfo.getQuitGameList() != null
        && quitRecommendInfo.getQuitGameList().size() > 0) {
            return quitRecommendInfo.getQuitGameList();
        }
        // The defaults go through the setter, so they only replace an existing entry if the new
        // object reports isFromRemote; they are returned either way.
        List<CmQuitRecommendInfo.QuitRecommendItemBean> list = DefaultGameData.getQuitRecommendList();
        CmQuitRecommendInfo info = new CmQuitRecommendInfo();
        info.setQuitGameList(list);
        setQuitRecommendInfo(info);
        return list;
    }

    public static CmGameAdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Scans the provider's current game list in order and returns the first entry whose id
     * matches. TextUtils.equals lets a null id match a null game id, and null is returned when
     * there is no list or nothing matches.
     */
    public static GameInfo getGameById(String gameId) {
        if (GameListProvider.getGameInfoList() != null) {
            for (GameInfo gameInfo : GameListProvider.getGameInfoList()) {
                if (TextUtils.equals(gameId, gameInfo.getGameId())) {
                    return gameInfo;
                }
            }
        }
        return null;
    }
}
