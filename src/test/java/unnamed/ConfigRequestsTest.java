/*
 * Checks that each config request's JSON names its module, its action and its sdk_version; the two
 * cashier main requests carry the same values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigRequestsTest {

    @Test
    public void requestsCarryModuleActionAndTheirVersion() throws Exception {
        assertRequest(new SdkConfigObtain(), "sdkConfig", "obtain", "5.0.0");
        assertRequest(new CashierGentidConfig(), "cashier", "gentid", "5.0.0");
        assertRequest(new CashierMainConfig(), "cashier", "main", "1.0.0");
        assertRequest(new CashierMainConfigAlt(), "cashier", "main", "1.0.0");
    }

    /**
     * getString throws when a key is absent, so a missing field fails the test with an exception
     * rather than a failed assertion.
     */
    private static void assertRequest(BaseConfigRequest request, String module, String action, String version)
            throws Exception {
        JSONObject json = request.getRequest();
        assertEquals(module, json.getString("module"));
        assertEquals(action, json.getString("action"));
        assertEquals(version, json.getString("sdk_version"));
    }
}
