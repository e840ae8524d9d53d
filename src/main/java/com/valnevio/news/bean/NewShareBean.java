/*
 * Pairs a title with an int res value set at construction.
 */
package com.valnevio.news.bean;

public class NewShareBean {
    public String title;
    public int res;

    public NewShareBean(int res, String title) {
        this.res = res;
        this.title = title;
    }
}
