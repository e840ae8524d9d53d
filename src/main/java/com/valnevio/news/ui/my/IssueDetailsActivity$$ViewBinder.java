/*
 * Binds the activity's tvContent to the required R.id.tv_content view, failing with the field name
 * if the layout lacks it. unbind() clears the field again.
 */
package com.valnevio.news.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevio.news.R;

public class IssueDetailsActivity$$ViewBinder<T extends IssueDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
