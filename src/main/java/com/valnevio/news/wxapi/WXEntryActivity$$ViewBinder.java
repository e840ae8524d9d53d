/*
 * Generated ButterKnife binder: it finds the root layout and the loading image in the source and
 * casts them into the activity's fields. Binding fails if either view is missing.
 */
package com.valnevio.news.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnevio.news.R;

public class WXEntryActivity$$ViewBinder<T extends com.valnevio.news.wxapi.WXEntryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (LinearLayout) finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = (ImageView) finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
  }

  /**
   * Clears both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.ivLoading = null;
  }
}
