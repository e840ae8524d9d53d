/*
 * Holds a page address and title through plain getters and setters; being Serializable, an
 * instance can be written with Java object serialization.
 */
package com.valnevio.news.bean;

import java.io.Serializable;

/**
 * A web page to open: its address and title.
 */
public class WebviewBean implements Serializable {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
