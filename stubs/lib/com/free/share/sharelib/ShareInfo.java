// Stand-in for com.free.share.sharelib.ShareInfo: what to share to WeChat, and where.
package com.free.share.sharelib;

public class ShareInfo {
    private ShareAppEnum shareApp;
    /** 0 = a friend, 1 = the friend circle. */
    private int type;
    private String shareTitle;
    private String shareContent;
    private String jumpUrl;
    private String shareImageUrl;

    public void setShareApp(ShareAppEnum shareApp) {
        this.shareApp = shareApp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }
}
