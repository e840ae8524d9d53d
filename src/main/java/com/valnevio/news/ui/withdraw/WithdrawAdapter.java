/*
 * Renders each income record as one list row: the amount with its operator prefix, the last update
 * time and the deal type. Rows whose deal type contains "驳回" get the hint colour and all others
 * the income colour. The colour is set on every bind, so a recycled row never keeps the colour of
 * the record it showed before.
 */
package com.valnevio.news.ui.withdraw;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.withdraw.IncomeDetailBean;
import com.valnevio.news.ui.utils.DeviceUtils;

import java.util.List;

/**
 * 收入明细
 **/

public class WithdrawAdapter extends BaseQuickAdapter<IncomeDetailBean, BaseViewHolder> {
    /**
     * Used only to resolve colour resources in convert.
     */
    private Context context;

    public WithdrawAdapter(int layoutResId, @Nullable List<IncomeDetailBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailBean item) {
        helper.setText(R.id.tv_price, item.getOperator() + DeviceUtils.formatMoney(item.getPrice()));
        helper.setText(R.id.tv_time, item.getLastUpdateTime());
        if (item.getDealTypeStr().contains("驳回"))
            helper.setTextColor(R.id.tv_income_type, ContextCompat.getColor(context, R.color.withdraw_hint_color));
        else
            helper.setTextColor(R.id.tv_income_type, ContextCompat.getColor(context, R.color.withdraw_income_hit));
        helper.setText(R.id.tv_income_type, item.getDealTypeStr());
    }
}
