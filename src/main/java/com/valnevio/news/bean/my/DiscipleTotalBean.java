/*
 * Four public int counters with no logic, each 0 until set.
 */
package com.valnevio.news.bean.my;

public class DiscipleTotalBean {

    public int childCount;
    public int oneChildCount;
    public int recruitAwardCount;
    public int twoChildCount;
}
