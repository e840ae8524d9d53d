/*
 * Plain holder for an item's id, title, type, counts, price and URL strings; publicTime is a long
 * while the other numbers are ints.
 */
package com.valnevio.news.bean.my;

public class SignDialogBean {

    public int categoryId;
    public int commentCount;
    public String h5Urls;
    public int hotFlag;
    public int id;
    public String imgUrls;
    public int price;
    public long publicTime;
    public int readViewCount;
    public String title;
    public int type;
}
