/*
 * Settings screen that shows the push switch and cache size and handles nine click targets:
 * account binding, profile editing, font size, cache clearing, the agreement, update check, about,
 * suggestions, and login or logout. Views are filled by ButterKnife.bind in onCreate through
 * SettingActivity$$ViewBinder, and every click arrives in onViewClicked. Login state comes from
 * the static LcApp.is_token. It decides whether binding and editing are reachable and which exit
 * label is shown, and logout clears it together with the stored user info. The update check asks
 * the server and ends in a version dialog, a no-update dialog or a toast.
 */
package com.valnevio.news.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.valnevio.news.bean.update.VersionUpdateBean;
import com.valnevio.news.module.event.ExitEvent;
import com.valnevio.news.module.event.UpdateUnReadCountEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.module.push.JPushHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.login.AboutActivity;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.login.UserRegisterAgreementActivity;
import com.valnevio.news.ui.update.CheckUpdateDialog;
import com.valnevio.news.ui.update.VersionUpdateDlg;
import com.valnevio.news.ui.utils.CacheManager;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.common.FastClickChecker;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtil;
import com.evvanix.base.view.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity{
        /**
         * Filled by the binder. tvSize shows the cache size, and tvExit doubles as the
         * login/logout button.
         */
        @Bind(R.id.tv_size)
        TextView tvSize;
        @Bind(R.id.tv_exit)
        TextView tvExit;
        @Bind(R.id.switch_btn)
        SwitchButton switchBtn;

        @Override
        protected boolean hasTitleBar() {
                return true;
        }

        @Override
        protected int getLayoutId() {
                return R.layout.activity_setting;
        }

        @Override
        protected void initView() {

        }

        @Override
        protected void initData() {
                boolean pushEnabled = PreferenceStore.getInstance().getBoolean("push");
                //如果存储是打开的，就让开关打开
                switchBtn.setChecked(pushEnabled);

                String cacheSize = CacheManager.getInstance().getCacheSize(this);
                // An empty size string leaves the layout's default text in place.
                if (!TextUtils.isEmpty(cacheSize)) {
                        tvSize.setText(cacheSize);

                }
                titleBar.setLeftIcon(R.mipmap.left_arrow);
                titleBar.setTitle("设置");

                // The label follows the same flag that the tv_exit branch in onViewClicked tests:
                // logout text when a token is held, login text otherwise.
                if (LcApp.is_token) {
                        tvExit.setText("退出登陆");
                } else {
                        tvExit.setText("立即登陆");
                }

                // The listener is attached only after setChecked above, so restoring the stored
                // state neither writes the preference nor calls JPush; only later toggles do.
                switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                                // This stored flag is what initData reads to set the switch the
                                // next time the screen opens.
                                PreferenceStore.getInstance().putBoolean("push", isChecked);
                                setPushEnabled(isChecked);
                        }
                });
        }

        private void setPushEnabled(boolean enabled) {
                JPushHelper.getInstance().changeJPushStatus(enabled);
        }

        @Override
        public void onEvent(BaseEvent event) {

        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // ButterKnife.bind(this) looks the ids up in this activity, so it runs after
                // super.onCreate; until then tvSize, tvExit and switchBtn are null.
                ButterKnife.bind(this);
        }

        @OnClick({R.id.ll_bind, R.id.tv_exit, R.id.ll_edit, R.id.font_set, R.id.ll_clear, R.id.ll_protocol, R.id.ll_update, R.id.ll_about, R.id.ll_suggest})
        public void onViewClicked(View view) {
                // Returns early when FastClickChecker, given this view's id, reports a fast click.
                // This check comes on top of the debouncing already done by the binder's
                // listeners.
                if (FastClickChecker.isFastClick(view.getId())) {
                        return;
                }
                switch (view.getId()) {
                        case R.id.ll_bind:
                                // Account binding and profile editing need a login; without one,
                                // LoginActivity opens instead.
                                if (LcApp.is_token) {
                                        openActivity(AccountBindActivity.class);
                                } else {
                                        openActivity(LoginActivity.class);
                                }
                                break;
                        case R.id.ll_edit:
                                if (LcApp.is_token) {
                                        openActivity(DataModifyActivity.class);
                                } else {
                                        openActivity(LoginActivity.class);
                                }
                                break;
                        case R.id.font_set:
                                Intent intent = new Intent(this, FontSizeSetActivity.class);
                                startActivity(intent);
                                break;

                        case R.id.ll_clear:
                                // After clearing, the label is set to a fixed 0.00MB instead of
                                // measuring the cache again.
                                CacheManager.getInstance().clearCache(SettingActivity.this);
                                tvSize.setText("0.00MB");
                                break;
                        case R.id.ll_protocol:
                                openActivity(UserRegisterAgreementActivity.class);
                                break;
                        case R.id.ll_update:
                                checkUpdate();
                                break;
                        case R.id.ll_about:
                                openActivity(AboutActivity.class);
                                break;
                        case R.id.ll_suggest:
                                openActivity(AccountSuggestActivity.class);
                                break;
                        case R.id.tv_exit:
                                // Logout: the flag and user info are cleared,
                                // UpdateUnReadCountEvent and then ExitEvent are posted on the
                                // default EventBus, and this screen finishes.
                                if (LcApp.is_token) {
                                        LcApp.is_token = false;
                                        UserManager.getInstance().clearUserInfo();
                                        EventBus.getDefault().post(new UpdateUnReadCountEvent());
                                        EventBus.getDefault().post(new ExitEvent());
                                        finish();
                                } else {
                                        UserManager.getInstance().clearUserInfo();
                                        openActivity(LoginActivity.class);
                                        LcApp.is_token = false;
                                        EventBus.getDefault().post(new UpdateUnReadCountEvent());
                                        finish();
                                }
                                break;
                }
        }

        private void checkUpdate() {
                Map<String, Object> params = new HashMap<>();
                // The app's version name is sent under the key versionCode.
                params.put("versionCode", LcApp.getAppVersionName());
                RequestHelper.getInstance().get("/api/app/setting/checkUpdate", params, new HTCallBack<HttpResponse<VersionUpdateBean, VersionUpdateBean>>() {
                        @Override
                        public void onSuccess(HttpResponse<VersionUpdateBean, VersionUpdateBean> data) {
                                handleUpdateResponse(data);
                        }

                        @Override
                        public void onError(ApiException ex) {
                                // A failure whose message exactly matches the
                                // already-latest-version text shows CheckUpdateDialog; any other
                                // error message is shown as a toast.
                                if (ex.getMessage().equals("已经是最新版本")) {
                                        new CheckUpdateDialog().onAttach(SettingActivity.this);
                                } else {

                                        ToastUtil.show(SettingActivity.this, ex.getMessage());
                                }
                        }

                        public void handleUpdateResponse(HttpResponse<VersionUpdateBean, VersionUpdateBean> resp) {
                                // Only non-null data opens VersionUpdateDlg; a success with null
                                // data shows nothing.
                                if (resp.getData() != null) {
                                        new VersionUpdateDlg(resp.getData()).onAttach(SettingActivity.this);
                                }
                        }
                });
        }

        /**
         * Starts the given activity with a plain explicit Intent and no extras.
         */
        private void openActivity(Class activityClass) {
                Intent startIntent = new Intent();
                startIntent.setClass(this, activityClass);
                startActivity(startIntent);
        }
}
