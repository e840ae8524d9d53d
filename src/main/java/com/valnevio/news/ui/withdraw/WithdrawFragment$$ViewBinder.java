/*
 * Wires the withdraw screen's views into WithdrawFragment: nine views are found by id, cast and
 * stored in its fields, and the withdraw button and share icon both get click listeners that call
 * onViewClicked with the tapped view. unbind clears the nine fields; the share icon has no field,
 * so nothing is cleared for it.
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

public class WithdrawFragment$$ViewBinder<T extends com.valnevio.news.ui.withdraw.WithdrawFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        // castView throws if the found view is not of the field's type, naming the field from the
        // quoted text.
        target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.message_pao, "field 'message_pao'");
        target.message_pao = (LinearLayout) finder.castView(view, R.id.message_pao, "field 'message_pao'");
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appbar'");
        view = finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
        target.marqueeView = (MarqueeView) finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
        // This view serves both a field and the click method, so the error text names both.
        view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
        target.btnWithdraw = (TextView) finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
        // ButterKnife's debouncing listener drops a click that follows another too closely, then
        // passes the view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'");
        target.tvTotalIncome = (TextView) finder.castView(view, R.id.tv_total_income, "field 'tvTotalIncome'");
        view = finder.findRequiredView(source, R.id.tv_today_income, "field 'tvTodayIncome'");
        target.tvTodayIncome = (TextView) finder.castView(view, R.id.tv_today_income, "field 'tvTodayIncome'");
        // The share icon is looked up only to attach the click handler; it is still required, so a
        // layout without it fails here.
        view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Click listeners stay on the views; only the fragment's references are dropped.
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
