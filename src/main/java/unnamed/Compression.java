/*
 * Compresses and decompresses whole byte arrays in memory with gzip, so decompress(compress(x))
 * gives back x.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip compression of a letter body (see {@link LetterCodec}).
 */
public final class Compression {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        // close() must come before toByteArray(), because it writes the final deflate block and
        // the gzip trailer.
        gzip.close();
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) throws IOException {
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int read;
        // Reads in 1 KB chunks until -1. Input that is not gzip, or is cut short, throws an
        // IOException.
        while ((read = gzip.read(buf)) != -1) {
            out.write(buf, 0, read);
        }
        gzip.close();
        return out.toByteArray();
    }
}
