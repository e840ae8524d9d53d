/*
 * Connects SearchActivity's @Bind fields to the views of its layout and lets go of them again.
 * bind runs once the layout is inflated and fills all eleven fields, and unbind clears the same
 * eleven. The two lists must stay in step whenever a bound field is added, renamed or removed.
 */
package com.valnevio.news.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed on SearchActivity or a subclass, so the package-private fields of the target can be
 * assigned directly from this same package.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up by id in source with findRequiredView, which fails when the id is
     * absent, and is then cast to the field's type by castView. The quoted field name only appears
     * in those failure messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.searchView = (SearchView) finder.castView((View) finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.article_loading = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.article_loading, "field 'article_loading'"), R.id.article_loading, "field 'article_loading'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
        target.tips_lv = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tips_lv, "field 'tips_lv'"), R.id.tips_lv, "field 'tips_lv'");
        target.empty = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
        target.toolbar = (CollapsingToolbarLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.appbar = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'");
        target.coordinatorlayout = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.coordinatorlayout, "field 'coordinatorlayout'"), R.id.coordinatorlayout, "field 'coordinatorlayout'");
        target.hot_recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.hot_recyclerView, "field 'hot_recyclerView'"), R.id.hot_recyclerView, "field 'hot_recyclerView'");
    }

    /**
     * Nulls every bound field so the activity no longer holds its view tree; code reading these
     * fields afterwards sees null.
     */
    @Override
    public void unbind(T target) {
        target.searchView = null;
        target.recyclerView = null;
        target.article_loading = null;
        target.refreshLayout = null;
        target.tips = null;
        target.tips_lv = null;
        target.empty = null;
        target.toolbar = null;
        target.appbar = null;
        target.coordinatorlayout = null;
        target.hot_recyclerView = null;
    }
}
