/*
 * Decides whether a given scheme can be handled within the supplied context.
 */
package unnamed;

import android.content.Context;

public interface RequestGate {
    boolean canHandle(Context context, String scheme);
}
