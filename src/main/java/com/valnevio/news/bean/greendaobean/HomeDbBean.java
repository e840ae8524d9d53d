package com.valnevio.news.bean.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HomeDbBean {

    @Id
    private Long home_id;
    private String homejson;
    private int categoryId;

    public HomeDbBean(Long home_id, String homejson,int categoryId) {
        this.home_id = home_id;
        this.homejson = homejson;
        this.categoryId = categoryId;
    }

    @Generated(hash = 1760261485)
    public HomeDbBean() {
    }

    public Long getHome_id() {
        return home_id;
    }

    public void setHome_id(Long home_id) {
        this.home_id = home_id;
    }

    public String getHomejson() {
        return homejson;
    }

    public void setHomejson(String homejson) {
        this.homejson = homejson;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
