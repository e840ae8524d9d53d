/*
 * On bind, finds the required tv_content view in the source, casts it and assigns it to the
 * activity's tvContent field, failing with the quoted field name if the view is absent. On unbind,
 * clears that field.
 */
package com.valnevio.news.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevio.news.R;

public class IssueTypeDetailsActivity$$ViewBinder<T extends IssueTypeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
