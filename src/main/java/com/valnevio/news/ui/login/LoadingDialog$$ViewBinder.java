/*
 * Binds the ivLoading field to the iv_loading view in bind, failing there if the layout lacks that
 * id, and clears the field in unbind.
 */
package com.valnevio.news.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.valnevio.news.R;

public class LoadingDialog$$ViewBinder<T extends LoadingDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
  }

  @Override
  public void unbind(T target) {
    target.ivLoading = null;
  }
}
