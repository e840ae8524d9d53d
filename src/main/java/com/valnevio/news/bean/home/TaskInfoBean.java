/*
 * Groups two lists of task entries, newbie tasks and daily tasks, both of the same item type; each
 * list stays null until set, and the getters return the stored lists themselves, not copies.
 */
package com.valnevio.news.bean.home;

import com.valnevio.news.bean.my.TaskListItemBean;

import java.util.List;

public class TaskInfoBean {
    private List<TaskListItemBean> newbieTasks;
    private List<TaskListItemBean> dailyTasks;


    public List<TaskListItemBean> getNewbieTasks() {
        return newbieTasks;
    }

    public void setNewbieTasks(List<TaskListItemBean> newbieTasks) {
        this.newbieTasks = newbieTasks;
    }

    public List<TaskListItemBean> getDailyTasks() {
        return dailyTasks;
    }

    public void setDailyTasks(List<TaskListItemBean> dailyTasks) {
        this.dailyTasks = dailyTasks;
    }
}
