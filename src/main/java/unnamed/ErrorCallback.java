/*
 * Reports a failure as the thrown cause plus an error message string.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Throwable throwable, String errorMsg);
}
