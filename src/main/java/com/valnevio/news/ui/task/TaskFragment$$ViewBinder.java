/*
 * Connects TaskFragment to its inflated layout for the ButterKnife library. bind looks up each id
 * under the root view passed as source, casts it to the type of the matching field and stores it,
 * and attaches click listeners that forward to onViewClicked. bind must run before any code reads
 * these fields, and unbind sets every field it filled back to null. The quoted descriptions only
 * name the field or method in the failure raised when a required id is missing from the layout.
 */
package com.valnevio.news.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails instead of returning null, so every id listed here has to
   * exist in the fragment's layout. One local view is reused for every lookup, and castView
   * converts it to the declared type of the field it is stored in.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
    target.marqueeView = finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
    view = finder.findRequiredView(source, R.id.rv_day_task_list, "field 'dayTaskListView'");
    target.dayTaskListView = finder.castView(view, R.id.rv_day_task_list, "field 'dayTaskListView'");
    view = finder.findRequiredView(source, R.id.rv_new_task_list, "field 'newTaskListView'");
    target.newTaskListView = finder.castView(view, R.id.rv_new_task_list, "field 'newTaskListView'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.message_pao, "field 'message_pao'");
    target.message_pao = finder.castView(view, R.id.message_pao, "field 'message_pao'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_new_task, "field 'tv_new_task'");
    target.tv_new_task = finder.castView(view, R.id.tv_new_task, "field 'tv_new_task'");
    view = finder.findRequiredView(source, R.id.tv_sign_money, "field 'tvSignMoney'");
    target.tvSignMoney = finder.castView(view, R.id.tv_sign_money, "field 'tvSignMoney'");
    view = finder.findRequiredView(source, R.id.btnSign, "field 'btnSign'");
    target.btnSign = finder.castView(view, R.id.btnSign, "field 'btnSign'");
    view = finder.findRequiredView(source, R.id.iv_task_to, "field 'ivTaskTo'");
    target.ivTaskTo = finder.castView(view, R.id.iv_task_to, "field 'ivTaskTo'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    // The view field is declared as plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.coutdownsecond, "field 'coutdownsecond'");
    target.coutdownsecond = finder.castView(view, R.id.coutdownsecond, "field 'coutdownsecond'");
    // ll_box is both a field and a click source: the field is set first, then the same looked-up
    // view gets a forwarding listener.
    view = finder.findRequiredView(source, R.id.ll_box, "field 'llBox' and method 'onViewClicked'");
    target.llBox = finder.castView(view, R.id.ll_box, "field 'llBox'");
    // DebouncingOnClickListener ignores a click that comes before the previous one has finished
    // being dispatched, so doClick is not reached for it; onViewClicked then applies its own
    // per-id fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_obtain, "field 'tvObtain'");
    target.tvObtain = finder.castView(view, R.id.tv_obtain, "field 'tvObtain'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.iv_red_box_frame, "field 'ivRedBoxFrame'");
    target.ivRedBoxFrame = finder.castView(view, R.id.iv_red_box_frame, "field 'ivRedBoxFrame'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // The four task items and task_to have no fields. They are looked up only to receive the same
    // forwarding listener, and onViewClicked tells them apart by id.
    view = finder.findRequiredView(source, R.id.task_item1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.task_item2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.task_item3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.task_item4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.task_to, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the same eighteen fields that bind set and leaves the views' click listeners in place;
   * ButterKnife.unbind in the fragment's onDestroyView leads here.
   */
  @Override
  public void unbind(T target) {
    target.marqueeView = null;
    target.dayTaskListView = null;
    target.newTaskListView = null;
    target.tvPrice = null;
    target.message_pao = null;
    target.tvSign = null;
    target.tv_new_task = null;
    target.tvSignMoney = null;
    target.btnSign = null;
    target.ivTaskTo = null;
    target.scroll_view = null;
    target.view = null;
    target.coutdownsecond = null;
    target.llBox = null;
    target.tvObtain = null;
    target.llBg = null;
    target.ivRedBoxFrame = null;
    target.banner = null;
  }
}
