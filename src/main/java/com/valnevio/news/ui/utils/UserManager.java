/*
 * Singleton front for the logged-in user's data. Most getters and setters delegate to NewsManger.
 * Values it has no field for (profile id, real name, usable cash, login type and the withdraw
 * states) are read and written directly through SPUtils on the "personInfo" store. Many methods
 * are extra names for another method, so every alias reaches the same stored value. The class also
 * fetches the newbie quiz flag from the server into PreferenceStore.
 */
package com.valnevio.news.ui.utils;

import com.valnevio.news.bean.my.LoginEntityBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user. Values live in NewsManger's "personInfo" store, so both read the same login;
 * the few values NewsManger has no field for are kept in that store too. Each stored value has one
 * key, whatever name a caller reads it by.
 */
public class UserManager {

    /**
     * Keys for the values kept beside NewsManger's fields in the same store; renaming one loses
     * what earlier runs saved.
     */
    private static final String PROFILE_ID = "profileId";
    private static final String REAL_NAME = "realName";
    private static final String USABLE_CASH = "usableCash";
    private static final String LOGIN_TYPE = "loginType";
    private static final String WX_WITHDRAW_STATE = "wxWithdrawState";
    private static final String ALI_WITHDRAW_STATE = "aliWithdrawState";

    private static UserManager instance;

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private UserManager() {
    }

    private NewsManger store() {
        return NewsManger.getInstance();
    }

    private SPUtils sp() {
        // Looked up by name on each call; every extra value below goes through this store.
        return SPUtils.getInstance("personInfo");
    }

    /**
     * Stores the login or registration response.
     */
    public void saveUser(LoginEntityBean bean) {
        // The whole response goes to NewsManger.init and nothing is written to the extra keys
        // here, so profile id, real name and the like need their own setters.
        store().init(bean);
    }

    /**
     * Forgets the user: token, profile, withdraw accounts and unread count.
     */
    public void clearUserInfo() {
        // clearUser and logout also end here.
        store().clear();
    }

    public void clearUser() {
        clearUserInfo();
    }

    public void logout() {
        clearUserInfo();
    }

    public String getToken() {
        return store().getToken();
    }

    /**
     * -1 when nobody is logged in.
     */
    public long getUserId() {
        // The id is read only when isLogin is true; otherwise the answer is -1, whatever id is
        // stored.
        return store().isLogin() ? store().getId() : -1;
    }

    public long getId() {
        return getUserId();
    }

    public String getMobile() {
        return store().getMobile();
    }

    public void setMobile(String mobile) {
        store().setMobile(mobile);
    }

    public String getNickname() {
        return store().getNickname();
    }

    public String getNickName() {
        return getNickname();
    }

    public void setNickname(String nickname) {
        store().setNickname(nickname);
    }

    public void setUserName(String userName) {
        // User name and nickname are one stored value.
        setNickname(userName);
    }

    public String getUserImg() {
        return store().getUserImg();
    }

    public String getHeadImg() {
        return getUserImg();
    }

    public void setUserImg(String userImg) {
        store().setUserImg(userImg);
    }

    public void setSex(int sex) {
        store().setSex(sex);
    }

    public int getState() {
        return store().getState();
    }

    public void setState(int state) {
        store().setState(state);
    }

    /**
     * The invite code the user hands on is the union id of the login response.
     */
    public String getUnionId() {
        return store().getUnionId();
    }

    public String getInviteCode() {
        return getUnionId();
    }

    /**
     * The master who invited this user; 0 when none is bound.
     */
    public long getParentId() {
        return store().getParentId();
    }

    public long getMasterId() {
        return getParentId();
    }

    public long getInviterId() {
        // Master and inviter are both the parent id.
        return getParentId();
    }

    public void setParentId(long parentId) {
        store().setParentId(parentId);
    }

    public long getProfileId() {
        // Clamped at 0, so a negative stored value reads as 0.
        return Math.max(0, sp().getLong(PROFILE_ID));
    }

    public void setProfileId(long profileId) {
        sp().put(PROFILE_ID, profileId);
    }

    public String getRealName() {
        return sp().getString(REAL_NAME);
    }

    public void setRealName(String realName) {
        sp().put(REAL_NAME, realName);
    }

    public int getUsableCash() {
        // The same clamp: usable cash is never reported below 0.
        return Math.max(0, sp().getInt(USABLE_CASH));
    }

    public void setUsableCash(int usableCash) {
        sp().put(USABLE_CASH, usableCash);
    }

