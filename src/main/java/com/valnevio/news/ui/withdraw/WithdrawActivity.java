/*
 * Runs the withdrawal screen. On start it requests the user's account totals, the first page of
 * income records and the recent-withdrawals feed, each through RequestHelper with its own
 * callback. The account reply fills the three amount labels and keeps usableCash, which the
 * collapsing app bar later shows in the title. Pull-to-refresh resets currentPage to 1 and pull-up
 * advances it; both then go through fetchIncomeDetail, whose callback either replaces or extends
 * incomeList and then stops the refresh indicators. Token errors open LoginActivity, and bus
 * events reload the account or close the screen.
 */
package com.valnevio.news.ui.withdraw;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.valnevio.news.bean.withdraw.IncomeDetailBean;
import com.valnevio.news.bean.withdraw.RecentWithdrawBean;
import com.valnevio.news.bean.withdraw.UserAccountBean;
import com.valnevio.news.module.event.TokenEvent;
import com.valnevio.news.module.event.WithdrawActionEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.utils.AppBarStateChangeListener;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;
import com.evvanix.base.utils.marqueen.MarqueeFactory;
import com.evvanix.base.utils.marqueen.MarqueeView;
import com.evvanix.base.view.MyClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Withdrawal centre screen. It shows the balance and income totals, a paged income list and a
 * marquee of recent withdrawals. It is also the listener passed to refreshLayout.setOnLoadMoreListener(this).
 */
