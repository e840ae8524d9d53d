/*
 * withdrawMoney is an int and withdrawTime a String; neither is formatted or parsed here.
 */
package com.valnevio.news.bean.withdraw;

/**
 * One entry of the recent withdrawals (/api/app/withdraw/recentWithdraw); withdrawMoney in the unit of
 * DeviceUtils.formatMoney.
 */
public class RecentWithdrawBean {
    private String nickname;
    private String withdrawWayStr;
    private int withdrawMoney;
    private String withdrawTime;

    public String getNickname() {
        return nickname;
    }

    public String getWithdrawWayStr() {
        return withdrawWayStr;
    }

    public int getWithdrawMoney() {
        return withdrawMoney;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }
}
