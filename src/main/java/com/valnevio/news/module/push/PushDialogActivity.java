/*
 * Shows a pushed message as a centered dialog-style screen. initView reads the JSON in the
 * "cn.jpush.android.EXTRA" extra and takes type and action from its nested "detail" object. It
 * sets the text and, for anything but system announcements, builds a HomeBean for the target
 * screen. onViewClicked either just closes (ignore) or opens the screen chosen by type and action
 * and then closes. finish turns off the exit animation and writes the "is_finish" preference that
 * PushMsgReceiver checks before it schedules another dialog.
 */
package com.valnevio.news.module.push;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.ui.home.ArticleActivity;
import com.valnevio.news.ui.my.MessageInfoActivity;
import com.valnevio.news.ui.my.WonderfulMovementActivity;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.video.VideoDetailActivity;
import com.evvanix.base.utils.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDialogActivity extends AppCompatActivity {


    @Bind(R.id.tv_content)
    TextView tvContent;

    @Bind(R.id.doticeContainer)
    RelativeLayout doticeContainer;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Stays null for type 6 and when parsing fails; only the article and video routes pass it on.
     */
    private HomeBean homeBean;


    private int type; //1为文章 ，2为视频 ，6为系统公告
    /**
     * 1 opens the article or video detail screen, 2 opens WonderfulMovementActivity; type 6
     * ignores it.
     */
    private int action;


    protected int getContentLayoutId() {
        return R.layout.push_dialog;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        // Binding must come before initView, which reads doticeContainer, tvTitle and tvContent.
        ButterKnife.bind(this);
        initView();

    }


    protected void initView() {

        // The cast assumes the container's parent is a FrameLayout; the params are changed in
        // place before the first layout pass, so the new width and gravity apply when the screen
        // is first measured.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) doticeContainer.getLayoutParams();
        // Example: on a 1080-pixel-wide screen the container becomes 864 pixels wide.
        layoutParams.width = (int) (DeviceUtils.getScreenWidth() * 0.8);
        layoutParams.gravity = Gravity.CENTER;

        // Without this extra, type and action stay 0, tvTitle and tvContent are left unset, and
        // the look button only closes the screen.
        String json = getIntent().getStringExtra("cn.jpush.android.EXTRA");
        try {
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                String detail = jsonObject.optString("detail");
                // "detail" holds JSON text rather than an object; if it is missing or not valid
                // JSON, the constructor throws and the catch below leaves type and action at 0.
                JSONObject jsonDetail = new JSONObject(detail);
                type = jsonDetail.optInt("type");
                action = jsonDetail.optInt("action");
                if (type == 6) {
                    String msg = jsonDetail.optString("content");
                    // An empty announcement leaves tvTitle and tvContent unset.
                    if (!TextUtils.isEmpty(msg)) {
                        tvTitle.setText("系统公告");
                        tvContent.setText(msg);
                    }
                } else {
                    // optInt and optString give 0 and an empty string for missing keys, so absent
                    // fields do not throw.
                    int price = jsonDetail.optInt("price");
                    int id = jsonDetail.optInt("id");
                    String readCount = jsonDetail.optString("readCount");
                    int categoryId = jsonDetail.optInt("categoryId");
                    String h5Urls = jsonDetail.optString("h5Urls");
                    String contentUrls = jsonDetail.optString("contentUrls");
                    String palyTime = jsonDetail.optString("palyTime");
                    String title = jsonDetail.optString("title");//标题
                    // The video bean carries contentUrls in the URL slot and the title last, while
                    // the other bean carries h5Urls and a final 1; the target screens receive them
                    // under different extra keys.
                    if (type == 2) {
                        homeBean = new HomeBean(DeviceUtils.formatPrice(price), categoryId + "", contentUrls, id, readCount, palyTime, contentUrls, title);
                    } else {
                        homeBean = new HomeBean(DeviceUtils.formatPrice(price), categoryId + "", h5Urls, id, readCount, palyTime, contentUrls, 1);
                    }
                    tvContent.setText(title);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @OnClick({R.id.tv_look, R.id.tv_ignore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //忽略
            case R.id.tv_ignore:

                finish();
                break;
            //跳转
            case R.id.tv_look:
                Intent intent = new Intent();
                // Articles: action 1 opens the article with its bean, 2 opens
                // WonderfulMovementActivity, and any other value opens nothing before the screen
                // closes.
                if (type == 1) {
                    if (action == 1) {
                        intent.setClass(this, ArticleActivity.class);
                        intent.putExtra("homebean", homeBean);
                        startActivity(intent);
                    } else if (action == 2) {
                        intent.setClass(this, WonderfulMovementActivity.class);
                        startActivity(intent);
                    }

                } else {
                    // Announcements open the message list and leave the switch early, skipping the
                    // action checks below.
                    if (type == 6) {
                        intent.setClass(this, MessageInfoActivity.class);
                        intent.putExtra("tab", "tab");
                        startActivity(intent);
                        finish();
                        break;
                    }
                    if (type == 2 && action == 1) {

                        intent.setClass(this, VideoDetailActivity.class);
                        intent.putExtra("videoBean", homeBean);
                        startActivity(intent);
                    }
                    // Not tied to a type: for example type 2 or type 3 with action 2 both open
                    // WonderfulMovementActivity.
                    if (action == 2) {
                        intent.setClass(this, WonderfulMovementActivity.class);
                        startActivity(intent);
                    }

                }
                finish();
                break;
        }

    }


    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Whatever animations a caller passes, none are played.
        super.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // Called before super.finish so the exit happens without a transition.
        overridePendingTransition(0, 0);
        super.finish();
        // Written on every close, including the ignore path, so the receiver can schedule the next
        // pushed dialog.
        PreferenceStore.getInstance().put("is_finish", true);

    }

}
