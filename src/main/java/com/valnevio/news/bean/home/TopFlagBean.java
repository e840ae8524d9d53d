/*
 * Holds one article's flags and counters as public fields, with no methods, so code reads and
 * writes them directly; title here is an int.
 */
package com.valnevio.news.bean.home;

public class TopFlagBean {

    public int id;
    public String articleFrom;
    public int topFlag;
    public int pushArticle;
    public int recommendType;
    public int hotFlag;
    public int adId;
    public int reportCount;
    public int readCount;
    public int commentCount;
    public int state;
    public int shareCount;
    public String categoryName;
    public int shareReadCount;
    public String viewUrl;
    public String adInfo;
    public int title;

}
