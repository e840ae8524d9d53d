/*
 * Income summary holder: totals, today, yesterday, usable cash and child counts as ints, plus the
 * user's and parent's names and images; public fields, no logic.
 */
package com.valnevio.news.bean.my;

public class WithdrawIncomeBean {

    public String parentUserImg;
    public int childCount;
    public int childIncome;
    public String nickname;
    public long parentId;
    public String parentNickname;
    public int todayTotalIncome;
    public int totalIncome;
    public int usableCash;
    public String userImg;
    public int yesterdayIncome;
}
