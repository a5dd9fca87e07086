// Stand-in for the game centre SDK's CmGameSdkInfo (com.cmcm.cmgame), which is not served: the game list, parsed by Gson.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmGameSdkInfo {

    private List<GameInfo> gameList;
    private boolean fromRemote;

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
