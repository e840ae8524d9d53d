/*
 * Binds the fragment's two layout views to its fields. bind uses the finder to look up the views
 * with ids recyclerView and refreshLayout in the source, casts each to its field's type and stores
 * it on the target. unbind nulls both fields so the target no longer holds the views.
 */
package com.valnevio.news.ui.mycollect;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectVideoFragment1$$ViewBinder<T extends com.valnevio.news.ui.mycollect.MyCollectVideoFragment1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description is passed along so that a view missing from the layout or of the
        // wrong type is reported under the field's name.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
