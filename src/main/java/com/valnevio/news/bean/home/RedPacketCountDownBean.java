/*
 * Wraps a red packet countdown response: a boolean result, an int code and a nested DataBean with
 * a permission flag, second and countDown numbers, a next value held as a String and a list of
 * activity times. toString nests DataBean's own output inside the outer text.
 */
package com.valnevio.news.bean.home;

import java.util.List;

public class RedPacketCountDownBean {

    @Override
    public String toString() {
        // data is joined in through DataBean.toString, so all its fields show, or the word null if
        // no data was set.
        return "RedPacketCountDownBean{" +
                "result=" + result +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    private boolean result;
    private int code;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created alone and handed to setData.
     */
    public static class DataBean {

        private boolean permission;
        private int second;
        private String next;
        private int countDown;
        /**
         * Null until set; getActivityTime returns the stored list itself, so changes made through
         * it affect this bean.
         */
        private List<Integer> activityTime;

        @Override
        public String toString() {
            return "DataBean{" +
                    "permission=" + permission +
                    ", second=" + second +
                    ", next='" + next + '\'' +
                    ", countDown=" + countDown +
                    ", activityTime=" + activityTime +
                    '}';
        }

        public boolean isPermission() {
            return permission;
        }

        public void setPermission(boolean permission) {
            this.permission = permission;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public int getCountDown() {
            return countDown;
        }

        public void setCountDown(int countDown) {
            this.countDown = countDown;
        }

        public List<Integer> getActivityTime() {
            return activityTime;
        }

        public void setActivityTime(List<Integer> activityTime) {
            this.activityTime = activityTime;
        }
    }
}
