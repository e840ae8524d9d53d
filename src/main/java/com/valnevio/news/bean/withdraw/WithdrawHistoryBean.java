/*
 * Holds one withdrawal history record: Alipay and WeChat account names, an int way code, an int
 * amount, an int review state, a time string, and text forms of the state and the way. All eight
 * fields are private, with plain getter and setter pairs and no logic.
 */
package com.valnevio.news.bean.withdraw;

/**历史bean
 */

public class WithdrawHistoryBean {
    /**
     * alipayName and wxName are both kept, whatever value the way code holds.
     */
    private String alipayName; //"支付宝账号":
    /**
     * withdrawWay and withdrawWayStr are separate fields, so changing the code leaves the text as
     * it was; the same holds for state and stateStr.
     */
    private int withdrawWay;//"支付方式":
    private String  wxName; //"微信账号":
    private int withdrawMoney; //"提现金额":
    private int state;//"审核状态":
    private String withdrawTime;//"提现时间":
    private String stateStr;  //审核状态提示
    private String withdrawWayStr; //提现方式提示

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public int getWithdrawWay() {
        return withdrawWay;
    }

    public void setWithdrawWay(int withdrawWay) {
        this.withdrawWay = withdrawWay;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public int getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(int withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public void setWithdrawTime(String withdrawTime) {
        this.withdrawTime = withdrawTime;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getWithdrawWayStr() {
        return withdrawWayStr;
    }

    public void setWithdrawWayStr(String withdrawWayStr) {
        this.withdrawWayStr = withdrawWayStr;
    }
}
