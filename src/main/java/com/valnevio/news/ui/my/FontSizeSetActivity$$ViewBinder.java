/*
 * Binds eight required views from the source to the matching fields of a FontSizeSetActivity
 * target, casting each to the field's declared type, and unbind sets those same fields back to
 * null. ButterKnife's Finder does each lookup by resource id.
 */
package com.valnevio.news.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevio.news.R;

public class FontSizeSetActivity$$ViewBinder<T extends FontSizeSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up one id and assigns it to the field. The quoted description is only used in
   * the error that findRequiredView raises when the id is absent from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.small, "field 'small'");
    target.small = finder.castView(view, R.id.small, "field 'small'");
    view = finder.findRequiredView(source, R.id.stand, "field 'stand'");
    target.stand = finder.castView(view, R.id.stand, "field 'stand'");
    view = finder.findRequiredView(source, R.id.big, "field 'big'");
    target.big = finder.castView(view, R.id.big, "field 'big'");
    view = finder.findRequiredView(source, R.id.small_text, "field 'small_text'");
    target.small_text = finder.castView(view, R.id.small_text, "field 'small_text'");
    view = finder.findRequiredView(source, R.id.stand_text, "field 'stand_text'");
    target.stand_text = finder.castView(view, R.id.stand_text, "field 'stand_text'");
    view = finder.findRequiredView(source, R.id.big_text, "field 'big_text'");
    target.big_text = finder.castView(view, R.id.big_text, "field 'big_text'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    // lv is cast to LinearLayout, while the other seven fields are cast to TextView.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.small = null;
    target.stand = null;
    target.big = null;
    target.small_text = null;
    target.stand_text = null;
    target.big_text = null;
    target.tv_sure = null;
    target.lv = null;
  }
}
