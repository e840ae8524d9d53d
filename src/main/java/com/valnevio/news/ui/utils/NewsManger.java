package com.valnevio.news.ui.utils;

import android.text.TextUtils;

import com.valnevio.news.bean.my.LoginEntityBean;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.SPUtils;

/**
 * <pre>
 *     desc   : SP里面存的数据
 * </pre>
 */
public class NewsManger {

    /**
     * Public so other classes use the same key for the unread count. The value is stored as a
     * string; see hasUnReadMsg.
     */
    public static final String NOREADCOUNT = "noReadCount";
    public static final String READTIME = "readtime";

    private static final String IS_SIGN = "isSign";

    /**
     * Read from the "personInfo" store, which clear() wipes, so the sign-in state goes with it.
     */
    public boolean getIsSign() {
        return SPUtils.getInstance("personInfo").getBoolean(IS_SIGN);
    }

    //用户是否签到
    public void setIsSign(boolean isSign) {
        SPUtils.getInstance("personInfo").put(IS_SIGN, isSign);
    }

    /**
     * Written from the login response in init and read back when withdrawing, to show the previous
     * way.
     */
    public int getLastWithdrawType() {
        return SPUtils.getInstance("personInfo").getInt(LAST_WITHDRAW_TYPE);
    }

    public void setLastWithdrawType(int withdrawWay) {
        SPUtils.getInstance("personInfo").put(LAST_WITHDRAW_TYPE, withdrawWay);
    }

    public String getBindUserImg() {
        return SPUtils.getInstance("personInfo").getString(BIND_USER_IMG);
    }

    public void setBindUserImg(String bindUserImg) {
        SPUtils.getInstance("personInfo").put(BIND_USER_IMG, bindUserImg);
    }

    /**
     * Lazy singleton. The second null check inside the lock stops two threads from each creating
     * an instance. The object keeps no state of its own: every getter reads SPUtils, so all
     * callers see the same stored values.
     */
    public static NewsManger getInstance() {
        if (mAccount == null) {
            synchronized (NewsManger.class) {
                if (mAccount == null) {
                    mAccount = new NewsManger();
                }
            }
        }
        return mAccount;
    }

    private static NewsManger mAccount;

    private static final String TOKEN = "token";
    private static final String ID = "id";
    private static final String BIRTHDAY = "birthday";
    private static final String MASTER_BING_TIME = "masterBingTime";
    private static final String MOBILE = "mobile";
    private static final String NICK_NAME = "nickname";

    private static final String OPEN_PUSH = "openPush";
    private static final String PARENT_ID = "parentId";
    private static final String SEX = "sex";
    private static final String STATE = "state";
    private static final String UNION_ID = "unionId";
    private static final String USER_IMG = "userImg";
    private static final String WX_ID = "wxId";
    private static final String WX_NICKNAME = "wxNickname";
    private static final String ALIPAY_WITHDRAW_ACCOUNTNO = "alipayWithdrawAccountNo";
    private static final String ALIPAY_WITHDRAW_REALNAME = "alipayWithdrawRealName";
    private static final String WITHDRAW_WAY = "withdrawWay";
    private static final String WX_WITHDRAW_REALNAME = "wxWithdrawRealName";

    private static final String LAST_WITHDRAW_TYPE = "lastWithdrawType";//用户提现的时候返回上次提现方式
    private static final String BIND_USER_IMG = "bindUserImg";//用户提现的时候绑定微信显示用户头像


    /**
     * Private so getInstance is the only way to get an instance.
     */
    private NewsManger() {
    }


