// Stand-in for the game centre SDK's DefaultGameData (com.cmcm.cmgame), which is not served: the built-in quit recommendations.
package com.cmcm.cmgame.gamedata;

import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo.QuitRecommendItemBean;

import java.util.ArrayList;
import java.util.List;

public class DefaultGameData {

    private static final String[] QUIT_RECOMMEND_GAME_IDS = {"default_game_1", "default_game_2", "default_game_3"};

    public static List<QuitRecommendItemBean> getQuitRecommendList() {
        List<QuitRecommendItemBean> list = new ArrayList<>();
        for (String gameId : QUIT_RECOMMEND_GAME_IDS) {
            list.add(new QuitRecommendItemBean(gameId));
        }
        return list;
    }
}
