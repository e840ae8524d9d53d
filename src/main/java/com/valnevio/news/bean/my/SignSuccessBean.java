/*
 * Holds two money values as text rather than numbers.
 */
package com.valnevio.news.bean.my;

public class SignSuccessBean {
    public String afterDayMoney;
    public String todayMonty;

}
