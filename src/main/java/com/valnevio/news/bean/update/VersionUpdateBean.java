/*
 * versionCode is an int while versionName is only text; forceUpdate is a plain flag, and
 * Serializable lets the whole object be handed on.
 */
package com.valnevio.news.bean.update;

import java.io.Serializable;

/**
 * A newer version offered by /api/app/setting/checkUpdate.
 */
public class VersionUpdateBean implements Serializable {

    public String versionName;
    public int versionCode;
    public String content;
    public String downloadUrl;
    public boolean forceUpdate;
}
