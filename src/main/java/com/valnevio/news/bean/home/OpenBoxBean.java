/*
 * Holds the result of opening a red packet: the countdown before it can be opened, the amount as
 * an int, and the countdown to the next opening, each with a plain getter and setter.
 */
package com.valnevio.news.bean.home;

public class OpenBoxBean {

    /**
     * 拆红包倒计时
     */
    private long countdown;
    /**
     * 金额
     */
    private int money;
    /**
     * 下次拆红包时间
     */
    private long nextCountdown;

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public long getNextCountdown() {
        return nextCountdown;
    }

    public void setNextCountdown(long nextCountdown) {
        this.nextCountdown = nextCountdown;
    }

}
