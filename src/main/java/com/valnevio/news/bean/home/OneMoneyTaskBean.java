/*
 * Reports progress on the withdrawal task as separate boolean steps (valid read, client
 * suggestion, bound mobile, first article share), an overall finish flag and an int state. Nothing
 * here derives finish from the steps.
 */
package com.valnevio.news.bean.home;

/**
 * State of the one-time 5 yuan withdrawal task (/api/app/withdraw/getOneMoneyTaskInfo).
 */
public class OneMoneyTaskBean {

    public static class DataBean {
        private boolean finish;
        private boolean validRead;
        private boolean clientSuggest;
        private boolean bindmobile;
        private boolean firstShareArticle;
        /**
         * A plain int; its values are not defined in this class.
         */
        private int state;

        public boolean isFinish() {
            return finish;
        }

        public boolean isValidRead() {
            return validRead;
        }

        public boolean isClientSuggest() {
            return clientSuggest;
        }

        public boolean isBindmobile() {
            return bindmobile;
        }

        public boolean isFirstShareArticle() {
            return firstShareArticle;
        }

        public int getState() {
            return state;
        }
    }
}
