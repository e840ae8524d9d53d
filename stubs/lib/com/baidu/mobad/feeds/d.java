// Stand-in for the Baidu ads SDK (com.baidu.mobad.feeds.d, names as the app calls them): the parameters of an ad request and their builder.
package com.baidu.mobad.feeds;

public class d {

    final int width;
    final int height;
    final int downloadConfirmPolicy;

    d(a_2 builder) {
        width = builder.width;
        height = builder.height;
        downloadConfirmPolicy = builder.downloadConfirmPolicy;
    }

    public static class a_2 {
        private int width;
        private int height;
        private int downloadConfirmPolicy;

        /** Width in px. */
        public a_2 a(int width) {
            this.width = width;
            return this;
        }

        /** Height in px. */
        public a_2 b(int height) {
            this.height = height;
            return this;
        }

        /** When an app download asks the user first. */
        public a_2 c(int policy) {
            this.downloadConfirmPolicy = policy;
            return this;
        }

        /** Builds the parameters. */
        public d a() {
            return new d(this);
        }
    }
}
