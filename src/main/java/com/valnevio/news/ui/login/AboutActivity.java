/*
 * Shows a contact screen with a service phone number, a business phone number, an online chat
 * number, a dialog built from a stored URL, and the app version. When serviceMobile is stored,
 * contact values come from preferences; otherwise they come from the app-setting request, which
 * fills the fields when it succeeds. Tapping a row copies a number to the clipboard, opens a chat
 * link or shows the dialog. A tap does nothing when its value is empty or when it comes too soon
 * after the previous one.
 */
package com.valnevio.news.ui.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.AppBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.my.AboutHerdDialog;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;

import java.util.HashMap;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.tvBusiness)
    TextView tvBusiness;
    @Bind(R.id.tvOnline)
    TextView tvOnline;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.weixin_herd)
    RelativeLayout weixin_herd;
    @Bind(R.id.code_img)
    ImageView code_img;

    /**
     * These values are kept as fields so that onViewClicked can read them. An empty value turns
     * the matching tap into a no-op.
     */
    private String phoneNumber,qqNumber,businessPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {

       phoneNumber = PreferenceStore.getInstance().getString("serviceMobile");

       // Only serviceMobile decides between the stored values and the request. When it is stored,
       // the other two values are read from preferences even if they are empty.
       if(TextUtils.isEmpty(phoneNumber)){
           loadServiceSettings();
       }else{
           qqNumber = PreferenceStore.getInstance().getString("serviceQQ");
           businessPhone = PreferenceStore.getInstance().getString("serviceBusinessMobile");
           tvBusiness.setText(businessPhone);
           tvOnline.setText(qqNumber);
           tvPhone.setText(phoneNumber);
       }

        titleBar.setBarColor(Color.WHITE);
        titleBar.setTitle("联系我们", getResources().getColor(R.color.article_title_color));
        // The status bar is styled by device brand: two brands get their own dark-text handling,
        // and every other brand gets setStatusBarLight.
        if(DeviceUtils.getBrand().equals("vivo")){
            setStatusBarTextDark(true, "vivo");
        }else if(DeviceUtils.getBrand().equals("Xiaomi")){
            setMiuiStatusBarDark(this,true);
            setStatusBarFlags(false, false);

            LogUtils.debug("Xiaomi====", "Xiaomi");
        }else{
            setStatusBarLight(true);
        }

        // When the is_log preference is set, the version label gets a suffix after the version
        // name.
        if(PreferenceStore.getInstance().getBoolean("is_log")){
            tvVersion.setText("当前版本 V" + LcApp.getAppVersionName()+"测试服") ;
        }else{
            tvVersion.setText("当前版本 V" + LcApp.getAppVersionName()) ;
        }
        titleBar.setLeftIcon(R.mipmap.back);
        titleBar.setLeftVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.rl_business,R.id.rlPhone, R.id.rl_online, R.id.weixin_herd})
    public void onViewClicked(View view) {
        // isFastClick is keyed by view id, so a rapid repeat on the same row returns before the
        // switch runs.
        if (com.evvanix.base.helper.ClickHelper.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.rl_business:
                if(!TextUtils.isEmpty(businessPhone)){
                    copyToClipboard(businessPhone);
                }
                break;
            case R.id.rl_online:
                if(!TextUtils.isEmpty(qqNumber)){
                    openQqChat(qqNumber);
                }
                break;
            case R.id.rlPhone:
                if(!TextUtils.isEmpty(phoneNumber)){
                    copyToClipboard(phoneNumber);
                }
                break;
            case R.id.weixin_herd:

                // The dialog's URL is always read from preferences, including after the network
                // load.
                AboutHerdDialog dialog = new AboutHerdDialog(PreferenceStore.getInstance().getString("serviceQrcodeWxUrl"));
                dialog.show(this);
                break;
        }
    }

    private void openQqChat(String qqNumber) {
        // The chat link is a fixed intent URL with the number appended. It is started only when
        // DeviceUtils.isQQInstalled reports true; otherwise a toast is shown.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
        if (DeviceUtils.isQQInstalled(this)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url)));
        } else {
            ToastUtils.show(this, "请安装QQ客户端!");

        }
    }

    private void loadServiceSettings(){
        HashMap<String, Object> params = new HashMap<>();
        RequestHelper.getInstance().get("/api/app/setting/getAppSetting", params, new HTCallBack<HttpResponse<AppBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<AppBean, Object> httpResponse) {
                handleResponse(httpResponse);
            }

            public void handleResponse(HttpResponse<AppBean, Object> httpResponse) {
                // A code of 1 counts as success; any other code shows the server's message as a
                // toast.
                if(httpResponse.getCode() == 1){
                    // The three fields are assigned even when the label update below is skipped,
                    // so taps still act on any non-empty value.
                    phoneNumber = httpResponse.getData().getServiceMobile();
                    qqNumber = httpResponse.getData().getServiceQQ();
                    businessPhone = httpResponse.getData().getServiceBusinessMobile();

                    // Labels change only when all three values are present. If the chat number is
                    // empty, for example, all three labels keep their layout text.
                    if(!TextUtils.isEmpty(businessPhone) && !TextUtils.isEmpty(qqNumber) && !TextUtils.isEmpty(phoneNumber)){
                        tvBusiness.setText(businessPhone);
                        tvOnline.setText(qqNumber);
                        tvPhone.setText(phoneNumber);
                    }

                }else{
                    ToastUtils.show(getActivityContext(),httpResponse.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed request leaves the fields null, so every row tap except the dialog does
                // nothing.
                ToastUtils.show(getActivityContext(),e.getMessage());
            }
        });
    }


    public void copyToClipboard(String phoneNumber) {
        // The value is checked again here because the method is public and may be called from
        // elsewhere with empty text.
        if(!TextUtils.isEmpty(phoneNumber)){
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The first argument is only the clip's label; the pasted text is phoneNumber.
            ClipData clipData = ClipData.newPlainText("simple text copy", phoneNumber);
            cm.setPrimaryClip(clipData);
           ToastUtils.show(this,"复制成功");

        }

    }
}
