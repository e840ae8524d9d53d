/*
 * Dialog that shows a reward amount passed to newInstance and a list of ads fetched from the
 * server; tapping an ad opens it as an article. Attaching starts the ad request, while
 * onCreateView builds the list and adapter that the response fills. The response handler therefore
 * needs onCreateView to have run first. One control opens HomeActivity1 and the close icon
 * dismisses the dialog.
 */
package com.valnevio.news.ui.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnevio.news.R;
import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.bean.my.SignDialogBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.home.ArticleActivity;
import com.valnevio.news.ui.home.HomeActivity1;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.evvanix.base.fragment.BaseDialogFragment;
import com.evvanix.base.utils.ToastUtil;
import com.evvanix.base.utils.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class SignDialog  extends BaseDialogFragment {

    private SignDialogAdapter adapter;
    private List<SignDialogBean> dataList;
    private String money;
    /**
     * The amount travels in the arguments bundle and is read back in onCreateView.
     */
    public static SignDialog newInstance(String money) {
        SignDialog dialog = new SignDialog();
        Bundle args = new Bundle();
        args.putString("money", money);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Animation, centering and outside-cancel are set at construction; the width ratio is set
     * later, in onCreateView.
     */
    public SignDialog() {
        setAnimationStyle(R.style.AnimScaleInScaleOutOverShoot);
        setGravity(Gravity.CENTER);
        setCancelOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setLayoutId(R.layout.sign_dialog);
        View view = getContentView();
        money = getArguments().getString("money");
        initViews(view);
        setWidthRatio(0.85);

        return view;
    }
    private void initViews(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView tvSignMoney = (TextView) view.findViewById(R.id.tv_sign_money);
        // Opens HomeActivity1 without dismissing the dialog.
        view.findViewById(R.id.tv_share_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),HomeActivity1.class));
            }
        });
        // An empty or missing amount leaves tv_sign_money with its layout text.
        if(!TextUtils.isEmpty(money)){
            tvSignMoney.setText(money+"元");
        }
        view.findViewById(R.id.iv_close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter works on this same list, so adding to dataList and notifying the adapter is
        // how the later ad response appears.
        dataList = new ArrayList<>();
        adapter = new SignDialogAdapter(getActivity(), R.layout.fragment_home_item_for_one,dataList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                // The tapped ad becomes a HomeBean: price formatted by DeviceUtils.formatMoney,
                // categoryId and readViewCount turned into strings, plus h5Urls and id, with the
                // last two values left empty.
                SignDialogBean dataBean = (SignDialogBean) adapter.getData().get(position) ;
                intent.putExtra("homebean", new HomeBean(DeviceUtils.formatMoney(dataBean.price), dataBean.categoryId + "", dataBean.h5Urls, dataBean.id, dataBean.readViewCount + "", "", ""));
                startActivity(intent);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(FragmentActivity activity) {
        super.onAttach(activity);
        // The request is started at attach time, before onCreateView has built dataList and
        // adapter.
        loadRandomAds();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(true);
        setCancelOutside(true);

        return dialog;
    }

    private void loadRandomAds() {
        // This request sends no parameters, and its payload is read as a list of SignDialogBean.
        RequestHelper.getInstance().get("/api/app/article/getThreeRandomAds", new HTCallBack<HttpResponse<List<SignDialogBean>, Object>>() {
            @Override
            public void onSuccess(HttpResponse<List<SignDialogBean>, Object> data) {
                handleAdsResponse(data);
            }

            @Override
            public void onError(ApiException ex) {
                ToastUtil.show(getActivity(), ex.getMessage());
            }

            public void handleAdsResponse(HttpResponse<List<SignDialogBean>, Object> resp) {
                // When the result flag is set, the ads are appended to the shared list and the
                // adapter is redrawn; otherwise the server message is shown as a toast. Request
                // errors show their message as a toast in onError.
                if (resp.isResult()) {
                    dataList.addAll(resp.getData());
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.show(getActivity(),""+resp.getMsg());
                }
            }
        });
    }
}
