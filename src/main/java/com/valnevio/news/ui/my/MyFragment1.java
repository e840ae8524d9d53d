/*
 * Shows the account tab inside HomeActivity1. When the user is signed in it shows profile,
 * balance, inviter and invite-code views; when signed out it shows a sign-in panel. The choice
 * comes from LcApp.is_token through updateLoginState. The header starts transparent, and the
 * scroll listener raises its background alpha and switches the status bar mode as the user
 * scrolls. Account, income, unread-count, basic-info and bound-account requests run at creation,
 * on resume and when the tab becomes visible. Their callbacks write to UserManager and, when they
 * touch views, first check a bound field for null so that a late reply after onDestroyView is
 * dropped. Clicks go through onViewClicked, which opens screens or sends WeChat auth requests
 * through wxApi, and EventBus events received in onEvent refresh parts of the screen.
 */
package com.valnevio.news.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valnevio.news.R;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.bean.my.PersonInfoBean;
import com.valnevio.news.bean.my.UpdatePersonInfoBean;
import com.valnevio.news.bean.my.WithdrawIncomeBean;
import com.valnevio.news.module.event.HideInputCodeEvent;
import com.valnevio.news.module.event.LoginEvent;
import com.valnevio.news.module.event.TokenEvent;
import com.valnevio.news.module.event.UpdateBindMsgEvent;
import com.valnevio.news.module.event.UpdateUnReadCountEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.ui.login.AboutActivity;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.login.MobileLoginActivity;
import com.valnevio.news.ui.mycollect.MyCollectActivity1;
import com.valnevio.news.ui.mycomments.MyCommentsActivityNew;
import com.valnevio.news.ui.recruit.RecruitHowActivity;
import com.valnevio.news.ui.recruit.RecruitListActivity;
import com.valnevio.news.ui.recruit.RecruitWebActivity;
import com.valnevio.news.ui.task.GiftRainView;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.withdraw.BindMobileActivity;
import com.valnevio.news.ui.withdraw.WithdrawActivity;
import com.evvanix.base.common.ClickUtils;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.view.CircleImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MyFragment1 extends BaseFragment {

    @Bind(R.id.iv_phone)
    ImageView mPhone;
    @Bind(R.id.tv_nickname)
    TextView tvNickName;
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ll_un_login)
    LinearLayout llUnLogin;
    @Bind(R.id.ll_property)
    LinearLayout llProperty;
    @Bind(R.id.civ_head_img)
    CircleImageView civHeadImg;
    @Bind(R.id.tv_reward)
    TextView tvReward;
    @Bind(R.id.my_id)
    TextView tvId;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_no_readCount)
    TextView tvNoReadCount;
    @Bind(R.id.rl_input_code)
    RelativeLayout rlInputCode;
    @Bind(R.id.rl_my_top)
    RelativeLayout rlMyTop;
    @Bind(R.id.civ_parent)
    CircleImageView civParent;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    @Bind(R.id.tvParent)
    TextView tvParent;
    @Bind(R.id.rl_head_code)
    RelativeLayout rlHeadCode;
    @Bind(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @Bind(R.id.title_container)
    LinearLayout titleContainer;
    @Bind(R.id.view)
    View bgView;
    @Bind(R.id.scroll_view)
    MyScrollView scrollView;
    @Bind(R.id.tv_right_code)
    TextView tvRightCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_disciple)
    TextView tvDisciple;
    @Bind(R.id.tvContribute)
    TextView tvContribute;
    @Bind(R.id.ll_contain_income)
    LinearLayout llContainIncome;
    @Bind(R.id.rl_web)
    RelativeLayout rl_web;
    @Bind(R.id.task_tlsv)
    GiftRainView fallingView;
    @Bind(R.id.iv_pay)
    ImageView mPay;
    /**
     * Alpha starts at 0 in initView and afterwards follows scrollAlpha, which fades the white
     * header background in as the user scrolls.
     */
    private Drawable titleBackground;
    /**
     * Fades the divider under the header in step with the header background.
     */
    private ColorDrawable lineBackground;
    /**
     * The header opacity last computed by the scroll listener, from 0 to 255. It is 0 until the
     * first scroll, and updateLoginState and setUserVisibleHint read it to decide the title text
     * and the status bar mode.
     */
    private int scrollAlpha;
    /**
     * Set by loadMyData. It is true when either a WeChat id or an account number is on file, and
     * while it is true a tap on iv_pay does nothing.
     */
    private boolean hasWechatBound;
    /**
     * Set by loadMyData from the mobile field. While it is true, a tap on iv_phone does nothing.
     */
    private boolean hasPhoneBound;
    /**
     * Created in initView. sendWxLogin and sendWxBind dereference it, so clicks that reach them
     * depend on initView having run.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        // Every id that MyFragment1$$ViewBinder requires must exist in this layout, or the bind
        // fails.
        return R.layout.fragment_my2;
    }

    @Override
    public void initView(View root) {
        // createWXAPI and registerApp are given the same app id string, which the WeChat SDK uses
        // to route requests back to this app.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");

        // Hides the invite-code header early for signed-out users. updateLoginState, called below,
        // sets it again for both states.
        if (!LcApp.is_token) {
            rlHeadCode.setVisibility(View.GONE);
        }

        // The header background and divider start fully transparent, so at the top of the scroll
        // only the content behind them shows.
        titleBackground = new ColorDrawable(Color.parseColor("#ffffff"));
        lineBackground = new ColorDrawable(Color.parseColor("#F5F4FA"));
        titleBackground.setAlpha(0);
        lineBackground.setAlpha(0);
        // Pads the header down by the status bar height so its contents sit below the status bar
        // instead of under it.
        titleContainer.setPadding(0, DeviceUtils.getStatusBarHeight(), 0, 0);
        titleContainer.setBackgroundDrawable(titleBackground);
        line.setBackgroundDrawable(lineBackground);
        scrollView.setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 根据滚动距离计算标题栏透明度（0~255），实现渐变效果
                scrollAlpha = (int) DeviceUtils.clamp((float) (y * 1.5), 0, 255);
                // Worked example: y = 50 gives 75, y = 68 gives 102, y = 102 gives 153, and any y
                // of 170 or more is clamped to 255. The cast means this fragment must be hosted by
                // HomeActivity1.
                HomeActivity1 activity = (HomeActivity1) getActivity();
                // There are three bands. At or below 102 (y up to 68) the header is styled for a
                // transparent background, and at or above 153 (y from 102) it is styled for an
                // opaque one. Values between 103 and 152 switch nothing, so the header keeps the
                // last band's look.
                if (scrollAlpha <= 102) {
                    activity.setStatusBarMode(false);
                    if (LcApp.is_token) {
                        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        title.setText("");
                    } else {
                        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        title.setText("未登录");
                    }

                    tvCode.setVisibility(View.GONE);
                    ivCode.setVisibility(View.GONE);
                    ivSetting.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting));
                } else if (scrollAlpha >= 153) {
                    if (LcApp.is_token) {
                        tvCode.setVisibility(View.VISIBLE);
                        ivCode.setVisibility(View.VISIBLE);
                        tvCode.setVisibility(View.VISIBLE);
                        ivCode.setVisibility(View.VISIBLE);
                        // Once the header is opaque, a signed-in user sees the invite code and the
                        // nickname in the bar. setTextOrImage skips an empty nickname, so the
                        // title then keeps its previous text.
                        tvCode.setText(UserManager.getInstance().getInviteCode());
                        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.withdraw_income_hit));
                        setTextOrImage(title, UserManager.getInstance().getNickname());
                    } else {
                        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.withdraw_income_hit));
                    }
                    ivSetting.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_gray));
                    activity.setStatusBarMode(true);
                }
                // mutate() keeps the alpha change from reaching other drawables that share the
                // same constant state.
                titleBackground.mutate().setAlpha(scrollAlpha);
                lineBackground.mutate().setAlpha(scrollAlpha);
            }
        });
        // loadMyData fetches the bound-account flags and icons in the background, while
        // updateLoginState fills the views right away from what UserManager already holds.
        loadMyData();
        updateLoginState(LcApp.is_token);
        // The stored "is_web" flag alone decides whether the rl_web row is shown.
        if (PreferenceStore.getInstance().getBoolean("is_web")) {
            rl_web.setVisibility(View.VISIBLE);
        } else {
            rl_web.setVisibility(View.GONE);
        }
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it, so the rain animation starts on the main thread with image jb1.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fallingView.setImages(R.mipmap.jb1);
                fallingView.startFalling();
            }
        });
    }

    @Override
    protected boolean shouldLazyLoad() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Work here runs only when the tab becomes visible. It stops any video still playing,
        // redraws the login state and refreshes the server data.
        if (isVisibleToUser) {
            JCVideoPlayer.releaseAllVideos();
            updateLoginState(LcApp.is_token);
            HomeActivity1 activity = (HomeActivity1) getActivity();
            // Picks the status bar mode from the saved scrollAlpha using its own cut at 204: below
            // it passes false, otherwise true.
            if (scrollAlpha < 204) {
                activity.setStatusBarMode(false);
            } else {
                activity.setStatusBarMode(true);
            }
            // These refresh the balance and inviter figures and the unread badge. onResume also
            // calls the first two, so both paths can fire requests.
            loadAccountInfo();
            loadIncome();
            loadUnreadCount();
        }
    }

    /**
     * signedIn true fills the views from UserManager, and false clears the
     * user text and hides every signed-in view.
     */
    private void updateLoginState(boolean signedIn) {
        if (signedIn) {
            llContainIncome.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.VISIBLE);
            mPay.setVisibility(View.VISIBLE);
            mPhone.setVisibility(View.VISIBLE);
            llUnLogin.setVisibility(View.GONE);
            llProperty.setVisibility(View.VISIBLE);
            // setTextOrImage leaves a view unchanged when the cached value is empty, so views keep
            // earlier text or images until UserManager has data.
            setTextOrImage(tvNickName, UserManager.getInstance().getNickname());
            setTextOrImage(tvId, UserManager.getInstance().getUserId() + "");
            setTextOrImage(civHeadImg, UserManager.getInstance().getUserImg());
            rlMyTop.setVisibility(View.VISIBLE);
            // A scrollAlpha of 0 means the header is still transparent at the top, so the nickname
            // is left out of the title there.
            if (scrollAlpha == 0) {
                title.setText("");
            } else {
                title.setText(UserManager.getInstance().getNickname());
            }
            // A non-zero parentId means an inviter is already recorded. The parent row then
            // replaces the row for entering an invite code.
            if (UserManager.getInstance().getParentId() != 0) {
                rlInputCode.setVisibility(View.GONE);
                rlParent.setVisibility(View.VISIBLE);
            } else {
                rlInputCode.setVisibility(View.VISIBLE);
                rlParent.setVisibility(View.GONE);
            }
            rlHeadCode.setVisibility(View.VISIBLE);
            // Sets the header background to 0x26, which is 38 of 255. mutate() limits the change
            // to this view's drawable.
            rlHeadCode.getBackground().mutate().setAlpha(0x26);
            tvRightCode.setText(UserManager.getInstance().getInviteCode());
        } else {
            tvCode.setVisibility(View.GONE);
            ivCode.setVisibility(View.GONE);
            tvCode.setText("");
            tvNoReadCount.setText("");
            tvNoReadCount.setVisibility(View.GONE);
            title.setText("未登录");
            tvNickName.setText("");
            tvNickName.setVisibility(View.GONE);
            mPay.setVisibility(View.GONE);
            mPhone.setVisibility(View.GONE);
            llContainIncome.setVisibility(View.GONE);
            rlInputCode.setVisibility(View.GONE);
            llUnLogin.setVisibility(View.VISIBLE);
            rlInputCode.setVisibility(View.GONE);
            rlMyTop.setVisibility(View.GONE);
            rlParent.setVisibility(View.GONE);
            // Replaces any avatar Glide loaded earlier with the default image, so the previous
            // user's picture does not stay after sign-out.
            civHeadImg.setImageResource(R.mipmap.default_head);
            rlHeadCode.setVisibility(View.GONE);
            tvRightCode.setText("");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        // Each resume redraws the login state from LcApp.is_token and then re-requests basic info,
        // account info and income.
        super.onResume();
        LogUtils.debug("LcApp.is_token", LcApp.is_token);
        updateLoginState(LcApp.is_token);
        loadBasicInfo();
        // Asks LcApp to fetch the IP only while LcApp.ip is still null.
        if (LcApp.ip == null) {
            LcApp.getIp();
        }
        loadAccountInfo();
        loadIncome();
    }

    @OnClick({R.id.rl_online, R.id.ll_wxlogin, R.id.rl_movement, R.id.rl_head_code, R.id.iv_code, R.id.tv_code, R.id.civ_head_img, R.id.iv_pay, R.id.iv_phone,
            R.id.ll_phone_login, R.id.ll_property, R.id.ll_disciple, R.id.ll_contribut, R.id.rv_my_recruit, R.id.rl_wallet, R.id.rl_input_code, R.id.rl_message,
            R.id.rl_discuss, R.id.rl_issue, R.id.rl_foot_mark, R.id.rl_my_collect, R.id.rl_setting, R.id.iv_setting, R.id.rl_web})
    public void onViewClicked(View view) {
        // ClickUtils checks repeated taps per view id. A tap it reports as fast is dropped before
        // any branch runs.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // Most branches first check LcApp.is_token and send signed-out users to LoginActivity. The
        // exceptions are rl_online, the invite-code views, ll_wxlogin, ll_phone_login, rl_issue,
        // the setting views and rl_web, which act without that check.
        switch (view.getId()) {
            case R.id.rl_movement:
                if (LcApp.is_token) {
                    navigateTo(WonderfulMovementActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.rl_online:
                navigateTo(AboutActivity.class);
                break;
            // 我的邀请码
            case R.id.rl_head_code:
            case R.id.iv_code:
            case R.id.tv_code:
                // The target URL is the stored invitation base followed by ?code= and the user's
                // invite code. For example, an invite code AB12 produces base + "?code=AB12". It
                // is passed as a WebviewBean under the "url" extra.
                Intent intent = new Intent(getActivity(), RecruitHowActivity.class);
                WebviewBean bean = new WebviewBean();
                bean.setUrl(PreferenceStore.getInstance().getString("myInvitation ") + "?code=" + UserManager.getInstance().getInviteCode());
                bean.setTitle("什么是邀请码");
                intent.putExtra("url", bean);
                startActivity(intent);
                break;
            // 头像图片
            case R.id.civ_head_img:
                if (LcApp.is_token) {
                    navigateTo(PersonInfoActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            // 绑定微信按钮
            case R.id.iv_pay:
                if (LcApp.is_token) {
                    // Starts WeChat binding only when nothing is bound yet. A user who is already
                    // bound gets no response to the tap.
                    if (!hasWechatBound) {
                        if (DeviceUtils.isWeChatInstalled(getContext())) {
                            sendWxBind();
                        } else {
                            ToastUtils.show(getActivity(), "未安装微信客户端！");
                        }
                    }
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            // 绑定手机按钮
            case R.id.iv_phone:
                if (LcApp.is_token) {
                    if (!hasPhoneBound) {
                        navigateTo(BindMobileActivity.class);
                    }
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            // 微信登录
            case R.id.ll_wxlogin:
                // Signing in with WeChat needs the client installed; otherwise only a toast is
                // shown.
                if (DeviceUtils.isWeChatInstalled(getActivity())) {
                    sendWxLogin();
                } else {
                    ToastUtils.show(getActivity(), "未安装微信客户端！");
                }
                break;
            // 手机登陆
            case R.id.ll_phone_login:
                navigateTo(MobileLoginActivity.class);
                break;
            // 我的资产
            case R.id.ll_property:
                if (LcApp.is_token) {
                    navigateTo(WithdrawActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.ll_disciple:
                if (LcApp.is_token) {
                    // Reuses the intent variable declared in the invite-code case, which is in
                    // scope across the switch. Type 0 opens the disciple list, and type 3 below
                    // opens the contribution list.
                    intent = new Intent(getActivity(), RecruitListActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("action", "action");
                    startActivity(intent);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.ll_contribut:
                if (LcApp.is_token) {
                    intent = new Intent(getActivity(), RecruitListActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("action", "action");
                    startActivity(intent);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.rv_my_recruit:
                if (LcApp.is_token) {
                    navigateTo(RecruitWebActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.rl_wallet:
                if (LcApp.is_token) {
                    navigateTo(WithdrawActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.rl_input_code:
                if (LcApp.is_token) {
                    navigateTo(InputCodeActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.rl_message:
                if (LcApp.is_token) {
                    navigateTo(MessageInfoActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            //我的评论
            case R.id.rl_discuss:
                if (LcApp.is_token) {
                    navigateTo(MyCommentsActivityNew.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            //常见问题
            case R.id.rl_issue:
                navigateTo(CommonIssueActivity.class);
                break;
            //足迹
            case R.id.rl_foot_mark:
                if (LcApp.is_token) {
                    navigateTo(FootMarkActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            //我的收藏
            case R.id.rl_my_collect:
                if (LcApp.is_token) {
                    startActivity(new Intent(getActivity(), MyCollectActivity1.class));
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            //设置
            case R.id.rl_setting:
            case R.id.iv_setting:
                // Stores font = 1 before opening SettingActivity. Both setting ids share this
                // branch.
                PreferenceStore.getInstance().putInt("font", 1);
                navigateTo(SettingActivity.class);
                break;
            case R.id.rl_web:
                navigateTo(RecruitWebActivity.class);
                break;
        }

    }

    /**
     * Null or empty str leaves the view untouched. A TextView gets the string as text, an
     * ImageView gets it loaded by Glide as an image URL, and any other view type is ignored.
     */
    private void setTextOrImage(View view, String str) {
        if (!TextUtils.isEmpty(str))
            if (view instanceof TextView)
                ((TextView) view).setText(str);
            else if (view instanceof ImageView)
                Glide.with(getActivity()).load(str).into((ImageView) view);
    }

    /**
     * 获取账户财务信息
     */
    private void loadAccountInfo() {
        // Sent with only the token. A reply with code 1 fills the disciple count, the contribution
        // amount and the usable cash, and also caches usable cash in UserManager.
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/withdraw/getUserAccountInfo", params, new HTCallBack<HttpResponse<WithdrawIncomeBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<WithdrawIncomeBean, Object> data) {
                handleResponse(data);
            }

            private void handleResponse(HttpResponse<WithdrawIncomeBean, Object> response) {
                // tvTotal is null once onDestroyView has unbound the views, so a reply that
                // arrives late is dropped instead of touching them.
                if (tvTotal == null) return;
                if (response.getCode() == 1) {
                    tvDisciple.setText(response.getData().childCount + "");
                    tvContribute.setText(DeviceUtils.formatMoney(response.getData().childIncome));
                    tvTotal.setText(DeviceUtils.formatMoney(response.getData().usableCash));
                    UserManager.getInstance().setUsableCash(response.getData().usableCash);
                } else {
                    ToastUtils.show(getActivity(), response.getMsg() + "");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * 获取收益
     */
    private void loadIncome() {
        // A user id of 0 skips the request, so signed-out users trigger no income call.
        long userId = UserManager.getInstance().getUserId();
        if (userId != 0L) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId + "");
            params.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().get("/api/app/withdraw/income", params, new HTCallBack<HttpResponse<WithdrawIncomeBean, Object>>() {
                @Override
                public void onSuccess(HttpResponse<WithdrawIncomeBean, Object> data) {
                    handleResponse(data);
                }

                private void handleResponse(HttpResponse<WithdrawIncomeBean, Object> response) {
                    if (rlInputCode == null) return;
                    // Success needs both code 1 and isResult. Only a non-zero parentId changes the
                    // views; with parentId 0 the invite-code row keeps whatever visibility it
                    // already had.
                    if (response.getCode() == 1 && response.isResult()) {
                        LogUtils.debug("todayTotalIncome", response);
                        if (response.getData().parentId != 0) {
                            rlInputCode.setVisibility(View.GONE);
                            rlParent.setVisibility(View.VISIBLE);
                            // Caching parentId lets the next updateLoginState show the parent row
                            // without waiting for this request.
                            UserManager.getInstance().setParentId(response.getData().parentId);
                            Glide.with(getActivity()).load(response.getData().parentUserImg).into(civParent);
                            tvParent.setText(response.getData().parentNickname);
                        }
                    } else {
                        ToastUtils.show(getActivity(), response.getMsg());
                    }
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.show(getActivity(), e.getMessage());
                }
            });
        }
    }

    private void loadUnreadCount() {
        long userId = UserManager.getInstance().getUserId();
        if (userId != 0) {
            Map<String, Object> params = new HashMap<>();
            // The user id goes in here as a long, whereas loadIncome sends it as a string.
            params.put("userId", userId);
            params.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().post("/api/app/notice/getNoReadNoticeCount", params, new HTCallBack<HttpResponse<String, Object>>() {
                @Override
                public void onSuccess(HttpResponse<String, Object> data) {
                    handleResponse(data);
                }

                private void handleResponse(HttpResponse<String, Object> response) {
                    // Stores the raw count string, then posts UpdateUnReadCountEvent. When onEvent
                    // receives that event it shows or hides the badge, so this callback itself
                    // touches no views.
                    UserManager.getInstance().setUnreadCount(response.getData());
                    EventBus.getDefault().post(new UpdateUnReadCountEvent());
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.show(getActivity(), e.getMessage());
                }
            });
        }
    }

    /**
     * 获取用户基本信息
     */
    private void loadBasicInfo() {
        // Runs without a user-id guard, so it is also sent while signed out, with the current id
        // and token.
        Map<String, Object> params = new HashMap<>();
        params.put("id", UserManager.getInstance().getUserId() + "");
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get("/api/app/user/showBasicInfo", params, new HTCallBack<HttpResponse<UpdatePersonInfoBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<UpdatePersonInfoBean, Object> data) {
                handleResponse(data);
            }

            private void handleResponse(HttpResponse<UpdatePersonInfoBean, Object> response) {
                if (civHeadImg == null) return;
                // A non-empty nickname is only cached here. It reaches the views on the next
                // updateLoginState or header scroll. The avatar, in contrast, is loaded at once.
                if (!TextUtils.isEmpty(response.getData().nickname)) {
                    UserManager.getInstance().setNickname(response.getData().nickname);
                }
                if (!TextUtils.isEmpty(response.getData().userImg)) {
                    UserManager.getInstance().setUserImg(response.getData().userImg);
                    Glide.with(getActivity()).load(response.getData().userImg).into(civHeadImg);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(getActivity(), e.getMessage());
            }
        });
    }

    private void loadMyData() {
        Map<String, Object> params = new HashMap<>();
        // Fetches which accounts are linked. It runs from initView and again on UpdateBindMsgEvent
        // or LoginEvent.
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/mine/getMyDate", params, new HTCallBack<HttpResponse<PersonInfoBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<PersonInfoBean, Object> data) {
                handleResponse(data);
            }

            private void handleResponse(HttpResponse<PersonInfoBean, Object> response) {
                if (mPhone == null) return;
                // A mobile number marks the phone as bound. A WeChat id or an account number marks
                // hasWechatBound true, each with its own icon, and WeChat takes precedence when
                // both are present.
                if (response.isResult()) {
                    if (!TextUtils.isEmpty(response.getData().mobile)) {
                        mPhone.setImageResource(R.mipmap.phone);
                        hasPhoneBound = true;
                    } else {
                        mPhone.setImageResource(R.mipmap.h_phone);
                        hasPhoneBound = false;
                    }
                    if (!TextUtils.isEmpty(response.getData().WeChat)) {
                        mPay.setImageResource(R.mipmap.wechat);
                        hasWechatBound = true;
                    } else if (!TextUtils.isEmpty(response.getData().accountNumber)) {
                        mPay.setImageResource(R.mipmap.pay);
                        hasWechatBound = true;
                    } else {
                        mPay.setImageResource(R.mipmap.h_wechat);
                        hasWechatBound = false;
                    }
                } else {
                    ToastUtils.show(getActivity(), response.getMsg() + "");
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * This request differs from sendWxBind only in its state value, which is what tells a sign-in
     * reply apart from a bind reply.
     */
    private void sendWxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        wxApi.sendReq(req);
    }

    /**
     * Starts the given activity with no extras.
     */
    private void navigateTo(Class cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the @Bind fields and attaches the click listeners on rootView.
        // Until it runs, every bound field is null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onEvent(BaseEvent event) {
        // HideInputCodeEvent checks rlInputCode for null, because it can arrive after the views
        // are unbound.
        if (event instanceof HideInputCodeEvent) {
            if (rlInputCode != null) {
                rlInputCode.setVisibility(View.GONE);
            }
        } else if (event instanceof UpdateUnReadCountEvent) {
            // The badge shows UserManager's cached count only when hasUnreadCount is true.
            // Otherwise it is cleared and hidden.
            if (UserManager.getInstance().hasUnreadCount()) {
                String unReadCount = UserManager.getInstance().getUnreadCount();
                tvNoReadCount.setText(unReadCount);
                tvNoReadCount.setVisibility(View.VISIBLE);
            } else {
                tvNoReadCount.setText("");
                tvNoReadCount.setVisibility(View.GONE);
            }
        } else if (event instanceof TokenEvent) {
            // Redraws the views for the new token state first, then tells UserManager that the
            // token changed.
            updateLoginState(LcApp.is_token);
            UserManager.getInstance().onTokenChanged();
        } else if (event instanceof UpdateBindMsgEvent) {
            // A change to the bound accounts or a new sign-in re-requests the bound-account data,
            // so the iv_pay and iv_phone icons and flags update.
            loadMyData();
        } else if (event instanceof LoginEvent) {
            loadMyData();
        } else if (event instanceof LoginEvent) {
            loadMyData();
        }

    }

    /**
     * Uses state "bind_wx" so that the reply is handled as binding a WeChat account rather than
     * signing in.
     */
    private void sendWxBind() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bind_wx";
        wxApi.sendReq(req);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field. Late network callbacks then see null and skip their view
        // updates.
        ButterKnife.unbind(this);
    }
}
