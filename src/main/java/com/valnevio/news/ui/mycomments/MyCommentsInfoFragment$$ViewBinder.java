/*
 * Assigns MyCommentsInfoFragment's recycler view and refresh layout from the inflated source.
 * unbind clears both references again.
 */
package com.valnevio.news.ui.mycomments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentsInfoFragment$$ViewBinder<T extends com.valnevio.news.ui.mycomments.MyCommentsInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A missing id makes findRequiredView fail with the quoted field description.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