    public void setLoginType(int loginType) {
        sp().put(LOGIN_TYPE, loginType);
    }

    /**
     * Whether the new user's red packet is open (1) or not (2); kept as NewsManger's check value.
     */
    public void setRedPackType(int type) {
        store().setCheck(type);
    }

    public Integer getCheckStatus() {
        return store().getCheck();
    }

    // ---- unread notices ----

    public void setUnreadCount(String count) {
        // Every unread name writes and reads NewsManger's single no-read count string.
        store().setNoReadCount(count);
    }

    public void saveUnreadCount(String count) {
        setUnreadCount(count);
    }

    public String getUnreadCount() {
        return store().getNoReadCount();
    }

    public boolean hasUnreadCount() {
        // Whether anything is unread is decided by NewsManger from that stored count.
        return store().hasUnReadMsg();
    }

    public boolean hasUnread() {
        return hasUnreadCount();
    }

    public boolean hasUnreadMessage() {
        return hasUnreadCount();
    }

    /**
     * The token is gone: no unread notices are shown any more.
     */
    public void clearUnread() {
        // onTokenChanged and clearLoginState both end here, so a token change also clears the
        // unread count.
        setUnreadCount("");
    }

    public void onTokenChanged() {
        clearUnread();
    }

    public void clearLoginState() {
        clearUnread();
    }

    // ---- withdraw accounts ----

    /**
     * The way (1 WeChat, 2 Alipay) the user withdrew with last.
     */
    public int getLastWithdrawType() {
        return store().getLastWithdrawType();
    }

    public void setLastWithdrawType(int type) {
        store().setLastWithdrawType(type);
    }

    public int getWithdrawType() {
        // The withdraw type is the last withdraw type under another name.
        return getLastWithdrawType();
    }

    public void setWithdrawType(int type) {
        setLastWithdrawType(type);
    }

    public String getAlipayAccountNo() {
        return store().getAlipayWithdrawAccountNo();
    }

    public void setAlipayAccountNo(String accountNo) {
        // Only the local copy changes; AlipayBindWithDrawAccountActivity calls this after its bind
        // request succeeds.
        store().setAlipayWithdrawAccountNo(accountNo);
    }

    public void setAlipayWithdrawAccountNo(String accountNo) {
        setAlipayAccountNo(accountNo);
    }

    public String getAlipayRealName() {
        return store().getAlipayWithdrawRealName();
    }

    public void setAlipayRealName(String realName) {
        store().setAlipayWithdrawRealName(realName);
    }

    public void setAlipayWithdrawRealName(String realName) {
        setAlipayRealName(realName);
    }

    public String getWxRealName() {
        return store().getWxWithdrawRealName();
    }

    public void setWxRealName(String realName) {
        store().setWxWithdrawRealName(realName);
    }

    public void setWxWithdrawRealName(String realName) {
        setWxRealName(realName);
    }

    /**
     * 1 when the bound WeChat account can take withdrawals, 0 when its details are wrong.
     */
    public int getWxWithdrawState() {
        // Clamped at 0 like the other extra ints, so any negative value reads as not usable.
        return Math.max(0, sp().getInt(WX_WITHDRAW_STATE));
    }

    public void setWxWithdrawState(int state) {
        sp().put(WX_WITHDRAW_STATE, state);
    }

    public int getAliWithdrawState() {
        // The Alipay counterpart of the WeChat state; the bind screen sets it to 1 after a
        // successful bind.
        return Math.max(0, sp().getInt(ALI_WITHDRAW_STATE));
    }

    public void setAliWithdrawState(int state) {
        sp().put(ALI_WITHDRAW_STATE, state);
    }

    /**
     * Asks whether the newbie quiz is done and keeps the answer under "isfinishquestion", as the
     * home screen does.
     */
    public void fetchNewbieQuestion() {
        Map<String, Object> map = new HashMap<>();
        // Needs a saved token, and the call is asynchronous, so the stored flag changes some time
        // after this method returns.
        map.put("token", getToken());
        RequestHelper.getInstance().post("/api/app/user/checkNewbieQuestionInfo", map, new HTCallBack<HttpResponse<Boolean, Boolean>>() {
            @Override
            public void onSuccess(HttpResponse<Boolean, Boolean> response) {
                // A null answer leaves the earlier flag as it was, and errors are ignored the same
                // way.
                if (response.getData() != null) {
                    PreferenceStore.getInstance().putBoolean("isfinishquestion", response.getData());
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }
}
