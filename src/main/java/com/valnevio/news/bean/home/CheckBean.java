/*
 * Declares no fields at all, either in the outer class or in DataBean.
 */
package com.valnevio.news.bean.home;

/**
 * Answer of calls whose data nobody reads.
 */
public class CheckBean {

    public static class DataBean {
    }
}
