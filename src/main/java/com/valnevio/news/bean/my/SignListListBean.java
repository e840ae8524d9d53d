/*
 * count is public and also has a getter; both reach the same field.
 */
package com.valnevio.news.bean.my;

/**
 * Sign-in streak: count is the number of consecutive days signed.
 */
public class SignListListBean {

    public int count;

    public int getCount() {
        return count;
    }
}
