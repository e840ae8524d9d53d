/*
 * Public fields with no accessors; time stays a String as received and is never parsed.
 */
package com.valnevio.news.bean.home;

/**
 * One activity notice row: title, content and the time it was published.
 */
public class WonderfulMovementBean {

    public String title;
    public String content;
    public String time;
}
