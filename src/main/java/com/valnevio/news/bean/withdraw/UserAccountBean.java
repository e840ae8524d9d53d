/*
 * Holds four int income figures for the withdraw home view, each behind a getter and setter with
 * no checks or derived values. A figure that is never set reads as 0.
 */
package com.valnevio.news.bean.withdraw;

/**
 * 提现主页bean
 */

public class UserAccountBean {


    /**
     * todayTotalIncome : 0
     * totalIncome : 11
     * usableCash : 11
     * yesterdayIncome : 0
     */

    private int todayTotalIncome;
    private int totalIncome;
    /**
     * usableCash is independent of totalIncome, and nothing here keeps one at or below the other.
     */
    private int usableCash;
    private int yesterdayIncome;

    @Override
    public String toString() {
        // Prints every field in declaration order, so the sample values give
        // UserAccountBean{todayTotalIncome=0, totalIncome=11, usableCash=11, yesterdayIncome=0}. A
        // new field appears in this text only if it is added here.
        return "UserAccountBean{" +
                "todayTotalIncome=" + todayTotalIncome +
                ", totalIncome=" + totalIncome +
                ", usableCash=" + usableCash +
                ", yesterdayIncome=" + yesterdayIncome +
                '}';
    }

    public int getTodayTotalIncome() {
        return todayTotalIncome;
    }

    public void setTodayTotalIncome(int todayTotalIncome) {
        this.todayTotalIncome = todayTotalIncome;
    }

    public int getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }

    public int getUsableCash() {
        return usableCash;
    }

    public void setUsableCash(int usableCash) {
        this.usableCash = usableCash;
    }

    public int getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(int yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }
}