    /**
     * Copies the login response into "personInfo"; bean must not be null. Token and nickname are
     * skipped when empty, so earlier values remain. Every other field is written as given. Push is
     * always switched on at login.
     */
    public void init(LoginEntityBean bean) {
        setToken(bean.token);
        setBirthday(bean.birthday);
        setId(bean.id);
        setMasterBingTime(bean.masterBingTime);
        setMobile(bean.mobile);
        setNickname(bean.nickname);
        setOpenPush(true);
        setParentId(bean.parentId);
        setSex(bean.sex);
        setState(bean.state);
        setWxNickname(bean.wxNickname);
        setWxId(bean.wxId);
        setUnionId(bean.unionId);
        setUserImg(bean.userImg);
        setWxWithdrawRealName(bean.wxWithdrawRealName);

        setAlipayWithdrawAccountNo(bean.alipayWithdrawAccountNo);
        setAlipayWithdrawRealName(bean.alipayWithdrawRealName);
        setLastWithdrawType(bean.lastWithdrawType);
        // The login flag is set only after all profile fields have been written.
        setIsLogin(true);
        LogUtils.d("token", getToken());
    }


    /**
     * Kept in the separate "spUtils" store, so clear() leaves it in place.
     */
    private static final String IS_CHECK = "is_check";

    public Integer getCheck() {
        return SPUtils.getInstance("spUtils").getInt(IS_CHECK);
    }

    public void setCheck(int selection) {
        SPUtils.getInstance("spUtils").put(IS_CHECK, selection);
    }

    private static final String IS_LOGIN = "isLogin";

    public long getBirthday() {
        return SPUtils.getInstance("personInfo").getLong(BIRTHDAY);
    }

    public void setBirthday(long birthday) {
        SPUtils.getInstance("personInfo").put(BIRTHDAY, birthday);
    }

    public long getId() {
        return SPUtils.getInstance("personInfo").getLong(ID);
    }

    public boolean isLogin() {
        return SPUtils.getInstance("personInfo").getBoolean(IS_LOGIN);
    }

    public void setId(long id) {
        SPUtils.getInstance("personInfo").put(ID, id);
    }

    public void setIsLogin(boolean isLogin) {
        SPUtils.getInstance("personInfo").put(IS_LOGIN, isLogin);
    }

    public long getMasterBingTime() {
        return SPUtils.getInstance("personInfo").getLong(MASTER_BING_TIME);
    }

    public void setMasterBingTime(long masterBingTime) {
        SPUtils.getInstance("personInfo").put(MASTER_BING_TIME, masterBingTime);
    }

    public String getMobile() {
        return SPUtils.getInstance("personInfo").getString(MOBILE);
    }

    public void setMobile(String mobile) {
        SPUtils.getInstance("personInfo").put(MOBILE, mobile);
    }

    public String getNickname() {
        return SPUtils.getInstance("personInfo").getString(NICK_NAME);
    }

    public void setNickname(String nickname) {
        // An empty or null nickname leaves the stored one unchanged.
        if (!TextUtils.isEmpty(nickname)) {
            SPUtils.getInstance("personInfo").put(NICK_NAME, nickname);
        }
    }

    public boolean getOpenPush() {
        return SPUtils.getInstance("personInfo").getBoolean(OPEN_PUSH);
    }

    public void setOpenPush(boolean openPush) {
        SPUtils.getInstance("personInfo").put(OPEN_PUSH, openPush);
    }

    public long getParentId() {
        return SPUtils.getInstance("personInfo").getLong(PARENT_ID);
    }

    public void setParentId(long parentId) {
        SPUtils.getInstance("personInfo").put(PARENT_ID, parentId);
    }

    /**
     * Stored as a code. 1 gives "男", 2 gives "女", and any other value gives "", including a
     * missing one.
     */
    public String getSex() {
        int sex = SPUtils.getInstance("personInfo").getInt(SEX);
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "";
    }

    public void setSex(int sex) {
        SPUtils.getInstance("personInfo").put(SEX, sex);
    }

    public int getState() {
        return SPUtils.getInstance("personInfo").getInt(STATE);
    }

    public void setState(int state) {
        SPUtils.getInstance("personInfo").put(STATE, state);
    }

    public String getToken() {
        return SPUtils.getInstance("personInfo").getString(TOKEN);
    }

