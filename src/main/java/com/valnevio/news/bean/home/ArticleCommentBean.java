/*
 * A reply node whose beans list holds further replies of the same type, forming a tree; being
 * Serializable, the whole tree serializes along with its holder.
 */
package com.valnevio.news.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * One reply shown under a comment. Kept inside HomeBean, which travels as an Intent extra.
 */
public class ArticleCommentBean implements Serializable {
    private String name;
    private String user_id;
    private String content;
    /**
     * Child replies of the same type; there is no setter, so the list stays null unless it is
     * filled by other means.
     */
    private List<ArticleCommentBean> beans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ArticleCommentBean> getBeans() {
        return beans;
    }
}
