/*
 * Holds app-wide settings as thirty private String fields, each read and written only through one
 * plain getter and one plain setter with no checks, conversion or side effects. The values cover
 * sign-in rewards for days one to seven, task entries, recruitment texts, service contacts, rules
 * and URLs, all kept as text. Every getter returns null until its setter has run, and a setter
 * keeps whatever reference it receives, null or empty included.
 */
package com.valnevio.news.bean.my;

/**
 * The accessors come first and the fields sit at the end of the class; a new setting follows the
 * same pattern of one private field plus a matching getter and setter.
 */
public class AppBean {

    /**
     * The spelling recurit_task is shared by field, getter and setter, so a rename has to change
     * all three together to keep them paired.
     */
    public String getRecurit_task() {
        return recurit_task;
    }

    /**
     * Stores the argument as given, with no null check or trimming; the same holds for every
     * setter below.
     */
    public void setRecurit_task(String recurit_task) {
        this.recurit_task = recurit_task;
    }

    public String getFlaunt_task() {
        return flaunt_task;
    }

    public void setFlaunt_task(String flaunt_task) {
        this.flaunt_task = flaunt_task;
    }

    public String getShare_code_task() {
        return share_code_task;
    }

    public void setShare_code_task(String share_code_task) {
        this.share_code_task = share_code_task;
    }

    /**
     * Note the upper-case URL here, unlike shareInfoUrl and userDealUrl, so the accessor names
     * follow two different casings.
     */
    public String getActivityBroadcastURL() {
        return activityBroadcastURL;
    }

    public void setActivityBroadcastURL(String activityBroadcastURL) {
        this.activityBroadcastURL = activityBroadcastURL;
    }

    /**
     * Nothing is parsed here: the value comes back exactly as set, whatever text it holds.
     */
    public String getTaskInfoJson() {
        return taskInfoJson;
    }

    public void setTaskInfoJson(String taskInfoJson) {
        this.taskInfoJson = taskInfoJson;
    }

    public String getOne_money_task() {
        return one_money_task;
    }

    public void setOne_money_task(String one_money_task) {
        this.one_money_task = one_money_task;
    }

    public String getComplaintInfo() {
        return complaintInfo;
    }

    public void setComplaintInfo(String complaintInfo) {
        this.complaintInfo = complaintInfo;
    }

    public String getFirst_share_task() {
        return first_share_task;
    }

    public void setFirst_share_task(String first_share_task) {
        this.first_share_task = first_share_task;
    }

    /**
     * hight_reward_share_task keeps this spelling in field, getter and setter alike, and all three
     * must stay in step.
     */
    public String getHight_reward_share_task() {
        return hight_reward_share_task;
    }

    public void setHight_reward_share_task(String hight_reward_share_task) {
        this.hight_reward_share_task = hight_reward_share_task;
    }

    public String getRecruitAwardInfo() {
        return recruitAwardInfo;
    }

    public void setRecruitAwardInfo(String recruitAwardInfo) {
        this.recruitAwardInfo = recruitAwardInfo;
    }

    public String getRecruitInfo() {
        return recruitInfo;
    }

    public void setRecruitInfo(String recruitInfo) {
        this.recruitInfo = recruitInfo;
    }

    /**
     * The recruit titles are two separate fields, recruitTitle1 and recruitTitle2, not a list, so
     * a third line would need its own field and accessors.
     */
    public String getRecruitTitle1() {
        return recruitTitle1;
    }

    public void setRecruitTitle1(String recruitTitle1) {
        this.recruitTitle1 = recruitTitle1;
    }

    public String getRecruitTitle2() {
        return recruitTitle2;
    }

    public void setRecruitTitle2(String recruitTitle2) {
        this.recruitTitle2 = recruitTitle2;
    }

    /**
     * Contact numbers are kept as String, so leading zeros and a plus sign survive, whereas as an
     * int "0123" would come back as 123.
     */
    public String getServiceBusinessMobile() {
        return serviceBusinessMobile;
    }

    public void setServiceBusinessMobile(String serviceBusinessMobile) {
        this.serviceBusinessMobile = serviceBusinessMobile;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }

    public void setServiceMobile(String serviceMobile) {
        this.serviceMobile = serviceMobile;
    }

    public String getServiceQQ() {
        return serviceQQ;
    }

    public void setServiceQQ(String serviceQQ) {
        this.serviceQQ = serviceQQ;
    }

    public String getShareInfoUrl() {
        return shareInfoUrl;
    }

    public void setShareInfoUrl(String shareInfoUrl) {
        this.shareInfoUrl = shareInfoUrl;
    }

    public String getShare_article_task() {
        return share_article_task;
    }

    public void setShare_article_task(String share_article_task) {
        this.share_article_task = share_article_task;
    }

    public String getShare_video_task() {
        return share_video_task;
    }

    public void setShare_video_task(String share_video_task) {
        this.share_video_task = share_video_task;
    }

