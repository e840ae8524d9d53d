// Stand-in for com.free.share.sharelib.ShareAppEnum: the installed apps a share may go through, by package name.
package com.free.share.sharelib;

public enum ShareAppEnum {
    UC("com.UCMobile"),
    BAIDU("com.baidu.searchbox"),
    QQBROWSER("com.tencent.mtt"),
    WEIBO("com.sina.weibo"),
    TOUTIAO("com.ss.android.article.news"),
    QQ("com.tencent.mobileqq"),
    JD("com.jingdong.app.mall"),
    WIFILOCATING("com.snda.wifilocating"),
    BAIDUMAP("com.baidu.BaiduMap");

    private final String packageName;

    ShareAppEnum(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
