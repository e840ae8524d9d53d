/*
 * Holds one income-detail row: an operator string, an int deal type with its text form
 * dealTypeStr, a date string and an int price. Four fields have getter and setter pairs, but
 * operator has only a getter.
 */
package com.valnevio.news.bean.withdraw;

/**
 * 明细bean
 */

public class IncomeDetailBean {
    private String operator;    //"金额变化"
    /**
     * dealType and dealTypeStr are stored independently, so setting one does not update the other.
     */
    private int dealType;  //"变化类型":
    private String lastUpdateTime;  //"日期":
    private int price;  //"账户余额":
    private String dealTypeStr;  //类型
    public String getOperator() {
        return operator;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDealTypeStr() {
        return dealTypeStr;
    }

    public void setDealTypeStr(String dealTypeStr) {
        this.dealTypeStr = dealTypeStr;
    }
}
