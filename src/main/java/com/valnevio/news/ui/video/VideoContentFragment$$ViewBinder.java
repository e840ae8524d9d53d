/*
 * Wires the fragment's annotated view fields to the views in its inflated layout and clears them
 * again. `bind` looks up each of the six ids in `source` through the finder and casts it to the
 * field's type. The one exception is `loadingView`, which is stored as a plain `View` without a
 * cast. `unbind` nulls the same six fields, so the fragment stops holding views after its layout
 * is gone.
 */
package com.valnevio.news.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * `findRequiredView` fails the bind when an id is missing from the layout. Every listed id must
 * therefore exist in the layout that `getLayoutId` returns.
 */
public class VideoContentFragment$$ViewBinder<T extends VideoContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
        target.tips = finder.castView(view, R.id.tips, "field 'tips'");
        view = finder.findRequiredView(source, R.id.tips_lv, "field 'tips_lv'");
        target.tips_lv = finder.castView(view, R.id.tips_lv, "field 'tips_lv'");
        view = finder.findRequiredView(source, R.id.article_loading, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    }

    @Override
    public void unbind(T target) {

        // Nulls the same six fields that bind set, one for one, so a later bind starts from a
        // clean state.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tips = null;
        target.tips_lv = null;
        target.loadingView = null;
        target.empty = null;
    }
}
