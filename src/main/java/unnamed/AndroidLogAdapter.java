/*
 * Forwards each log call unchanged to the FormatStrategy fixed at construction.
 */
package unnamed;

/**
 * Hands AppLogger's calls to a FormatStrategy.
 */
public class AndroidLogAdapter {

    private final FormatStrategy formatStrategy;

    public AndroidLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    /**
     * AppLogger.print calls this with Log.DEBUG and a null tag.
     */
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
