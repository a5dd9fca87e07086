/*
 * Reports an outcome: success carries a key, and failure carries the causing Throwable.
 */
package unnamed;

public interface ResultCallback {

    void onSuccess(String key);

    void onFailure(Throwable cause);
}
