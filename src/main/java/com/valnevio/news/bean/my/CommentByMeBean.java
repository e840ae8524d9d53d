/*
 * Pairs one comment's text, time and state with its article's id, title and image and a nickname
 * and head image.
 */
package com.valnevio.news.bean.my;

public class CommentByMeBean {

    public int articleId;
    public String articleImg;
    public String articleTitle;
    public String content;
    public String createTime;
    public int state;
    public String userHeadImg;
    public String userNickName;
}
