/*
 * Holds what the withdraw-way view needs: WeChat and Alipay withdraw state ints, the Alipay
 * account number and real name, the WeChat id, nickname and real name, a user image, and two
 * binding flags. The strings and ints have getter and setter pairs with no logic.
 */
package com.valnevio.news.bean.withdraw;

/**方式的bean
 */

public class WithdrawWayBean {
    /**
     * The two withdraw state ints are separate from the binding flags, so a bound channel can
     * carry any state value.
     */
    private int wxWithdrawState;    //微信是否能提现
    private int aliWithdrawState; //支付宝是否能提现
    private String alipayWithdrawAccountNo;
    private String alipayWithdrawRealName;
    private String userImg;
    private String wxId;
    private String wxNickname;
    private String wxWithdrawRealName;
    /**
     * zfbBinding and wxBinding have only is- getters and no method here assigns them, so they read
     * false until reflection or a deserializer sets them.
     */
    private boolean zfbBinding;         //是否绑定了支付宝
    private boolean wxBinding;         //是否绑定了微信

    public int getWxWithdrawState() {
        return wxWithdrawState;
    }

    public void setWxWithdrawState(int wxWithdrawState) {
        this.wxWithdrawState = wxWithdrawState;
    }

    public int getAliWithdrawState() {
        return aliWithdrawState;
    }

    public void setAliWithdrawState(int aliWithdrawState) {
        this.aliWithdrawState = aliWithdrawState;
    }

    public boolean isZfbBinding() {
        return zfbBinding;
    }

    public boolean isWxBinding() {
        return wxBinding;
    }

    public String getAlipayWithdrawAccountNo() {
        return alipayWithdrawAccountNo;
    }

    public void setAlipayWithdrawAccountNo(String alipayWithdrawAccountNo) {
        this.alipayWithdrawAccountNo = alipayWithdrawAccountNo;
    }

    public String getAlipayWithdrawRealName() {
        return alipayWithdrawRealName;
    }

    public void setAlipayWithdrawRealName(String alipayWithdrawRealName) {
        this.alipayWithdrawRealName = alipayWithdrawRealName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public String getWxWithdrawRealName() {
        return wxWithdrawRealName;
    }

    public void setWxWithdrawRealName(String wxWithdrawRealName) {
        this.wxWithdrawRealName = wxWithdrawRealName;
    }
}
