/*
 * Binds the dialog's three size TextViews to its fields and routes clicks on them, and on the
 * completion view, to one handler, onViewClicked. Every click listener is debounced. Each lookup
 * goes through findRequiredView, so a layout missing any of these ids fails during bind rather
 * than later. unbind reverses only the field assignments.
 */
package com.valnevio.news.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

public class ChoseTextSizeDialog$$ViewBinder<T extends com.valnevio.news.ui.home.ChoseTextSizeDialog>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.small, "field 'small' and method 'onViewClicked'");
    target.small = finder.castView(view, R.id.small, "field 'small'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.stand, "field 'stand' and method 'onViewClicked'");
    target.stand = finder.castView(view, R.id.stand, "field 'stand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.big, "field 'big' and method 'onViewClicked'");
    target.big = finder.castView(view, R.id.big, "field 'big'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    // tv_complete gets a click listener but no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the three field references are nulled here. The click listeners set in bind stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.small = null;
    target.stand = null;
    target.big = null;
  }
}
