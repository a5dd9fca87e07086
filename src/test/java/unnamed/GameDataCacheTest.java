/*
 * Tests the replacement rules of the static GameDataCache for its SDK info, ad config and quit
 * recommendation list. parse builds each bean with Gson from JSON holding one list and a
 * fromRemote flag. A remote value replaces what is held, a local value only fills an empty slot,
 * and an empty list is ignored. The quit list falls back to DefaultGameData until a remote list
 * arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.cmcm.cmgame.gamedata.DefaultGameData;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cache is static: each test starts with a value that always replaces, or on a slot no other test fills. */
@RunWith(RobolectricTestRunner.class)
public class GameDataCacheTest {

    private static final Gson GSON = new Gson();

    /**
     * For example, list "adConfig", items "1" and remote false give
     * {"adConfig":[1],"fromRemote":false}.
     */
    private static <T> T parse(Class<T> type, String list, String items, boolean remote) {
        return GSON.fromJson("{\"" + list + "\":[" + items + "],\"fromRemote\":" + remote + "}", type);
    }

    @Test
    public void remoteReplacesLocalOnlyFillsAnEmptySlotEmptyIsIgnored() {
        CmGameSdkInfo remote = parse(CmGameSdkInfo.class, "gameList", "{\"gameId\":\"a\"},{\"gameId\":\"b\"}", true);
        GameDataCache.setSdkInfo(remote);
        // Local, and the slot already holds a value, so it is ignored.
        GameDataCache.setSdkInfo(parse(CmGameSdkInfo.class, "gameList", "{\"gameId\":\"c\"}", false));
        // Remote but empty, so it is ignored as well.
        GameDataCache.setSdkInfo(parse(CmGameSdkInfo.class, "gameList", "", true));
        assertSame(remote, GameDataCache.getSdkInfo());
        // Lookup by id searches the stored list, so b is found and c, which came from the rejected
        // local info, is not.
        assertEquals("b", GameDataCache.getGameById("b").getGameId());
        assertNull(GameDataCache.getGameById("c"));

        CmGameAdConfig local = parse(CmGameAdConfig.class, "adConfig", "1", false);
        // The slot starts empty, so this local value fills it.
        GameDataCache.setAdConfig(local);
        // A second local value does not replace the first.
        GameDataCache.setAdConfig(parse(CmGameAdConfig.class, "adConfig", "2", false));
        assertSame(local, GameDataCache.getAdConfig());
        CmGameAdConfig newer = parse(CmGameAdConfig.class, "adConfig", "3", true);
        // A remote value replaces the local one.
        GameDataCache.setAdConfig(newer);
        assertSame(newer, GameDataCache.getAdConfig());
    }

    @Test
    public void quitListFallsBackToTheDefaultsUntilARemoteList() {
        // Before any remote list the getter returns the default list, and the same object on each
        // call.
        List<CmQuitRecommendInfo.QuitRecommendItemBean> defaults = GameDataCache.getQuitRecommendList();
        assertEquals(DefaultGameData.getQuitRecommendList().size(), defaults.size());
        assertSame(defaults, GameDataCache.getQuitRecommendList());

        // A local list leaves the defaults in place.
        GameDataCache.setQuitRecommendInfo(parse(CmQuitRecommendInfo.class, "quitGameList", "{}", false));
        assertSame(defaults, GameDataCache.getQuitRecommendList());
        CmQuitRecommendInfo remote = parse(CmQuitRecommendInfo.class, "quitGameList", "{},{}", true);
        GameDataCache.setQuitRecommendInfo(remote);
        // The remote list is returned as the very object the bean holds.
        assertSame(remote.getQuitGameList(), GameDataCache.getQuitRecommendList());
    }
}
