/*
 * Starts an ad request from a context, request parameters, status, ad info, a callback string and
 * an index.
 */
package unnamed;

import android.content.Context;

public interface AdRequestLauncher {

    void launch(Context context, AdRequestParams params, AdStatus status, AdInfo info, String callback, int index);

}
