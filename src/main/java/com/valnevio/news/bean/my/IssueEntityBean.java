/*
 * One id with a title and content text; public fields, no behaviour.
 */
package com.valnevio.news.bean.my;

public class IssueEntityBean {

    public String content;
    public int id;
    public String title;
}
