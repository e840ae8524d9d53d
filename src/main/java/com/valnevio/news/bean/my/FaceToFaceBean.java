/*
 * Plain holder for share material: page, poster, preview and QR code URLs, share texts and two int
 * values.
 */
package com.valnevio.news.bean.my;

public class FaceToFaceBean {

    public String landingPageUrl;
    public int matrialType;
    public String posterPageUrl;
    public String previewImageUrl;
    public String previewImg;
    public String qrcodeUrl;
    public String shareContentIcon;
    public String shareContentSubTitle;
    public String shareContentTitle;
    public int shareId;
}