public class WithdrawActivity extends BaseActivity implements OnLoadMoreListener {


    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.message_pao)
    LinearLayout message_pao;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.marqueeView)
    MarqueeView<LinearLayout, WithdrawNotice> marqueeView;
    @Bind(R.id.btn_withdraw)
    TextView btnWithdraw;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_total_income)
    TextView tvTotalIncome;
    @Bind(R.id.tv_today_income)
    TextView tvTodayIncome;
    private AppBarStateChangeListener appBarListener;
    private WithdrawAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Given to the adapter when it is created; the income callbacks add each page's records to
     * this list.
     */
    List<IncomeDetailBean> incomeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    /**
     * Set only from the account reply. Until that reply arrives it stays 0, so the collapsed title
     * shows the formatted zero amount.
     */
    private int usableCash;

    @Override
    public void initView() {
        titleBar.setTitle("提现中心");
        titleBar.setLeftIcon(R.mipmap.back_white);

        titleBar.setRightText("提现记录", new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(WithdrawActivity.this, WithdrawHistoryActivity.class));
            }
        }, Color.WHITE);

        titleBar.setRightIconVisibility(View.GONE);
        // 折叠时标题显示余额
        appBarListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                // Only the two end states change the title; any other state leaves the last title
                // in place.
                switch (state) {
                    case EXPANDED:
                        titleBar.setTitle("提现中心");
                        break;
                    case COLLAPSED:
                        // usableCash is read at the moment the bar collapses, so a balance
                        // reloaded after a withdrawal shows the next time it collapses.
                        titleBar.setTitle("余额" + DeviceUtils.formatMoney(usableCash));
                        break;
                }
            }
        };
        appbar.addOnOffsetChangedListener(appBarListener);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WithdrawAdapter(R.layout.withdraw_item, incomeList, this);
        recyclerView.setAdapter(adapter);
        // Load-more runs only on an explicit pull-up, not automatically when the end of the list
        // is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        final MyClassicsHeader header = new MyClassicsHeader(this);
        // All three header callbacks do nothing; the header's pull, refresh and release texts are
        // set below.
        MyClassicsHeader.HeaderListener headerListener = new MyClassicsHeader.HeaderListener() {
            @Override
            public void onRefreshing() {

            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onPullDown() {

            }
        };

        header.setPulldownText("下拉刷新");
        header.setRefreshText("正在刷新");
        header.setReleaseText("松开刷新");
        header.setListener(headerListener);
        refreshLayout.setRefreshHeader(header);

        // Refresh restarts paging at page 1, which makes the income callback replace the list
        // instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                fetchIncomeDetail();
            }
        });

        // Pull-up advances to the next page before fetching it; if that fetch fails, the error
        // callback steps currentPage back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                fetchIncomeDetail();
            }
        });

        DeviceUtils.setupView(message_pao, this);
    }

    @Override
    public void initListener() {
        showLoading();
        // The three requests are independent and their replies may arrive in any order. Each
        // callback updates only its own views.
        fetchUserAccount();
        fetchIncomeDetail();
        fetchRecentWithdraw();
        hideLoading();
    }

    //获取最近提现的人
    private void fetchRecentWithdraw() {
        // No parameters are sent, so the feed does not depend on the logged-in user.
        RequestHelper.getInstance().get("/api/app/withdraw/recentWithdraw", new HTCallBack<HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean>>() {
            @Override
            public void onSuccess(HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean> data) {
                handleRecentWithdraw(data);
            }

            private void handleRecentWithdraw(HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean> response) {
                List<RecentWithdrawBean> list = response.getData();
                showRecentWithdraws(list);
            }

            @Override
            public void onError(ApiException exception) {
                LogUtils.log(exception.getMessage());
                hideLoading();
                // A token failure is recognised only when both the numeric code and the message
                // match the string resources. The code resource is parsed as an int on each error.
                if (exception.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code))
                        && exception.getMessage().equals(getString(R.string.invalid_token))) {
                    startActivity(new Intent(WithdrawActivity.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Shared by refresh, pull-up and the income callback. The callback reads it to choose between
     * replacing and appending, so it must be changed before fetchIncomeDetail is called.
     */
    private int currentPage = 1;


    private void fetchIncomeDetail() {
        long userId = UserManager.getInstance().getUserId();
        // A userId of 0 is treated as not logged in, and no request is sent.
        if (userId != 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            // Pages hold ten records each. For example, after two pull-ups currentPage is 3 and
            // the third page of ten is requested.
            params.put("pageSize", 10);
            params.put("currentPage", currentPage);
            params.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().get("/api/app/withdraw/incomeDetail", params, new HTCallBack<HttpResponse<Object, IncomeDetailBean>>() {
                @Override
                public void onSuccess(HttpResponse<Object, IncomeDetailBean> data) {
                    handleIncomeDetail(data);

                }

                private void handleIncomeDetail(HttpResponse<Object, IncomeDetailBean> response) {
                    // Page 1 replaces the list: the adapter's data is cleared first, then the new
                    // records are added to incomeList.
                    if (currentPage == 1) {
                        adapter.getData().clear();
                        if (!response.getDataList().isEmpty()) {
                            incomeList.addAll(response.getDataList());
                        }
                    } else {
                        // Later pages are appended. For example, 10 rows plus a page of 7 gives 17
                        // rows.
                        incomeList.addAll(response.getDataList());
                        // An empty later page marks the end of the data with a no-data footer. The
                        // null check keeps a second empty page from adding another footer, and a
                        // non-empty page removes the footer again.
                        if (response.getDataList().isEmpty()) {
                            if (adapter.getFooterLayout() == null)
                                adapter.addFooterView(View.inflate(WithdrawActivity.this, R.layout.no_data_item, null));
                        } else {
                            adapter.removeAllFooterView();
                        }
                        refreshLayout.finishLoadMore();
                    }
                    // finishRefresh runs on every reply, so a page-1 reply after a pull-down also
                    // stops the refresh indicator.
                    refreshLayout.finishRefresh();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(ApiException e) {
                    LogUtils.log(e.getMessage());
                    // This is the same token check as in the recent-withdraw callback; any other
                    // error is shown to the user as a toast.
                    if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code))
                            && e.getMessage().equals(getString(R.string.invalid_token))) {
                        startActivity(new Intent(WithdrawActivity.this, LoginActivity.class));
                    } else {
                        ToastUtils.show(getContext(), e.getMessage());
                    }
                    // The failed page is asked for again by the next load-more.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // Both indicators are stopped on failure, because the failed call may have
                    // come from either refresh or pull-up.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    //获取用户收入情况
    private void fetchUserAccount() {
        long userId = UserManager.getInstance().getUserId();
        if (userId != 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", userId);
            params.put("token", UserManager.getInstance().getToken());
            RequestHelper.getInstance().get("/api/app/withdraw/income", params, new HTCallBack<HttpResponse<UserAccountBean, UserAccountBean>>() {
                @Override
                public void onSuccess(HttpResponse<UserAccountBean, UserAccountBean> data) {
                    //获取整个响应
                    handleUserAccount(data);
                }

                private void handleUserAccount(HttpResponse<UserAccountBean, UserAccountBean> response) {
                    UserAccountBean bean = response.getData();
                    LogUtils.log("bean==", bean);
                    // A null bean leaves the labels and usableCash at their previous values.
                    if (bean != null) {
                        tvTodayIncome.setText(DeviceUtils.formatMoney(bean.getTodayTotalIncome()));
                        // The same value feeds tvBalance and the title shown when the app bar is
                        // collapsed.
                        usableCash = bean.getUsableCash();
                        tvBalance.setText(DeviceUtils.formatMoney(usableCash));
                        tvTotalIncome.setText(DeviceUtils.formatMoney(bean.getTotalIncome()));
                    }
                }

                @Override
                public void onError(ApiException e) {
                    LogUtils.log(e.getMessage());
                    if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code))
                            && e.getMessage().equals(getString(R.string.invalid_token))) {
                        startActivity(new Intent(WithdrawActivity.this, LoginActivity.class));
                    }

                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void showRecentWithdraws(List<RecentWithdrawBean> list) {
        // A null list leaves the marquee as it was.
        if (list != null) {
            List<WithdrawNotice> mListWithdrawNotice = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                RecentWithdrawBean bean = list.get(i);
                String money = "通过" + bean.getWithdrawWayStr() + "提现" + DeviceUtils.formatMoney(bean.getWithdrawMoney()) + "元";
                // The time label is always the fixed text "刚刚"; the bean's withdraw time is only
                // logged.
                mListWithdrawNotice.add(new WithdrawNotice(bean.getNickname(), "刚刚", money));
                LogUtils.log("getWithdrawTime", bean.getWithdrawTime());
            }

            // A new factory is built on each call and given the full notice list, then handed to
            // the marquee, which starts flipping through it.
            MarqueeFactory<LinearLayout, WithdrawNotice> marqueeFactory = new WithdrawMarqueeFactory(this);
            marqueeFactory.setData(mListWithdrawNotice);
            marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
            marqueeView.setMarqueeFactory(marqueeFactory);
            marqueeView.startFlipping();
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        currentPage++;
        fetchIncomeDetail();
    }

    @OnClick({R.id.iv_share, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        // Both ids are bound to this method by the view binder. Each opens its own activity, and
        // any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_share:
                startActivity(new Intent(this, WithdrawShareActivity.class));
                break;
            case R.id.btn_withdraw:
                startActivity(new Intent(this, StartWithdrawActivity.class));
                break;
        }
    }

    @Override
    public void onEvent(BaseEvent event) {
        // After a withdrawal only the account totals are reloaded, so the balance and income
        // labels update while the income list stays as loaded.
        if (event instanceof WithdrawActionEvent) {//提现操作了
            fetchUserAccount();
        } else if (event instanceof TokenEvent) {//token失效,重新登录
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
