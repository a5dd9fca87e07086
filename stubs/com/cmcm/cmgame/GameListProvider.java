// Stand-in for the game centre SDK's GameListProvider (com.cmcm.cmgame), which is not served: the games of the SDK info held in the config cache.
package com.cmcm.cmgame;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

import unnamed.GameDataCache;

public class GameListProvider {

    public static List<GameInfo> getGameInfoList() {
        CmGameSdkInfo info = GameDataCache.getSdkInfo();
        return info == null ? null : info.getGameList();
    }
}
