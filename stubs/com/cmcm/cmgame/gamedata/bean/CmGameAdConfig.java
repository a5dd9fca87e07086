// Stand-in for the game centre SDK's CmGameAdConfig (com.cmcm.cmgame), which is not served: the ad config list, parsed by Gson.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmGameAdConfig {

    private List<Object> adConfig;
    private boolean fromRemote;

    public List<Object> getAdConfig() {
        return adConfig;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
