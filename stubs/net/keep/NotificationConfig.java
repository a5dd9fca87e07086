// Stand-in for the keep-alive SDK's NotificationConfig (net.keep), which is not served: the ongoing
// notification's title, text and tap intent, kept as given.
package net.keep;

import android.app.PendingIntent;

public class NotificationConfig {

    private String title;
    private String content;
    private PendingIntent intent;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final NotificationConfig config = new NotificationConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder content(String content) {
            config.content = content;
            return this;
        }

        public Builder intent(PendingIntent intent) {
            config.intent = intent;
            return this;
        }

        public NotificationConfig build() {
            return config;
        }
    }
}
