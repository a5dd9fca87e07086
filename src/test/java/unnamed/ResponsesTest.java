/*
 * Parses two response types with Gson and checks that resp_common.ret decides isSuccess and that
 * each data block is mapped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponsesTest {

    @Test
    public void parsesRetAndData() {
        Gson gson = new Gson();
        SdkInfoResponse sdk = gson.fromJson(
                "{\"resp_common\":{\"ret\":0},\"data\":{\"gameList\":[{\"gameId\":\"g1\"}]}}", SdkInfoResponse.class);
        // ret 0 counts as success.
        assertTrue(sdk.isSuccess());
        assertEquals("g1", sdk.getSdkInfo().getGameList().get(0).getGameId());

        ClassifyTabsResponse tabs = gson.fromJson(
                "{\"resp_common\":{\"ret\":3},\"data\":{\"tabs\":[\"hot\",\"new\"]}}", ClassifyTabsResponse.class);
        // Any other ret, here 3, is a failure, and getCode returns that value.
        assertFalse(tabs.isSuccess());
        assertEquals(3, tabs.getRespCommon().getCode());
        assertEquals(2, tabs.getClassifyTabsInfo().getTabs().size());
    }
}
