/*
 * Connects FootShareFragment's recyclerView and refreshLayout fields to views in its layout by id,
 * and sets them back to null on unbind.
 */
package com.valnevio.news.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FootShareFragment$$ViewBinder<T extends FootShareFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent, and
        // castView checks the view's type.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these lets the fragment's response callbacks tell that its view has been
        // destroyed.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
