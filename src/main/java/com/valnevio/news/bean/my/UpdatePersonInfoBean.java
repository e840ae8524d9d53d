/*
 * Profile fields to update, kept by @Keep so shrinkers leave the names intact; birthday is a
 * String here, unlike the long in LoginEntityBean.
 */
package com.valnevio.news.bean.my;

import android.support.annotation.Keep;

@Keep
public class UpdatePersonInfoBean {

    @Keep
    public String birthday;
    @Keep
    public int id;
    @Keep
    public String nickname;
    @Keep
    public int sex;
    @Keep
    public String userImg;
}
