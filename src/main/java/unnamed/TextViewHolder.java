/*
 * Holds a TextView through a weak reference, so a countdown listener does not keep the view alive.
 * getTextView returns null if no view was given or the view has been collected.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/** View视图持有者 */
public abstract class TextViewHolder implements CountdownListener {
    /** 持有的视图 */
    private WeakReference<TextView> viewRef;

    public TextViewHolder(TextView textView) {
        // A null view leaves viewRef null, and getTextView handles that case.
        if (textView != null) {
            viewRef = new WeakReference<>(textView);
        }
    }

    /** 获取当前持有的TextView */
    protected TextView getTextView() {
        return viewRef == null ? null : viewRef.get();
    }
}
