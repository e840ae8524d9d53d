/*
 * Only open and check have setters; every other field is read-only, so a screen can toggle the
 * edit state without touching the item data.
 */
package com.valnevio.news.bean.my;

/**
 * 我的收藏：一条收藏的资讯或视频。open 和 check 是列表的编辑状态，不来自服务器。
 */
public class MyCollectBean {
    /**
     * collectId and id are separate fields and can differ for the same row; use whichever one the
     * call in question expects.
     */
    private int collectId;
    private int id;
    private String title;
    /**
     * price, palyTime, categoryId and readViewCount are Strings here, unlike the int fields of
     * ArticleListBean.DataBean, so they need parsing before arithmetic.
     */
    private String price;
    private String imgUrls;
    private String palyTime;
    private String categoryId;
    private String categoryName;
    private String contentUrls;
    private String h5Urls;
    private String readViewCount;
    /**
     * A long, the same type as in the article list beans.
     */
    private long publicTime;
    private int commentCount;
    private int hotFlag;
    /**
     * Both flags default to false in every new instance, so a fresh list starts closed and
     * unchecked.
     */
    private boolean open;
    private boolean check;

    public int getCollectId() {
        return collectId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getPalyTime() {
        return palyTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getContentUrls() {
        return contentUrls;
    }

    public String getH5Urls() {
        return h5Urls;
    }

    public String getReadViewCount() {
        return readViewCount;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