    public void setToken(String token) {
        // An empty or null token is ignored, so the saved token survives.
        if (!TextUtils.isEmpty(token)) {
            SPUtils.getInstance("personInfo").put(TOKEN, token);
        }
    }

    public String getUnionId() {
        return SPUtils.getInstance("personInfo").getString(UNION_ID);
    }

    public void setUnionId(String unionId) {
        SPUtils.getInstance("personInfo").put(UNION_ID, unionId);
    }

    public String getUserImg() {
        return SPUtils.getInstance("personInfo").getString(USER_IMG);
    }

    public void setUserImg(String userImg) {
        SPUtils.getInstance("personInfo").put(USER_IMG, userImg);
    }

    public String getWxId() {
        return SPUtils.getInstance("personInfo").getString(WX_ID);
    }

    public void setWxId(String wxId) {
        SPUtils.getInstance("personInfo").put(WX_ID, wxId);
    }

    public String getWxNickname() {
        return SPUtils.getInstance("personInfo").getString(WX_NICKNAME);
    }

    public void setWxNickname(String wxNickname) {
        SPUtils.getInstance("personInfo").put(WX_NICKNAME, wxNickname);
    }

    public String getWxWithdrawRealName() {
        return SPUtils.getInstance("personInfo").getString(WX_WITHDRAW_REALNAME);
    }

    public void setWxWithdrawRealName(String wxWithdrawRealName) {
        SPUtils.getInstance("personInfo").put(WX_WITHDRAW_REALNAME, wxWithdrawRealName);
    }

    public String getAlipayWithdrawRealName() {
        return SPUtils.getInstance("personInfo").getString(ALIPAY_WITHDRAW_REALNAME);
    }

    public void setAlipayWithdrawRealName(String alipayWithdrawRealName) {
        SPUtils.getInstance("personInfo").put(ALIPAY_WITHDRAW_REALNAME, alipayWithdrawRealName);
    }

    public String getAlipayWithdrawAccountNo() {
        return SPUtils.getInstance("personInfo").getString(ALIPAY_WITHDRAW_ACCOUNTNO);
    }

    public void setAlipayWithdrawAccountNo(String alipayWithdrawAccountNo) {
        SPUtils.getInstance("personInfo").put(ALIPAY_WITHDRAW_ACCOUNTNO, alipayWithdrawAccountNo);
    }

    /**
     * Returns -1 when nothing has been stored, so callers can tell "never set" from a real
     * withdraw way.
     */
    public int getWithdrawWay() {
        return SPUtils.getInstance("personInfo").getInt(WITHDRAW_WAY, -1);
    }

    public void setWithdrawWay(int withdrawWay) {
        SPUtils.getInstance("personInfo").put(WITHDRAW_WAY, withdrawWay);
    }

    /**
     * Stored as a string and parsed by hasUnReadMsg.
     */
    public void setNoReadCount(String noReadCount) {
        SPUtils.getInstance("personInfo").put(NOREADCOUNT, noReadCount);
    }

    public String getNoReadCount() {
        return SPUtils.getInstance("personInfo").getString(NOREADCOUNT);
    }

    public void setReadtime(String readtime) {
        SPUtils.getInstance("personInfo").put(READTIME, readtime);
    }

    public String getReadtime() {
        return SPUtils.getInstance("personInfo").getString(READTIME);
    }

    /**
     * Clears the whole "personInfo" store: the login flag, token, profile, withdraw details and
     * read values. The "spUtils" check value is not touched.
     */
    public void clear() {
        SPUtils.getInstance("personInfo").clear();
    }

    /**
     * True only when the trimmed value is all digits and above zero. " 3 " gives true; "0", "-1",
     * "" and null give false.
     */
    public boolean hasUnReadMsg() {
        String data= SPUtils.getInstance("personInfo").getString(NewsManger.NOREADCOUNT);
        return (data!=null&&data.trim().matches("[\\d]+")&&Long.parseLong(data.trim())>0);
    }
}
