/*
 * Drives the withdraw center screen. initData shows a loading dialog and starts three requests
 * without waiting on any of them. Account totals fill the balance texts and usableCash, the first
 * ten-row page of income details fills the list behind the RecyclerView, and recent withdrawals
 * feed the scrolling marquee. Pulling up for more raises currentPage and asks for the next page,
 * which is appended to the same list. The app bar listener swaps the title between a fixed heading
 * and the formatted balance, and the two bound clicks open the share screen or the withdraw screen
 * with the shown balance text.
 */
package com.valnevio.news.ui.withdraw;

import android.content.Intent;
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
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.utils.AppBarStateChangeListener;
import com.valnevio.news.ui.utils.NewsManger;
import com.valnevio.news.ui.utils.SystemUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.fragment.BaseFragment;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.NoDoubleClickListener;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.animutil.AnimUtils;
import com.evvanix.base.utils.marqueen.MarqueeFactory;
import com.evvanix.base.utils.marqueen.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawFragment extends BaseFragment implements OnLoadMoreListener {

    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.message_pao)
    LinearLayout message_pao;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.marqueeView)
    MarqueeView<LinearLayout, ComplexItemEntity> marqueeView;
    @Bind(R.id.btn_withdraw)
    TextView btnWithdraw;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_total_income)
    TextView tvTotalIncome;
    @Bind(R.id.tv_today_income)
    TextView tvTodayIncome;
    LinearLayoutManager linearLayoutManager;
    /**
     * Shared with withdrawAdapter; pages are only appended, never cleared, so it holds every row
     * loaded so far.
     */
    List<IncomeDetailBean> list = new ArrayList<>();
    private WithdrawAdapter withdrawAdapter;
    /**
     * Page number sent to the server, starting at 1; onLoadMore raises it before a request, and
     * onError lowers it again for a failed later page.
     */
    private int currentPage = 1;
    /**
     * Raw usable amount from the account response, 0 until it arrives; it is formatted with
     * SystemUtils.getPrice both for the balance text and for the collapsed title.
     */
    private int usableCash;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw;
    }


    @Override
    protected boolean isAttachTitle() {
        return true;
    }

    private AppBarStateChangeListener listener;

    @Override
    public void initView(View view) {
        titlePanel.setTitle("提现中心");
        titlePanel.setRightText("提现记录", new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(getActivity(), WithdrawHistoryActivity.class));
            }
        });
        titlePanel.setLineVisible(View.GONE);
        // On collapse the title shows the balance from usableCash at that moment; the IDLE state
        // keeps whichever title was set last.
        listener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state,int currentSize) {
                switch (state) {
                    case EXPANDED:
                        //展开状态
                        titlePanel.setTitle("提现中心");
                        break;
                    case COLLAPSED:
                        titlePanel.setTitle("余额 $"+ SystemUtils.getPrice(usableCash));
                        //折叠状态
                        break;
                    case IDLE:
                        //中间状态
                        break;
                }
            }
        };
        appbar.addOnOffsetChangedListener(listener);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        withdrawAdapter = new WithdrawAdapter(R.layout.withdraw_item, list, getActivity());
        recyclerView.setAdapter(withdrawAdapter);
        // Pull-to-refresh is off and loading more is not started automatically, so a new page is
        // fetched only when the user pulls up past the list end, which calls onLoadMore.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views are bound, when message_pao is still null.
        if (message_pao != null) {
            AnimUtils.anim(message_pao, 0, AnimUtils.dip2px(getActivity(), 30), 500);
        }
    }

    @Override
    public void initData() {
        // The recent-withdraw request dismisses this dialog when it succeeds or fails.
        showLoadingDialog();
        initUserAccountData();
        initIncomeDetail();
        initRecentWithdraw();
    }

    private void initRecentWithdraw() {
        RequestHelper.getInstance().get("/api/app/withdraw/recentWithdraw", new HTCallBack<HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean>>() {
            @Override
            public void onSuccess(HttpResponse<List<RecentWithdrawBean>, RecentWithdrawBean> recentWithdrawHttpResponse) {
                dismissLoadingDialog();
                initMarqueeView(recentWithdrawHttpResponse.getData());
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                LogUtils.e(e.getMessage());
                // A token-expired error, matched by both the code and the message from resources,
                // sends the user to the login screen; other errors are only logged.
                if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) && e.getMessage().equals(getString(R.string.invalid_token))) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    private void initIncomeDetail() {
        // Without a stored user id (0) no request is sent, so the list stays as it is.
        long id = NewsManger.getInstance().getId();
        if (id != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", id);
            map.put("pageSize", 10);
            map.put("currentPage", currentPage);
            map.put("token", NewsManger.getInstance().getToken());
            RequestHelper.getInstance().get("/api/app/withdraw/incomeDetail", map, new HTCallBack<HttpResponse<IncomeDetailBean, IncomeDetailBean>>() {
                @Override
                public void onSuccess(HttpResponse<IncomeDetailBean, IncomeDetailBean> incomeDetailHttpResponse) {
                    // An empty page after the first means the end was reached, so a toast says so;
                    // an empty first page shows no toast.
                    if ((incomeDetailHttpResponse.getDataList() == null || incomeDetailHttpResponse.getDataList().isEmpty()) && currentPage != 1) {
                        ToastUtils.show(getActivity(), "没有更多数据了");
                    }
                    // A page shorter than the pageSize of 10, or a missing list, counts as the
                    // last one and turns load-more off; for example, 7 rows on page 3 means page 4
                    // is never asked for.
                    if (incomeDetailHttpResponse.getDataList() == null || incomeDetailHttpResponse.getDataList().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    if (incomeDetailHttpResponse.getDataList() != null) {
                        list.addAll(incomeDetailHttpResponse.getDataList());
                    }
                    // Ends the load-more indicator whatever the page held, then the adapter
                    // redraws from the grown list.
                    refreshLayout.finishLoadMore();
                    withdrawAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(ApiException e) {
                    LogUtils.e(e.getMessage());
                    // The failed page is asked for again by the next load-more.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // Ends the indicator on failure too, so the user can pull up again.
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }

    private void initUserAccountData() {
        long id = NewsManger.getInstance().getId();
        if (id != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", id);
            map.put("token", NewsManger.getInstance().getToken());
            RequestHelper.getInstance().get("/api/app/withdraw/income", map, new HTCallBack<HttpResponse<UserAccountBean, UserAccountBean>>() {
                @Override
                public void onSuccess(HttpResponse<UserAccountBean, UserAccountBean> userAccountHttpResponse) {
                    // A response with no data leaves the texts and usableCash as they were.
                    UserAccountBean bean = userAccountHttpResponse.getData();
                    if (bean != null) {
                        tvTodayIncome.setText(SystemUtils.getPrice(bean.getTodayTotalIncome()));
                        // Kept in a field because the app bar listener reads it later for the
                        // collapsed title.
                        usableCash = bean.getUsableCash();
                        tvBalance.setText(SystemUtils.getPrice(usableCash));
                        tvTotalIncome.setText(SystemUtils.getPrice(bean.getTotalIncome()));
                    }
                }

                @Override
                public void onError(ApiException e) {
                    LogUtils.e(e.getMessage());
                    if (e.getErrorCode() == Integer.parseInt(getString(R.string.invalid_code)) && e.getMessage().equals(getString(R.string.invalid_token))) {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEvent(BaseEvent baseEvent) {
    }

    /**
     * 设置滚动数据
     */
    private void initMarqueeView(List<RecentWithdrawBean> dataList) {
        // A null list leaves the marquee untouched. Each withdrawal becomes one item of nickname,
        // time and a sentence such as 通过X提现5元 for way X and amount 5.
        if (dataList != null) {
            List<ComplexItemEntity> complexDatas = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                RecentWithdrawBean bean = dataList.get(i);
                String title = "通过" + bean.getWithdrawWayStr() + "提现" + bean.getWithdrawMoney() + "元";
                complexDatas.add(new ComplexItemEntity(bean.getNickname(), bean.getWithdrawTime(), title));
                LogUtils.i("getWithdrawTime", bean.getWithdrawTime());
            }
            // A new factory is built on every call, holding the entries made above.
            MarqueeFactory<LinearLayout, ComplexItemEntity> marqueeFactory = new ComplexViewMF(getActivity());
            marqueeFactory.setData(complexDatas);
            marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
            marqueeView.setMarqueeFactory(marqueeFactory);
            marqueeView.startFlipping();
        }
    }

    /**
     * Both ids are wired to this method by the view binder, which passes the tapped view.
     */
    @OnClick({R.id.iv_share, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                startActivity(new Intent(getActivity(), WithdrawShareActivity.class));
                break;
            case R.id.btn_withdraw:
                Intent intent = new Intent(getActivity(), StartWithdrawActivity.class);
                // Passes the balance as the formatted text on screen, not the raw usableCash;
                // before the account response arrives it is whatever the layout holds.
                intent.putExtra("balance", tvBalance.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        currentPage++;
        initIncomeDetail();
    }
}