    /**
     * Each daily amount is text, not a number: adding the values for day 1 and day 2 as strings,
     * say "5" and "3", gives "53", so they have to be parsed before any arithmetic, and a null or
     * non-numeric value makes that parse throw.
     */
    public String getSignDayMoney1() {
        return signDayMoney1;
    }

    public void setSignDayMoney1(String signDayMoney1) {
        this.signDayMoney1 = signDayMoney1;
    }

    public String getSignDayMoney2() {
        return signDayMoney2;
    }

    public void setSignDayMoney2(String signDayMoney2) {
        this.signDayMoney2 = signDayMoney2;
    }

    public String getSignDayMoney3() {
        return signDayMoney3;
    }

    public void setSignDayMoney3(String signDayMoney3) {
        this.signDayMoney3 = signDayMoney3;
    }

    public String getSignDayMoney4() {
        return signDayMoney4;
    }

    public void setSignDayMoney4(String signDayMoney4) {
        this.signDayMoney4 = signDayMoney4;
    }

    public String getSignDayMoney5() {
        return signDayMoney5;
    }

    public void setSignDayMoney5(String signDayMoney5) {
        this.signDayMoney5 = signDayMoney5;
    }

    public String getSignDayMoney6() {
        return signDayMoney6;
    }

    public void setSignDayMoney6(String signDayMoney6) {
        this.signDayMoney6 = signDayMoney6;
    }

    /**
     * Day 7 is the last slot; there is no indexed access, so adding a day means a new field with
     * its own getter and setter.
     */
    public String getSignDayMoney7() {
        return signDayMoney7;
    }

    public void setSignDayMoney7(String signDayMoney7) {
        this.signDayMoney7 = signDayMoney7;
    }

    public String getSignInInfo() {
        return signInInfo;
    }

    public void setSignInInfo(String signInInfo) {
        this.signInInfo = signInInfo;
    }

    /**
     * Returned untouched; no check is made that the text is a well-formed URL.
     */
    public String getUserDealUrl() {
        return userDealUrl;
    }

    public void setUserDealUrl(String userDealUrl) {
        this.userDealUrl = userDealUrl;
    }

    public String getWithdrawInfo() {
        return withdrawInfo;
    }

    public void setWithdrawInfo(String withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
    }

    public String getWithdrawQQ() {
        return withdrawQQ;
    }

    public void setWithdrawQQ(String withdrawQQ) {
        this.withdrawQQ = withdrawQQ;
    }

    /**
     * 签到说明
     */
    private String signInInfo;

    /**
     * 第1天签到获得金额
     */
    private String signDayMoney1;
    /**
     * 第2天签到获得金额
     */
    private String signDayMoney2;
    /**
     * 第3天签到获得金额
     */
    private String signDayMoney3;
    /**
     * 第4天签到获得金额
     */
    private String signDayMoney4;
    /**
     * 第5天签到获得金额
     */
    private String signDayMoney5;
    /**
     * 第6天签到获得金额
     */
    private String signDayMoney6;

    /**
     * 第7天签到获得金额
     */

    private String signDayMoney7;

    /**
     * 分享的文章的接口URL
     */
    private String shareInfoUrl;

    /**
     * 分享文章
     */
    private String share_article_task;
    /**
     * 微信分享任务
     */
    private String share_video_task;

    /**
     * 新手任务的接口URL
     */
    private String taskInfoJson;
    /**
     * 首次分享好友获得点赞红包
     */
    private String first_share_task;

    /**
     * 晒图任务
     */
    private String flaunt_task;

    /**
     * 首次点赞领红包
     */
    private String one_money_task;

    /**
     * 推荐码录入任务
     */
    private String recurit_task;

    /**
     * 高佣红包任务
     */
    private String hight_reward_share_task;

    /**
     * 我的徒弟页面的奖励机制提示说明
     */
    private String recruitAwardInfo;

    /**
     * 招募代理界面的招募说明
     */
    private String recruitInfo;

    /**
     * 招募代理界面底部说明第一句话描述
     */
    private String recruitTitle1;

    /**
     * 招募代理界面底部说明第二句话描述
     */
    private String recruitTitle2;

    /**
     * 商务联系手机号
     */
    private String serviceBusinessMobile;

    /**
     * 客服手机号
     */
    private String serviceMobile;

    /**
     * 客服QQ号
     */
    private String serviceQQ;

    /**
     * 滚屏公告
     */
    private String activityBroadcastURL;

    /**
     * 用户投诉类型
     */
    private String complaintInfo;

    /**
     * 提现规则URL
     */
    private String withdrawInfo;

    /**
     * 使用协议的URL
     */
    private String userDealUrl;

    /**
     * Declared after the documented fields; the order has no effect, since each accessor names its
     * field directly.
     */
    private String share_code_task;

    /**
     * Kept as a String like serviceQQ, so no digits are lost to numeric conversion.
     */
    private String withdrawQQ;
}
