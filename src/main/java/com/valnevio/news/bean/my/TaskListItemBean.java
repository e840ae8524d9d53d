/*
 * All fields are public and only title has a getter; reward and action are display strings, not
 * numbers.
 */
package com.valnevio.news.bean.my;

/**
 * One task row of the task configuration (pref "taskInfoJson"); finish is set from the server's task states.
 */
public class TaskListItemBean {
    public String type;
    public String title;
    public String reward;
    public String action;
    public String content;
    public boolean finish;

    public String getTitle() {
        return title;
    }
}
