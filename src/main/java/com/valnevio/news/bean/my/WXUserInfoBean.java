/*
 * Public fields only; Serializable, so the profile can go through Java object serialization.
 */
package com.valnevio.news.bean.my;

import java.io.Serializable;

/**
 * WeChat sns/userinfo answer; sex 1 male, 2 female.
 */
public class WXUserInfoBean implements Serializable {

    public String openid;
    public String nickname;
    public String headimgurl;
    public int sex;
}
