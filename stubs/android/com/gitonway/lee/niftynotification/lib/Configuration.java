// Stand-in for NiftyNotification (com.gitonway.lee.niftynotification.lib, which no registry serves): the look of a notification bar.
package com.gitonway.lee.niftynotification.lib;

public class Configuration {
    long displayDuration;
    String backgroundColor;
    String textColor;
    int viewHeight;
    int textLines;
    int textPadding;

    public static class Builder {
        private final Configuration configuration = new Configuration();

        /**
         * The duration is dropped in this stub, whereas the library's builder keeps it to time the
         * show and hide animation.
         */
        public Builder setAnimDuration(long millis) {
            return this;
        }

        public Builder setDispalyDuration(long millis) {
            configuration.displayDuration = millis;
            return this;
        }

        public Builder setBackgroundColor(String color) {
            configuration.backgroundColor = color;
            return this;
        }

        public Builder setTextColor(String color) {
            configuration.textColor = color;
            return this;
        }

        /**
         * The colour is dropped here because this stub's bar has no icon area to paint.
         */
        public Builder setIconBackgroundColor(String color) {
            return this;
        }

        public Builder setViewHeight(int dp) {
            configuration.viewHeight = dp;
            return this;
        }

        public Builder setTextLines(int lines) {
            configuration.textLines = lines;
            return this;
        }

        public Builder setTextPadding(int dp) {
            configuration.textPadding = dp;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
