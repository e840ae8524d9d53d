/*
 * Shows a ranking screen made of a personal-figures header and a paged leaderboard list. initView
 * hands the list to RankNewAdapter, hooks up the click listeners and adds a scroll listener that
 * asks for the next page at the end of the list. initData then opens a loading dialog and fires
 * both requests. The request parameters come from shared state (currentPage, rankType and the
 * period code type), which the tab clicks and the period dialog callback change. Each of those
 * resets currentPage to 1 before requesting, so the new ranking replaces the rows instead of being
 * appended to them.
 */
package com.valnevio.news.ui.rank;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.valnevio.news.R;
import com.valnevio.news.bean.rank.RankBean;
import com.valnevio.news.bean.rank.RankPerson;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.utils.NewsManger;
import com.valnevio.news.ui.withdraw.ComplexItemEntity;
import com.valnevio.news.ui.withdraw.ComplexViewMF;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.marqueen.MarqueeFactory;
import com.evvanix.base.utils.marqueen.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the period and tab views, and as the RankComDialog listener
 * that receives the chosen period in setListner.
 */
public class RankFragment extends BaseFragment implements View.OnClickListener, RankComDialog.Listener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rank_time)
    FrameLayout rank_time;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.my_user_name)
    TextView my_user_name;
    @Bind(R.id.my_income)
    TextView my_income;
    @Bind(R.id.ranking)
    TextView ranking;
    @Bind(R.id.commission)
    TextView commission;
    @Bind(R.id.person_num)
    TextView person_num;
    @Bind(R.id.my_come)
    TextView my_come;
    @Bind(R.id.share)
    TextView share;
    @Bind(R.id.icon)
    ImageView icon;
    /**
     * This is the starting list given to the adapter. Once setList runs, the adapter holds the
     * response list instead, so this one no longer mirrors what is shown.
     */
    List<RankBean.DataBean> list = new ArrayList<>();
    private RankNewAdapter adapter;
    private List<RankBean> beans;
    //请求用--------------------------------
    private int currentPage = 1;
    private int rankTime = 1;
    private int rankType = 1;//1排行榜列表,2分享数据排行榜)
    //-------------------------------------
    public static final int WEEK = 2;
    /**
     * These constants match the codes the requests send: MONTH and WEEK for the period, BY_INCOME
     * and BY_SHARE_COUNT for rankType.
     */
    public static final int MONTH = 1;
    public static final int BY_INCOME = 1;
    public static final int BY_SHARE_COUNT = 2;
    /**
     * Holds the last personal figures from /api/app/rank/person. It is replaced on every
     * successful response, even when the code is not 1.
     */
    RankPerson.DataBean personData;
    /**
     * Period code shared by both requests: it is sent as rankType to the person endpoint and as
     * rankTime to the list endpoint, with 1 for month and 2 for week.
     */
    int type = 1;
    /**
     * Selection state handed to RankComDialog. It is seeded with entry 1 mapped to "1" in initView
     * and replaced by the dialog's getmap result.
     */
    Map<Integer, String> map = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_new;
    }

    @Override
    protected boolean isAttachTitle() {
        return false;
    }

    @Override
    public void initView(View view) {
        // The scroll listener below casts this manager back to LinearLayoutManager, so it must
        // stay a linear one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RankNewAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        rank_time.setOnClickListener(this);
        map.put(1, "1");
        my_come.setOnClickListener(this);
        // my_come starts selected to match rankType 1, which is the ranking the first request asks
        // for.
        my_come.setSelected(true);
        share.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // With an empty list the total is 0, so totalItemCount - 1 is -1, which equals the
                // -1 that findLastVisibleItemPosition returns when nothing is laid out. The
                // visibleItemCount > 0 check stops that case from loading a page. Example: with 10
                // rows, a page is requested once scrolling stops with row 9 visible.
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // 滚动停止且已到最后一条时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition == totalItemCount - 1
                        && visibleItemCount > 0) {
                    // The page number is advanced before the request reads it, so the call asks
                    // for the next page.
                    currentPage++;
                    requestRankList();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only the person request's callbacks dismiss this dialog; the list request leaves it
        // alone.
        showLoadingDialog();
        postPersonData();
        requestRankList();//排行榜
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    private void postPersonData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", NewsManger.getInstance().getId() + "");
        params.put("rankType", type + "");
        params.put("token", NewsManger.getInstance().getToken());
        // The logged copy drops the token, while params itself still sends it.
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUtils.i("params===", logParams + "");
        RequestHelper.getInstance().post("/api/app/rank/person", params, new HTCallBack<HttpResponse<RankPerson.DataBean, RankPerson.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<RankPerson.DataBean, RankPerson.DataBean> response) {
                // The dialog is dismissed before the code check, so any response closes it.
                dismissLoadingDialog();
                personData = response.getData();
                LogUtils.i("datalist===", personData + "");
                if (response.getCode() == 1) {//请求成功
                    LogUtils.i("datalist===", personData + "");
                    my_user_name.setText(personData.getNickName());
                    Glide.with(getActivity()).load(personData.getUserImg()).into(icon);
                    ranking.setText(personData.getRank() + "");
                    commission.setText(personData.getTotalCommissionCount() + "");
                    person_num.setText(personData.getTotalUserCount() + "");
                    my_income.setText(personData.getIncome() + "");
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                // Only an error code equal to the invalid_code string resource, with a message
                // equal to invalid_token, opens the login screen. Any other error just closes the
                // dialog and shows nothing.
                if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code))) {
                    if (e.getMessage().equals(getString(R.string.invalid_token))) {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));

                    }
                }
            }
        });

    }

    /*
        * 排行榜
        * */
    private void requestRankList() {
        // Reads currentPage, rankType and type at call time, so callers set those before calling.
        // The page size is fixed at 10.
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);//当前页
        params.put("pageSize", 10);//每页多少条
        params.put("rankType", rankType);// (1排行榜列表,2分享数据排行榜)
        params.put("rankTime", type);  //1,month; 2,week
        LogUtils.i("params===", params + "");
        RequestHelper.getInstance().post("/api/app/rank/all", params, new HTCallBack<HttpResponse<List<RankBean.DataBean>, List<RankBean.DataBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<RankBean.DataBean>, List<RankBean.DataBean>> listListHttpResponse) {

                // A code other than 1 leaves the rows untouched and shows no message.
                if (listListHttpResponse.getCode() == 1) {//成功
                    //取到数据
                    List<RankBean.DataBean> listdata = listListHttpResponse.getData();
                    LogUtils.i("listListHttpResponse==", listListHttpResponse + "");
                    // Page 1 replaces the adapter's rows, even when it is empty, and later pages
                    // are appended; an empty later page changes nothing.
                    if (!listdata.isEmpty() || currentPage == 1) {
                        if (currentPage == 1) {//第一页数据
                            adapter.setList(listListHttpResponse.getData());
                        } else {
                            // addList appends into whichever list setList last installed.
                            adapter.addList(listListHttpResponse.getData());
                        }
                    }
                }

            }

            @Override
            public void onError(ApiException e) {
                // The page that failed is asked for again on the next scroll to the end.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Shows the error text for any failure, including page 1.
                ToastUtils.show(getActivity(), e.getMessage());
            }
        });
    }

    private MarqueeView<LinearLayout, ComplexItemEntity> marqueeView;

    private void initMarqueeView() {
        List<ComplexItemEntity> complexDatas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            complexDatas.add(new ComplexItemEntity("标题 " + i, "时间 " + i, "111"));
        }

        MarqueeFactory<LinearLayout, ComplexItemEntity> marqueeFactory = new ComplexViewMF(getActivity());
        marqueeFactory.setData(complexDatas);
        marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rank_time:
                // The listener is set after showDialog, and the chosen period comes back through
                // setListner.
                RankComDialog dialog = new RankComDialog(map);
                dialog.showDialog(getActivity());
                dialog.setListener(this);
                // map is reassigned right after the dialog is shown, taking whatever the dialog's
                // map holds at that moment.
                map = dialog.getmap();
                break;
            case R.id.my_come:
                // Switching tabs resets to page 1, so the new ranking replaces the rows rather
                // than being appended.
                currentPage = 1;
                my_come.setSelected(true);
                share.setSelected(false);
                rankType = 1;
                requestRankList();
                break;
            case R.id.share:
                currentPage = 1;
                share.setSelected(true);
                my_come.setSelected(false);
                // rankType 2 asks for the share-count ranking instead of the income list.
                rankType = 2;
                requestRankList();
                break;
        }
    }

    @Override
    public void setListner(int position) {
        // Only position 1 means month; any other position is treated as week. Both branches reload
        // the personal figures for the new period and reset to page 1 so it replaces the list.
        if (position == 1) {
            tv_time.setText("本月");
            type = 1;
            currentPage = 1;
            postPersonData();
            requestRankList();
        } else {
            tv_time.setText("本周");
            type = 2;
            currentPage = 1;
            postPersonData();
            requestRankList();

        }
    }
}
