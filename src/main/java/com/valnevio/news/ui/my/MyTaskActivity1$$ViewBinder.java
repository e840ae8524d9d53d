/*
 * Connects the six view fields of MyTaskActivity1 to the views with matching ids in bind and sets
 * them back to null in unbind, implementing ButterKnife's ViewBinder so that ButterKnife.bind can
 * fill the activity's @Bind fields.
 */
package com.valnevio.news.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.valnevio.news.R;

public class MyTaskActivity1$$ViewBinder<T extends com.valnevio.news.ui.my.MyTaskActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the id is missing from the source, and the quoted field text
    // names the field in that error; castView then casts the view to the field's type.
    target.message_pao = finder.castView((View) finder.findRequiredView(source, R.id.message_pao, "field 'message_pao'"), R.id.message_pao, "field 'message_pao'");
    target.tvSign = finder.castView((View) finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'"), R.id.tv_sign, "field 'tvSign'");
    target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    target.tvSignDay = finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_day, "field 'tvSignDay'"), R.id.tv_sign_day, "field 'tvSignDay'");
    target.bShare = finder.castView((View) finder.findRequiredView(source, R.id.b_share, "field 'bShare'"), R.id.b_share, "field 'bShare'");
    target.bFollow = finder.castView((View) finder.findRequiredView(source, R.id.b_follow, "field 'bFollow'"), R.id.b_follow, "field 'bFollow'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field in unbind drops the activity's references to its views.
    target.message_pao = null;
    target.tvSign = null;
    target.rvList = null;
    target.tvSignDay = null;
    target.bShare = null;
    target.bFollow = null;
  }
}
