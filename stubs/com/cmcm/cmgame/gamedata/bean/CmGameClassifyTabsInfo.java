// Stand-in for the game centre SDK's CmGameClassifyTabsInfo (com.cmcm.cmgame), which is not served: the classify tabs, parsed by Gson.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmGameClassifyTabsInfo {

    private List<Object> tabs;
    private boolean fromRemote;

    public List<Object> getTabs() {
        return tabs;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }
}
