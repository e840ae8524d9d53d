/*
 * Plain mutable holder for flaunt-share content: landing, poster, preview and QR-code addresses, a
 * title, subtitle and icon, and two int fields. Each private field is reached only through its own
 * getter and setter, with no validation or derived values, so whatever a caller stores comes back
 * unchanged. Unset string fields read as null and unset ints read as 0.
 */
package com.valnevio.news.bean.withdraw;

/**
 *  炫耀分享
 */

public class FlauntShareBean {
    private String landingPageUrl;
    /**
     * Spelled matrialType in the field and in both accessors, so any code that matches on names
     * must use that exact spelling.
     */
    private int matrialType;
    private String posterPageUrl;
    private String previewImageUrl;
    /**
     * previewImg is a separate field from previewImageUrl, and setting one leaves the other as it
     * was.
     */
    private String previewImg;
    private String qrcodeUrl;
    private String shareContentIcon;
    private String shareContentSubTitle;
    private String shareContentTitle;
    private int shareId;

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public int getMatrialType() {
        return matrialType;
    }

    public void setMatrialType(int matrialType) {
        this.matrialType = matrialType;
    }

    public String getPosterPageUrl() {
        return posterPageUrl;
    }

    public void setPosterPageUrl(String posterPageUrl) {
        this.posterPageUrl = posterPageUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getShareContentIcon() {
        return shareContentIcon;
    }

    public void setShareContentIcon(String shareContentIcon) {
        this.shareContentIcon = shareContentIcon;
    }

    public String getShareContentSubTitle() {
        return shareContentSubTitle;
    }

    public void setShareContentSubTitle(String shareContentSubTitle) {
        this.shareContentSubTitle = shareContentSubTitle;
    }

    public String getShareContentTitle() {
        return shareContentTitle;
    }

    public void setShareContentTitle(String shareContentTitle) {
        this.shareContentTitle = shareContentTitle;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }
}
