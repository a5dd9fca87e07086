package unnamed;

/**
 * Called for an ad request with its params, info and status.
 */
public interface AdRequestCallback {
    void onRequest(AdRequestParams adSlot, AdInfo listener, AdStatus callback);
}
