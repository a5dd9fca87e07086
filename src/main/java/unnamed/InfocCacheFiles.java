/*
 * Stores byte payloads as uniquely named .ich files under the app's infoc_sdk directory and reads
 * them back. A name has the form prefix_uuid_millis_seq.ich. renameWithSequence increments seq,
 * and isExpired reads millis and seq, so the write time and a counter travel with the file itself.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility methods for persisting, reading and naming cached files under
 * the {@code files/infoc_sdk/<subDir>/} directory.
 */
public final class InfocCacheFiles {

    public static boolean writeCacheFile(Context context, String dirName, String prefix, byte[] bytes) {
        if (context == null || bytes == null) {
            return false;
        }
        // mkdir creates only one level, so the root is made before the subdirectory; if either is
        // still missing, opening the stream throws, and the catch below returns false.
        File root = new File(context.getFilesDir(), "infoc_sdk");
        if (!root.exists()) {
            root.mkdir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        String name = prefix + "_" +
                UUID.randomUUID() + "_" +
                System.currentTimeMillis() + "_0.ich";

        boolean written;
        File out = new File(dir, name);
        // Closing the stream also releases the lock, when a write throws too.
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // tryLock returns null when another holder has the file locked, and then nothing is
            // written and false is returned.
            FileLock lock = fos.getChannel().tryLock();
            if (lock != null) {
                fos.write(bytes);
                lock.release();
                written = true;
            } else {
                written = false;
            }
        } catch (IOException e) {
            InfocLog.logError(e);
            written = false;
        }

        return written;
    }

    public static byte[] readFileBytes(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            // The 1024 cap only sizes the buffer; the loop still reads to end of file, so larger
            // files come back whole. A zero estimate returns null.
            int size = fis.available();
            if (size > 1024) size = 1024;
            if (size <= 0) {
                return null;
            }
            byte[] buf = new byte[size];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int read;
            while ((read = fis.read(buf)) != -1) {
                bos.write(buf, 0, read);
            }
            return bos.toByteArray();
        } catch (Throwable t) {
            // rethrows checked exceptions without declaring them
            throw sneakyThrow(t);
        }
    }

    public static File getSubDirectory(Context context, String sub) {
        return new File(
                context.getFilesDir() + File.separator + "infoc_sdk" +
                File.separator + sub);
    }

    public static void renameWithSequence(File f) {
        try {
            String oldName = f.getName();
            // Example: p_u_1700_2.ich gives seq 2 and becomes p_u_1700_3.ich. A name with no
            // trailing _digits.ich is left unchanged, because replaceAll finds nothing.
            Matcher m = Pattern.compile(".*_(\\d+).ich").matcher(oldName);
            int seq = m.matches() ? Integer.parseInt(m.group(1)) : 0;
            String newName = oldName.replaceAll("_(\\d+).ich", "_" + (seq + 1) + ".ich");
            File newFile = new File(f.getParent() + File.separator + newName);
            if (f.renameTo(newFile)) {
                InfocLog.log("\u91cd\u547d\u540d\uff1a" + oldName + "  --> " + newName);
            }
        } catch (Exception e) {
            InfocLog.logError(e);
        }
    }

    /**
     * Whether the file has no valid timestamp, is at least {@code days} old
     * or its sequence number has reached {@code maxCount}.
     */
    public static boolean isExpired(File f, int days, int maxCount) {
        long ts = 0;
        int seq = 0;
        try {
            String name = f.getName();
            // The greedy .* makes the groups the last two underscore-separated numbers, the write
            // time and the sequence; a name that does not match leaves ts at 0, which counts as
            // expired.
            Matcher m = Pattern.compile(".*_(\\d+)_(\\d+).ich").matcher(name);
            if (m.matches()) {
                ts = Long.parseLong(m.group(1));
                try {
                    seq = Integer.parseInt(m.group(2));
                } catch (Exception e) {
                    seq = 0;
                    InfocLog.logError(e);
                }
            }
        } catch (Exception e) {
            InfocLog.logError(e);
        }

        // The integer division truncates before 0.5 is added, so the cast yields whole elapsed
        // days: 1.6 days gives 1 and 2.0 days gives 2.
        return ts <= 0 || (long) ((System.currentTimeMillis() - ts) / 86400000L + 0.5D) >= days || seq >= maxCount;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
