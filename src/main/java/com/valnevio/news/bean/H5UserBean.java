/*
 * Plain holder for a user's nickname, id, image, usable cash and unionId.
 */
package com.valnevio.news.bean;

public class H5UserBean {

    public String nickname;
    public long id;
    public String userImg;
    public int usableCash;
    public String unionId;
}
