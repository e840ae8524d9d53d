/*
 * Connects MyCollectActivity1's view fields to the views in its layout. bind looks up each id in
 * source, casts the view to the field's type and assigns it. unbind sets the same seven fields
 * back to null. bind has to run after the layout exists and before the fields are read; after
 * unbind, the fields can no longer be used.
 */
package com.valnevio.news.ui.mycollect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.evvanix.base.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCollectActivity1$$ViewBinder<T extends com.valnevio.news.ui.mycollect.MyCollectActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with a message naming the given field when the id is absent, and
    // castView fails when the view has a different type. A layout that does not match these fields
    // therefore fails at bind time.
    target.viewPager = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.icBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ic_back, "field 'icBack'"), R.id.ic_back, "field 'icBack'");
    target.delSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.del_select, "field 'delSelect'"), R.id.del_select, "field 'delSelect'");
    target.rvBottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rv_bottom, "field 'rvBottom'"), R.id.rv_bottom, "field 'rvBottom'");
    target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'magicIndicator'"), R.id.indicator, "field 'magicIndicator'");
    target.more = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
    target.allSelect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.all_select, "field 'allSelect'"), R.id.all_select, "field 'allSelect'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the target's references to the views once it is unbound.
    target.viewPager = null;
    target.icBack = null;
    target.delSelect = null;
    target.rvBottom = null;
    target.magicIndicator = null;
    target.more = null;
    target.allSelect = null;
  }
}
