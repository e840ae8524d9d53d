/*
 * Read-only holder for one share entry: landing, poster, preview and QR code URLs, share title,
 * subtitle and icon, ids and a money amount.
 */
package com.valnevio.news.bean;

/**
 * There are no setters or value constructor, so every field keeps its default (null or 0) unless
 * it is filled reflectively, for example by a JSON mapper.
 */
public class FiveSharePhotoBean {
    private String landingPageUrl;
    private int matrialType;
    private String posterPageUrl;
    private String previewImageUrl;
    private String qrcodeUrl;
    private String shareContentIcon;
    private String shareContentSubTitle;
    private String shareContentTitle;
    private int shareId;
    /**
     * previewImg and previewImageUrl are separate fields, and each getter returns only its own.
     */
    private String previewImg;
    private int money;

    public int getMoney() {
        return money;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public int getMatrialType() {
        return matrialType;
    }

    public String getPosterPageUrl() {
        return posterPageUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getShareContentIcon() {
        return shareContentIcon;
    }

    public String getShareContentSubTitle() {
        return shareContentSubTitle;
    }

    public String getShareContentTitle() {
        return shareContentTitle;
    }

    public int getShareId() {
        return shareId;
    }
}
