/*
 * Holds five display strings for an ad (primary, title, secondary, button, footer). The values are
 * set once from a Builder whose chained setters each return the same builder, so calls can be
 * strung together before build().
 */
package unnamed;

public class AdConfig {
    public String primaryText;
    public String titleText = "";
    public String secondaryText;
    public String buttonText;
    public String footerText;
    /**
     * Copies every builder field, so the titleText initializer is always overwritten: a title
     * never passed to title() ends up null.
     */
    public AdConfig(Builder builder) {
        this.primaryText = builder.primaryText;
        this.titleText = builder.titleText;
        this.secondaryText = builder.secondaryText;
        this.buttonText = builder.buttonText;
        this.footerText = builder.footerText;
    }

    public static class Builder {
        private String primaryText;
        private String secondaryText;
        private String titleText;
        private String buttonText;
        private String footerText;

        public Builder primary(String primaryText) {
            this.primaryText = primaryText;
            return this;
        }
        public Builder title(String titleText) {
            this.titleText = titleText;
            return this;
        }
        public Builder button(String buttonText)  {
            this.buttonText = buttonText;
            return this;
        }
        public Builder footer(String footerText) {
            this.footerText = footerText;
            return this;
        }

        /**
         * Each call makes a new AdConfig from the builder's current values, and the builder can be
         * reused afterwards.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
