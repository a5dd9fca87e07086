package unnamed;

/**
 * Settings of the letter encryption (see {@link LetterCodec}).
 */
public final class CryptoConfig {

    /** Salt of the key data that an encrypted letter carries. */
    public static String salt = "unnamed.letter.salt";
}
