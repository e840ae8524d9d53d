/*
 * Wraps a response made of a boolean result, an int code and a nested DataBean that carries the
 * material for sharing: URLs for a landing page, a poster page, preview images, an icon and a QR
 * code, a title and subtitle, a share id and a material type code. Callers read the flag and code
 * first, then take the share fields from getData.
 */
package com.valnevio.news.bean.home;

public class RedBean {

    private boolean result;
    private int code;
    /**
     * Null until setData is called, so reading getData() and then a field of it fails with
     * NullPointerException when no data was stored.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer RedBean instance and set on any RedBean
     * through setData.
     */
    public static class DataBean {
        private int shareId;
        private String landingPageUrl;
        private String shareContentTitle;
        /**
         * An int code whose values are not defined in this class.
         */
        private int matrialType;
        /**
         * posterPageUrl, previewImageUrl and previewImg are three separate fields, and setting one
         * does not fill the others.
         */
        private String posterPageUrl;
        private String previewImageUrl;
        private String previewImg;
        private String shareContentSubTitle;
        private String shareContentIcon;
        private String qrcodeUrl;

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
        public String getShareContentSubTitle() {
            return shareContentSubTitle;
        }

        public void setShareContentSubTitle(String shareContentSubTitle) {
            this.shareContentSubTitle = shareContentSubTitle;
        }

        public String getShareContentIcon() {
            return shareContentIcon;
        }

        public void setShareContentIcon(String shareContentIcon) {
            this.shareContentIcon = shareContentIcon;
        }
        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public int getShareId() {
            return shareId;
        }

        public void setShareId(int shareId) {
            this.shareId = shareId;
        }

        public String getLandingPageUrl() {
            return landingPageUrl;
        }

        public void setLandingPageUrl(String landingPageUrl) {
            this.landingPageUrl = landingPageUrl;
        }

        public String getShareContentTitle() {
            return shareContentTitle;
        }

        public void setShareContentTitle(String shareContentTitle) {
            this.shareContentTitle = shareContentTitle;
        }

        public int getMatrialType() {
            return matrialType;
        }

        public void setMatrialType(int matrialType) {
            this.matrialType = matrialType;
        }

        /**
         * Prints all ten fields, with strings in single quotes, so a null shows as 'null'; RedBean
         * itself has no toString override, so printing the outer bean gives only Object's default
         * text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "shareId=" + shareId +
                    ", landingPageUrl='" + landingPageUrl + '\'' +
                    ", shareContentTitle='" + shareContentTitle + '\'' +
                    ", matrialType=" + matrialType +
                    ", posterPageUrl='" + posterPageUrl + '\'' +
                    ", previewImageUrl='" + previewImageUrl + '\'' +
                    ", previewImg='" + previewImg + '\'' +
                    ", shareContentSubTitle='" + shareContentSubTitle + '\'' +
                    ", shareContentIcon='" + shareContentIcon + '\'' +
                    ", qrcodeUrl='" + qrcodeUrl + '\'' +
                    '}';
        }
    }
}
