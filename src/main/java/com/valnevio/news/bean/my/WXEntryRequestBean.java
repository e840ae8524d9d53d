/*
 * Keeps only the token and openid; other fields of the answer have no field here.
 */
package com.valnevio.news.bean.my;

/**
 * WeChat sns/oauth2/access_token answer.
 */
public class WXEntryRequestBean {

    public String access_token;
    public String openid;
}
