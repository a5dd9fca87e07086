/*
 * Tests InfocCacheFiles on the Robolectric app's storage. One test writes a file, then checks its
 * name pattern, its round-trip bytes, a sequence rename and the null read of an empty file. The
 * other checks isExpired against an age limit in days, a sequence limit and a name with no
 * timestamp field.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfocCacheFilesTest {

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000.
     */
    private static final long DAY = 86400000L;

    @Test
    public void writeReadAndRenameWithSequence() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] bytes = new byte[3000];
        // The byte values wrap every 256 positions, so a dropped or shifted chunk changes the
        // content.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        assertTrue(InfocCacheFiles.writeCacheFile(context, "events", "log", bytes));
        File[] files = InfocCacheFiles.getSubDirectory(context, "events").listFiles();
        assertEquals(1, files.length);
        File file = files[0];
        // The expected name is the type "log", a token of hex digits and dashes, a number, and
        // sequence 0.
        assertTrue(file.getName().matches("log_[-0-9a-f]+_\\d+_0\\.ich"));
        assertArrayEquals(bytes, InfocCacheFiles.readFileBytes(file));

        InfocCacheFiles.renameWithSequence(file);
        // The rename bumps only the trailing sequence, from _0.ich to _1.ich.
        File renamed = new File(file.getParent(), file.getName().replace("_0.ich", "_1.ich"));
        assertFalse(file.exists());
        assertArrayEquals(bytes, InfocCacheFiles.readFileBytes(renamed));

        File empty = new File(file.getParent(), "empty.ich");
        assertTrue(empty.createNewFile());
        // A zero-length file reads as null, not as an empty array.
        assertNull(InfocCacheFiles.readFileBytes(empty));
    }

    @Test
    public void expiryByNameTimestampAndBySequence() {
        // The timestamp is three days and one minute old: over a 3-day limit, but under a 4-day
        // one.
        File old = new File("log_id_" + (System.currentTimeMillis() - 3 * DAY - 60000) + "_0.ich");
        assertTrue(InfocCacheFiles.isExpired(old, 3, 10));
        assertFalse(InfocCacheFiles.isExpired(old, 4, 10));
        File retried = new File("log_id_" + System.currentTimeMillis() + "_5.ich");
        // Sequence 5 counts as expired when the limit is 5, but not when it is 6.
        assertTrue(InfocCacheFiles.isExpired(retried, 3, 5));
        assertFalse(InfocCacheFiles.isExpired(retried, 3, 6));
        // A name without a timestamp field counts as expired.
        assertTrue(InfocCacheFiles.isExpired(new File("log_id.ich"), 3, 10));
    }
}
