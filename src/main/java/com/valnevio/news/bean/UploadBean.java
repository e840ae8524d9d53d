/*
 * Plain holder for an id, openId, mobile number and registrationID.
 */
package com.valnevio.news.bean;

public class UploadBean {
    public long id;
    public String openId;
    public String mobile;
    public String registrationID;
}
