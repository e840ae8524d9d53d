/*
 * Connects the task screen's six annotated fields to their views. bind finds each required id in
 * the source, casts the view to the field's type and assigns it. unbind sets the same six fields
 * back to null so the activity stops referring to the views.
 */
package com.valnevio.news.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevio.news.R;

public class MyTaskAcitivity$$ViewBinder<T extends MyTaskAcitivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, naming the quoted field, if the id is missing from the
   * layout, so the layout and this field list must match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_pao, "field 'message_pao'");
    target.message_pao = finder.castView(view, R.id.message_pao, "field 'message_pao'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.rv_day_task_list, "field 'rvDayTaskList'");
    target.rvDayTaskList = finder.castView(view, R.id.rv_day_task_list, "field 'rvDayTaskList'");
    view = finder.findRequiredView(source, R.id.rv_new_task_list, "field 'rvNewTaskList'");
    target.rvNewTaskList = finder.castView(view, R.id.rv_new_task_list, "field 'rvNewTaskList'");
    view = finder.findRequiredView(source, R.id.tv_sign_day, "field 'tvSignDay'");
    target.tvSignDay = finder.castView(view, R.id.tv_sign_day, "field 'tvSignDay'");
  }

  /**
   * Any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.message_pao = null;
    target.tvSign = null;
    target.rvList = null;
    target.rvDayTaskList = null;
    target.rvNewTaskList = null;
    target.tvSignDay = null;
  }
}
