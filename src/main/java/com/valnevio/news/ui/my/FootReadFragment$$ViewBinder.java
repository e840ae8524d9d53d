/*
 * Binds the fragment's two views for ButterKnife: bind looks up the required recyclerView and
 * refreshLayout by id in the source and casts them into the target's fields, and unbind sets both
 * back to null.
 */
package com.valnevio.news.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FootReadFragment$$ViewBinder<T extends FootReadFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");

    }

    @Override
    public void unbind(T target) {
        // The fragment's network callbacks check refreshLayout for null to spot a view that is
        // already destroyed.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
