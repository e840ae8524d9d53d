/*
 * Binds the back icon, tab indicator and pager of a FootMarkActivity target, and routes clicks on
 * R.id.more to the target's onViewClicked. unbind nulls the three fields. The click listener stays
 * attached to the more view, which is not stored in any field.
 */
package com.valnevio.news.ui.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FootMarkActivity$$ViewBinder<T extends FootMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack'");
    target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    // The more view is looked up only to attach the listener. DebouncingOnClickListener suppresses
    // rapid repeated clicks before calling onViewClicked.
    view = finder.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.icBack = null;
    target.magicIndicator = null;
    target.vp = null;
  }
}
