/*
 * Plain holder for share fields: user name, path, web page URL, description, title and logo URL.
 */
package com.valnevio.news.bean;

public class ShareWechatAppBean {
    public String userName;
    public String path;
    public String webPageUrl;
    public String desc;
    public String title;
    public String logoUrl;
}
