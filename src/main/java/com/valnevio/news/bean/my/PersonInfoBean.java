/*
 * Profile and income figures for one user, held in public fields with no logic.
 */
package com.valnevio.news.bean.my;

public class PersonInfoBean {

    public int age;
    public int childrenCount;
    /**
     * The Lead values are doubles while the totals and counts are ints.
     */
    public double childrenCountLead;
    public String createTime;
    public double incomeLead;
    public String mobile;
    public String nickname;
    public double recruitIncomeLead;
    public int sex;
    public int state;
    public int totalIncome;
    public int totalRecruitIncome;
    public int userId;
    public String userImg;
    public String WeChat;
    public String accountNumber;
}
