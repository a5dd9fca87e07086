package unnamed;

/**
 * Turns one log call into the lines that are written.
 */
public interface FormatStrategy {

    void log(int priority, String tag, String message);
}
