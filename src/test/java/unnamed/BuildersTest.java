/*
 * Tests that AdConfigBuilder.addExtra stores only non-empty pairs and keeps the last value per
 * key, and that the config builders carry their set values, including fields assigned directly,
 * into the object they build.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildersTest {

    @Test
    public void addExtraIgnoresEmptyKeysAndValues() {
        // Empty or null keys and values are skipped, and a later value for the same key replaces
        // the earlier one, which leaves one entry holding "v2".
        AdConfigBuilder builder = AdConfigBuilder.create()
                .addExtra("", "v").addExtra(null, "v").addExtra("k", "").addExtra("k", null)
                .addExtra("k", "v1").addExtra("k", "v2");
        assertEquals(1, builder.extras.size());
        assertEquals("v2", builder.extras.get("k"));
    }

    @Test
    public void builtValuesReplaceTheDefaultsOfTheTarget() {
        // A builder given only primary leaves titleText null.
        assertNull(new AdConfig.Builder().primary("p").build().titleText);
        Context context = RuntimeEnvironment.getApplication();
        // Without a cancelable call the dialog is not cancelable.
        assertFalse(new DialogConfig.Builder(context).build().isCancelable);
        DialogConfig.Builder builder = new DialogConfig.Builder(context).cancelable(true);
        // Set on the builder field directly, not through a method, and still carried by build.
        builder.themeId = 5;
        DialogConfig dialog = builder.build();
        assertTrue(dialog.isCancelable);
        assertEquals(5, dialog.themeId);
    }
}
