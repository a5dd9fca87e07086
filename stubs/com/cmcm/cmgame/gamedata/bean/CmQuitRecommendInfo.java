// Stand-in for the game centre SDK's CmQuitRecommendInfo (com.cmcm.cmgame), which is not served: the games recommended on quitting.
package com.cmcm.cmgame.gamedata.bean;

import java.util.List;

public class CmQuitRecommendInfo {

    private List<QuitRecommendItemBean> quitGameList;
    private boolean fromRemote;

    public List<QuitRecommendItemBean> getQuitGameList() {
        return quitGameList;
    }

    public void setQuitGameList(List<QuitRecommendItemBean> quitGameList) {
        this.quitGameList = quitGameList;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public static class QuitRecommendItemBean {

        private String gameId;

        public QuitRecommendItemBean(String gameId) {
            this.gameId = gameId;
        }
    }
}
