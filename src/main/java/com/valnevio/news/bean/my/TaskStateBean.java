/*
 * Eight public int task states, each 0 until assigned; no constants here define the allowed
 * values.
 */
package com.valnevio.news.bean.my;

public class TaskStateBean {

    public int bindMaster;
    public int fiveMoneyTask;
    public int newbieQuestionTask;
    public int shareArticle;
    public int shareFlaunt;
    public int signTask;
    public int userComment;
    public int userSuggest;
}
