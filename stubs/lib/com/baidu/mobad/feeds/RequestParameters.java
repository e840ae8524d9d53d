// Stand-in for the Baidu ads SDK (com.baidu.mobad.feeds.RequestParameters): the parameters of an ad request and their builder.
package com.baidu.mobad.feeds;

public class RequestParameters {

    /** Download policy: an app download asks the user first on a mobile network only. */
    public static final int DOWNLOAD_APP_CONFIRM_ONLY_MOBILE = 1;

    final int width;
    final int height;
    final int downloadConfirmPolicy;

    RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
        downloadConfirmPolicy = builder.downloadConfirmPolicy;
    }

    public static class Builder {
        private int width;
        private int height;
        private int downloadConfirmPolicy;

        /** Width in px. */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Height in px. */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** When an app download asks the user first. */
        public Builder downloadAppConfirmPolicy(int policy) {
            this.downloadConfirmPolicy = policy;
            return this;
        }

        /** Builds the parameters. */
        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
