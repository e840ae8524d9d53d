/*
 * Connects MyCommentsActivityNew's annotated fields and click handler to views found in the
 * source. The pager, the indicator and the clear label are stored on the target. Clicks on the
 * clear label and on the back icon both pass through a debouncing listener to onViewClicked.
 * unbind drops the stored view references.
 */
package com.valnevio.news.ui.mycomments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCommentsActivityNew$$ViewBinder<T extends com.valnevio.news.ui.mycomments.MyCommentsActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the layout has no such id.
    target.view_pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'"), R.id.view_pager, "field 'view_pager'");
    target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    View view;
    // tv_clear is both stored as the clear field and wired as a click source.
    view = (View) finder.findRequiredView(source, R.id.tv_clear, "field 'clear' and method 'onViewClicked'");
    target.clear = (TextView) finder.castView(view, R.id.tv_clear, "field 'clear'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is only a click source and is not kept in any field.
    view = (View) finder.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three field references are cleared; the click listeners stay on their views.
    target.view_pager = null;
    target.magicIndicator = null;
    target.clear = null;
  }
}
