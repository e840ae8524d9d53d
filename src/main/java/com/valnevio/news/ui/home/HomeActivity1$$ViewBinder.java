/*
 * Butter Knife binder for HomeActivity1: bind finds the bottomBar and viewpager views in the
 * source, failing if either is absent, and casts them into the activity's fields; unbind sets both
 * fields back to null.
 */
package com.valnevio.news.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.evvanix.base.view.BottomBar;
import com.evvanix.base.view.NoScrollViewPager;

public class HomeActivity1$$ViewBinder<T extends HomeActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomBar, "field 'mBottomBar'");
    target.mBottomBar = finder.castView(view, R.id.bottomBar, "field 'mBottomBar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mBottomBar = null;
    target.viewpager = null;
  }
}
