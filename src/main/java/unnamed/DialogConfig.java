/*
 * Carries the settings for a dialog: context, texts, icon, custom view, theme id, cancel flag and
 * a listener for positive, negative and cancel actions. Values are gathered on the Builder and
 * copied once into these public fields by the private constructor when build() runs.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogConfig {
    public Context context;
    public String titleText;
    public String messageText;
    public String positiveText;
    public String negativeText;
    /**
     * Replaced in the constructor by the builder's flag, which defaults to false, so a config is
     * cancelable only when cancelable(true) was called.
     */
    public boolean isCancelable = true;

    /**
     * Callbacks for the positive button, the negative button and cancellation, each handed the
     * DialogInterface involved.
     */
    public interface DialogListener {
        void onPositive(DialogInterface dialog);
        void onNegative(DialogInterface dialog);
        void onCancel(DialogInterface dialog);
    }

    public Drawable icon;
    public DialogListener listener;
    public View customView;
    public int themeId;

    /**
     * Private, so build() is the only way in; it assigns references, so the Context, Drawable,
     * View and listener are shared with the builder, not duplicated.
     */
    private DialogConfig(Builder builder) {
        this.context = builder.context;
        this.titleText = builder.titleText;
        this.messageText = builder.messageText;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.isCancelable = builder.isCancelable;
        this.icon = builder.icon;
        this.listener = builder.listener;
        this.customView = builder.customView;
        this.themeId = builder.themeId;
    }

    public static final class Builder {
        private Context context;
        private String titleText;
        private String messageText;
        private String positiveText;
        private String negativeText;
        private boolean isCancelable;
        private Drawable icon;
        private DialogListener listener;
        /**
         * Public: customView has no chained setter and must be assigned directly before build(),
         * while themeId also has themeId(int); otherwise they stay null and 0.
         */
        public View customView;
        public int themeId;

        /**
         * The context is the only value required up front; every other value is optional and keeps
         * its Java default if never set.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.titleText = title;
            return this;
        }

        public Builder message(String message) {
            this.messageText = message;
            return this;
        }

        public Builder positive(String buttonText) {
            this.positiveText = buttonText;
            return this;
        }

        public Builder negative(String buttonText) {
            this.negativeText = buttonText;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.isCancelable = cancelable;
            return this;
        }

        public Builder icon(Drawable drawable) {
            this.icon = drawable;
            return this;
        }

        public Builder listener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder themeId(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public DialogConfig build() {
            return new DialogConfig(this);
        }
    }
}
