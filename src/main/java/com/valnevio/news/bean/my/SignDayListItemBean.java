/*
 * Row data pairing a reward text with a day number and a state code.
 */
package com.valnevio.news.bean.my;

public class SignDayListItemBean {

    public String reward;

    /**
     * 第几天签到
     */
    public int day;

    /**
     * 签到还是补签
     * 0  加号
     * 1 签到
     * 2 补签
     * 3 补签（灰色）
     */
    public int signed;

    /**
     * Declaring this constructor removes Java's default one, so every instance gets all three
     * values.
     */
    public SignDayListItemBean(String reward, int day, int signed) {
        this.reward = reward;
        this.day = day;
        this.signed = signed;
    }
}
