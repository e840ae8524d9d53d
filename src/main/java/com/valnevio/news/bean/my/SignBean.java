/*
 * Result holder with an int amount and a boolean flag, which default to 0 and false.
 */
package com.valnevio.news.bean.my;

public class SignBean {

    public int amount;
    public boolean flag;
}
