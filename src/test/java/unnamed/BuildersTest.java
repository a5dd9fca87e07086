package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildersTest {

    @Test
    public void addExtraIgnoresEmptyKeysAndValues() {
        AdConfigBuilder builder = AdConfigBuilder.create()
                .addExtra("", "v").addExtra(null, "v").addExtra("k", "").addExtra("k", null)
                .addExtra("k", "v1").addExtra("k", "v2");
        assertEquals(1, builder.extras.size());
        assertEquals("v2", builder.extras.get("k"));
    }
}
