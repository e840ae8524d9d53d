/*
 * Connects PushDialogActivity to its layout. bind looks up the content, container and title views
 * and stores them in the activity's fields, then attaches click listeners to the ignore and look
 * views, and both listeners forward to onViewClicked. unbind nulls the three view fields only.
 */
package com.valnevio.news.module.push;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

public class PushDialogActivity$$ViewBinder<T extends com.valnevio.news.module.push.PushDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // layout must contain every id used here.
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.doticeContainer = finder.castView((View) finder.findRequiredView(source, R.id.doticeContainer, "field 'doticeContainer'"), R.id.doticeContainer, "field 'doticeContainer'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_ignore, "method 'onViewClicked'");
    // The debouncing listener drops taps that come in quick succession, so one burst of taps runs
    // onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons share one handler, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.tv_look, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The click listeners stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.doticeContainer = null;
    target.tvTitle = null;
  }
}
