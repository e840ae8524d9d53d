/*
 * Shows the user's task screen: a sign-in button with a day count, a horizontal strip of sign-in
 * days, and two task lists built from the app settings. initView fires two requests, one for the
 * sign-in history and one for the settings, before it attaches the list adapters. Their callbacks
 * then fill the backing lists and text views that those adapters read. Settings JSON strings
 * become TaskListItemBean rows through toBean: one row for the first-share task and three rows for
 * the other share tasks. A successful sign-in, started from the sign button, shows a reward dialog
 * and disables the button.
 */
package com.valnevio.news.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.AppBean;
import com.valnevio.news.bean.my.SignDayListItemBean;
import com.valnevio.news.bean.my.SignListListBean;
import com.valnevio.news.bean.my.SignSuccessBean;
import com.valnevio.news.bean.my.TaskListItemBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.recruit.RecyclerViewDivider;
import com.valnevio.news.ui.utils.NewsManger;
import com.valnevio.news.ui.utils.SystemUtils;
import com.valnevio.news.ui.withdraw.ComplexItemEntity;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.NoDoubleClickListener;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.animutil.AnimUtils;
import com.evvanix.base.utils.marqueen.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTaskAcitivity extends BaseActivity {
    private MarqueeView<LinearLayout, ComplexItemEntity> marqueeView;
    @Bind(R.id.message_pao)
    LinearLayout message_pao;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.rv_day_task_list)
    RecyclerView rvDayTaskList;
    @Bind(R.id.rv_new_task_list)
    RecyclerView rvNewTaskList;
    @Bind(R.id.tv_sign_day)
    TextView tvSignDay;
    /**
     * Backing list of the horizontal sign-in day strip, passed to SignDayListAdapter in
     * initSignList.
     */
    private List<SignDayListItemBean> dayList = new ArrayList<>();
    /**
     * Rows for rvNewTaskList, filled by initDayily with the three share tasks.
     */
    private List<TaskListItemBean> list = new ArrayList<>();
    /**
     * Rows for rvDayTaskList, filled by initFirstTask with the single first-share task.
     */
    private List<TaskListItemBean> dayLists = new ArrayList<>();
    /**
     * Set by signList to a value from 1 to 7. Zero entries and more than seven entries both give
     * 7.
     */
    private int signed;//当前签到几天了

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void initView() {
        marqueeView = (MarqueeView) findViewById(R.id.marqueeView);
        titlePanel.setTitle(getString(R.string.my_task));
        titlePanel.setBackView(R.mipmap.left_arrow);
        AnimUtils.anim(message_pao, 0, AnimUtils.dip2px(this, 30), 10000);
        // Both requests start before the adapters below are attached. initFirstTask and initDayily
        // call getAdapter() on their lists, so this works only if no response is delivered before
        // initView returns.
        signList();
        init();
        titlePanel.setRightText(getString(R.string.sign_rule), new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        // Each accepted tap sends a sign-in request. The button is disabled only after a
        // successful response, so taps made before that can send more requests.
        tvSign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                signIn();
            }
        });
        initSignList();
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        rvDayTaskList.setLayoutManager(customLinearLayoutManager);
        // With vertical scrolling turned off, the day task list does not scroll on its own.
        customLinearLayoutManager.setScrollEnabled(false);//禁止滑动
        // Both task adapters are built on the activity's own lists, so later add() calls followed
        // by notifyDataSetChanged show the new rows.
        TaskListAdapter dayTaskAdapter = new TaskListAdapter(this, R.layout.task_list_item, dayLists);
        rvDayTaskList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, SystemUtils.dp2px(1), ContextCompat.getColor(this, R.color.common_bg_gray)));
        rvDayTaskList.setAdapter(dayTaskAdapter);
        rvNewTaskList.setLayoutManager(new LinearLayoutManager(this));
        TaskListAdapter newListAdapter = new TaskListAdapter(this, R.layout.task_list_item, list);
        newListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        rvNewTaskList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, SystemUtils.dp2px(1), ContextCompat.getColor(this, R.color.common_bg_gray)));
        rvNewTaskList.setAdapter(newListAdapter);
    }

    private void initSignList() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        // Horizontal orientation lays the sign-in days out side by side in one row.
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layout);
        SignDayListAdapter dayListAdapter = new SignDayListAdapter(this, R.layout.sign_day_item, dayList);
        rvList.setAdapter(dayListAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    /**
     * Posts the saved token. On success, it reads todayMonty from the response data for the
     * dialog, so the data must be non-null, and then marks the button signed and disables it.
     */
    private void signIn() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", NewsManger.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/user/userSign", map, new HTCallBack<HttpResponse<SignSuccessBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<SignSuccessBean, Object> response) {
                ToastUtils.show(MyTaskAcitivity.this, "success");
                SignDialog.newInstance(response.getData().todayMonty).showDialog(MyTaskAcitivity.this);
                tvSign.setText("签到成功");
                tvSign.setEnabled(false);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Posts the token to the sign check endpoint. Any response delivered to onSuccess marks the
     * button signed and disables it, without reading the body.
     */
    private void check_user_sign() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", NewsManger.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/user/checkUserSign", map, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                tvSign.setText("签到成功");
                tvSign.setEnabled(false);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Fetches the app settings with no parameters and builds both task lists from them. Each call
     * appends rows without clearing, so a second call would show every task twice.
     */
    private void init() {
        Map<String, Object> map = new HashMap<>();
        RequestHelper.getInstance().get("/api/app/setting/getAppSetting", map, new HTCallBack<HttpResponse<AppBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<AppBean, Object> response) {
                LogUtils.i("response====", response);
                initFirstTask(response);
                initDayily(response);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Appends three rows to list in a fixed order (article share, video share, high-reward share),
     * then refreshes rvNewTaskList, which that list backs.
     */
    private void initDayily(HttpResponse<AppBean, Object> response) {
        String share_article_task = response.getData().getShare_article_task();
        String share_video_task = response.getData().getShare_video_task();
        String hight_reward_share_task = response.getData().getHight_reward_share_task();
        list.add(toBean(share_article_task));
        list.add(toBean(share_video_task));
        list.add(toBean(hight_reward_share_task));
        rvNewTaskList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Parses a JSON array string and copies five fields from its first element; any later elements
     * are ignored, and optString gives an empty string for a missing key. Example:
     * [{"title":"A","reward":"5"}] yields title A, reward 5, and empty type, action and content.
     * Malformed text or an empty array throws JSONException, which is printed, and the bean is
     * returned with none of these fields set here.
     */
    private TaskListItemBean toBean(String json) {
        TaskListItemBean bean = new TaskListItemBean();
        try {
            JSONArray jsonArray = new JSONArray(json);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            bean.type = jsonObject.optString("type");
            bean.title = jsonObject.optString("title");
            bean.reward = jsonObject.optString("reward");
            bean.action = jsonObject.optString("action");
            bean.content = jsonObject.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Adds the first-share task as the only row of dayLists and refreshes rvDayTaskList.
     */
    private void initFirstTask(HttpResponse<AppBean, Object> response) {
        String first_share_task = response.getData().getFirst_share_task();
        dayLists.add(toBean(first_share_task));
        rvDayTaskList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Loads the sign-in history for the token, fills signed, and writes the day count into
     * tvSignDay. A specific invalid-token error opens the login screen.
     */
    private void signList() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", NewsManger.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/user/findUserSignList", map, new HTCallBack<HttpResponse<Object, SignListListBean>>() {
            @Override
            public void onSuccess(HttpResponse<Object, SignListListBean> response) {
                // getDataList() must be non-null. Example: 3 entries give signed 3 and a label
                // showing 3. 0 entries give signed 7. 10 entries give signed 7, but the label
                // still shows 10 because the text uses size.
                int size = response.getDataList().size();
                if (size > 0 && size <= 7) {
                    signed = size;
                } else {
                    signed = 7;
                }
                tvSignDay.setText(String.format(getString(R.string.sign_day), size));
            }

            @Override
            public void onError(ApiException e) {
                // Login opens only when the code equals the invalid_code resource parsed as an int
                // and the message equals invalid_token. parseInt throws if that resource is not a
                // decimal integer, and e.getMessage() must be non-null. All other errors are
                // ignored.
                if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) && e.getMessage().equals(getString(R.string.invalid_token))) {
                    startActivity(new Intent(MyTaskAcitivity.this, LoginActivity.class));
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call, which runs after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Linear layout manager whose vertical scrolling can be switched off, used for the day task
     * list.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {

        /**
         * True by default, so the manager acts like a plain LinearLayoutManager until
         * setScrollEnabled(false) is called.
         */
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        /**
         * Both conditions must hold: the flag and the base manager's own vertical ability. A
         * horizontal manager therefore never scrolls vertically, whatever the flag.
         */
        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }
}
