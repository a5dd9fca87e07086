/*
 * Shows each countdown tick as whole seconds followed by "s", and hides the view once the time
 * drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.xmiles.sceneadsdk.adcore.utils.common.ViewUtils;

public class CountdownTextUpdater extends TextViewHolder {

    public CountdownTextUpdater(TextView textView) {
        super(textView);
    }

    @Override
    public void onTick(int time) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format("%ds", time));
        }

        // The text is set before this check, so a tick of -1 writes "-1s" and then hides the view.
        if (time < 0) {
            ViewUtils.hide(textView);
        }
    }


}
