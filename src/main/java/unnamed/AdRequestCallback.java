/*
 * Single callback reporting a request together with its parameters, resulting ad info and status.
 */
package unnamed;

public interface AdRequestCallback {
    void onRequest(AdRequestParams params, AdInfo info, AdStatus status);
}
