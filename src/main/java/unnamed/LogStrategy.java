package unnamed;

/**
 * Writes one formatted log line with its priority and tag.
 */
public interface LogStrategy {

    void log(int priority, String tag, String message);
}
