/*
 * Callbacks for an ad's request, load, show, click and close, with position-taking variants of
 * load and click.
 */
package unnamed;

public interface AdLifecycleListener {
    void onAdShow();

    void onAdRequest(AdRequestParams params, AdStatus status);

    void onAdLoaded(AdEvent event);

    void onAdLoadedAt(AdEvent event, int position);

    void onAdClick(AdEvent event);

    void onAdClickAt(AdEvent event, int position);

    void onAdClose(AdEvent event);
}
