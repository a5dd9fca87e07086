/*
 * Receives a start signal and message URIs as strings.
 */
package unnamed;

public interface StatusListener {

    void onStart();

    void onMessage(String uri);
}
