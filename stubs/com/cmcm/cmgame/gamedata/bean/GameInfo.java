// Stand-in for the game centre SDK's GameInfo (com.cmcm.cmgame), which is not served: a game, parsed by Gson.
package com.cmcm.cmgame.gamedata.bean;

public class GameInfo {

    private String gameId;

    public String getGameId() {
        return gameId;
    }
}
