/*
 * Connects AboutActivity's annotated view fields and click handler to its inflated layout. bind
 * looks up each view by id in source and casts it into the matching field of target. For four
 * views it also attaches a debouncing click listener that calls onViewClicked. unbind sets the six
 * fields back to null.
 */
package com.valnevio.news.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in activity_about.
    view = finder.findRequiredView(source, R.id.tvBusiness, "field 'tvBusiness'");
    target.tvBusiness = finder.castView(view, R.id.tvBusiness, "field 'tvBusiness'");
    view = finder.findRequiredView(source, R.id.tvOnline, "field 'tvOnline'");
    target.tvOnline = finder.castView(view, R.id.tvOnline, "field 'tvOnline'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // weixin_herd is both a field and a tap target, so this view gets its cast and its listener
    // before the view variable is reused.
    view = finder.findRequiredView(source, R.id.weixin_herd, "field 'weixin_herd' and method 'onViewClicked'");
    target.weixin_herd = finder.castView(view, R.id.weixin_herd, "field 'weixin_herd'");
    // DebouncingOnClickListener drops a tap that follows another too closely; onViewClicked adds
    // its own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_img, "field 'code_img'");
    target.code_img = finder.castView(view, R.id.code_img, "field 'code_img'");
    // This row and the two after it are bound only for taps, so no field holds them and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_business, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_online, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlPhone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvBusiness = null;
    target.tvOnline = null;
    target.tvPhone = null;
    target.tvVersion = null;
    target.weixin_herd = null;
    target.code_img = null;
  }
}
