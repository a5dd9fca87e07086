/*
 * Round-trips Letter objects through LetterCodec and pins down the byte layout it writes. The
 * first test covers every combination of encryption and compression. The second checks that the
 * length fields stay ASCII digits under a Persian default locale. The third checks the encrypted
 * layout: envelope, 32-char key data, then the ciphertext with its length. The last shows how
 * decoding reacts to a corrupt envelope length and to a corrupt body length.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LetterCodecTest {

    /**
     * A fixed 16-character IV, passed to both encode and decode.
     */
    private static final String IV = "0123456789abcdef";
    private static final String BODY = "{\"id\":7,\"text\":\"hello hello hello hello\"}";

    @Test
    public void encodeThenDecodeGivesTheLetterBack() throws Exception {
        // The two nested loops cover all four settings: plain or encrypted, each with and without
        // compression.
        for (boolean encrypted : new boolean[] {false, true}) {
            LetterCodec codec = new LetterCodec(encrypted);
            for (boolean compress : new boolean[] {false, true}) {
                EncodedPayload payload = codec.encode(new Letter("env", BODY), compress, IV);
                assertEquals(compress, payload.isCompressed());
                Letter letter = codec.decode(payload, IV);
                assertEquals("env", letter.getEnvelope());
                assertEquals(BODY, letter.getBody());
                assertEquals(7, letter.toJsonObject().getInt("id"));
            }
        }
        // A body that is not JSON gives null from toJsonObject instead of throwing.
        assertNull(new Letter("env", "not json").toJsonObject());
    }

    @Test
    public void lengthFieldsStayAsciiDigitsInAnyLocale() {
        Locale before = Locale.getDefault();
        // The Persian locale is set because locale-aware number formatting there would use
        // non-ASCII digits. The finally block restores the old default so that later tests are
        // unaffected.
        Locale.setDefault(new Locale("fa"));
        try {
            LetterCodec codec = new LetterCodec(false);
            EncodedPayload payload = codec.encode(new Letter("env", BODY), false, IV);
            // The layout starts with a 5-digit, zero-padded envelope length, followed by the
            // envelope: "00003" then "env".
            assertTrue(new String(payload.getData(), StandardCharsets.ISO_8859_1).startsWith("00003env"));
            assertEquals(BODY, codec.decode(payload, IV).getBody());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void encryptedLayoutIsEnvelopeKeyDataCiphertext() {
        byte[] data = new LetterCodec(true).encode(new Letter("env", BODY), false, IV).getData();
        String text = new String(data, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("00003env00032"));
        // Offsets: 5 + 3 for the envelope, 5 for the key-data length, 32 for the key data, which
        // gives 45. The ciphertext length then sits at 45 to 50, and the ciphertext follows it.
        int cipherLength = Integer.parseInt(text.substring(45, 50));
        assertEquals(data.length, 50 + cipherLength);
        // The plaintext word must not appear anywhere in the encrypted bytes.
        assertFalse(text.contains("hello"));
    }

    @Test
    public void corruptLengthFieldStopsDecoding() {
        LetterCodec codec = new LetterCodec(false);
        byte[] data = codec.encode(new Letter("env", BODY), false, IV).getData();
        byte[] badEnvelopeLength = data.clone();
        // Corrupting the first envelope-length digit makes the whole decode return null.
        badEnvelopeLength[0] = 'x';
        assertNull(codec.decode(new EncodedPayload(false, badEnvelopeLength), IV));
        byte[] badBodyLength = data.clone();
        // Index 8 (5 + 3) is the first digit of the body length, so the envelope still decodes
        // while the body comes back null.
        badBodyLength[8] = 'x';
        Letter letter = codec.decode(new EncodedPayload(false, badBodyLength), IV);
        assertEquals("env", letter.getEnvelope());
        assertNull(letter.getBody());
    }
}
