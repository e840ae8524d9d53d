/*
 * Binds the withdrawal screen's views to the activity's fields and wires its two click targets.
 * bind must run once the activity's layout is in place, because each id is looked up in source
 * through the finder and then cast to the field's type. unbind later drops the field references.
 * Both click targets forward to one handler, onViewClicked, which tells them apart by view id.
 */
package com.valnevio.news.ui.withdraw;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.evvanix.base.utils.marqueen.MarqueeView;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if no view with this id exists in source, and the quoted text
        // names the field in that failure. castView uses the same text if the view is not of the
        // field's type.
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.message_pao, "field 'message_pao'");
        target.message_pao = (LinearLayout) finder.castView(view, R.id.message_pao, "field 'message_pao'");
        view = (View) finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appbar'");
        view = (View) finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
        target.marqueeView = (MarqueeView) finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
        // The description names both the field and the method because this one view is stored in a
        // field and also given a click handler.
        view = (View) finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
        target.btnWithdraw = (TextView) finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
        // A debouncing listener is used so that quick repeated taps do not each reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'");
        target.tvTotalIncome = (TextView) finder.castView(view, R.id.tv_total_income, "field 'tvTotalIncome'");
        view = (View) finder.findRequiredView(source, R.id.tv_today_income, "field 'tvTodayIncome'");
        target.tvTodayIncome = (TextView) finder.castView(view, R.id.tv_today_income, "field 'tvTodayIncome'");
        // iv_share has no field and only gets the click handler, so unbind has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.message_pao = null;
        target.appbar = null;
        target.marqueeView = null;
        target.btnWithdraw = null;
        target.tvBalance = null;
        target.tvTotalIncome = null;
        target.tvTodayIncome = null;
    }
}
