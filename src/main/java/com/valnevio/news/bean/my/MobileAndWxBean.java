/*
 * Plain holder of three account strings, all null until assigned.
 */
package com.valnevio.news.bean.my;

public class MobileAndWxBean {

    /**
     * mobile : 手机号
     * open_id : 微信号
     */

    public String mobile;
    public String open_id;
    public String alipayWithdrawAccountNo;
}
