/*
 * Connects StartWithdrawActivity's view fields and click handling to its layout for ButterKnife.
 * bind looks up each required view by resource id and casts it into the matching field, and for
 * five ids it attaches a debouncing listener that forwards the click to onViewClicked. unbind
 * clears the twelve view fields afterwards.
 */
package com.valnevio.news.ui.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

public class StartWithdrawActivity$$ViewBinder<T extends StartWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order against source. Each findRequiredView fails with the quoted
   * description when the layout lacks that id, so a renamed or removed view stops binding at that
   * point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_weixin1, "field 'ivWeixin1'");
    target.ivWeixin1 = finder.castView(view, R.id.iv_weixin1, "field 'ivWeixin1'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.wb_btn1, "field 'wbBtn1'");
    target.wbBtn1 = finder.castView(view, R.id.wb_btn1, "field 'wbBtn1'");
    view = finder.findRequiredView(source, R.id.wb_btn2, "field 'wbBtn2'");
    target.wbBtn2 = finder.castView(view, R.id.wb_btn2, "field 'wbBtn2'");
    view = finder.findRequiredView(source, R.id.wb_btn3, "field 'wbBtn3'");
    target.wbBtn3 = finder.castView(view, R.id.wb_btn3, "field 'wbBtn3'");
    view = finder.findRequiredView(source, R.id.wb_btn4, "field 'wbBtn4'");
    target.wbBtn4 = finder.castView(view, R.id.wb_btn4, "field 'wbBtn4'");
    view = finder.findRequiredView(source, R.id.wb_btn5, "field 'wbBtn5'");
    target.wbBtn5 = finder.castView(view, R.id.wb_btn5, "field 'wbBtn5'");
    view = finder.findRequiredView(source, R.id.wb_btn6, "field 'wbBtn6'");
    target.wbBtn6 = finder.castView(view, R.id.wb_btn6, "field 'wbBtn6'");
    // one_withdraw is both a field and a click target, so the same view gets its field assigned
    // and a listener attached.
    view = finder.findRequiredView(source, R.id.one_withdraw, "field 'one_withdraw' and method 'onViewClicked'");
    target.one_withdraw = finder.castView(view, R.id.one_withdraw, "field 'one_withdraw'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled. The activity then applies its own per-id FastClickUtils check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc_1, "field 'textview'");
    target.textview = finder.castView(view, R.id.tv_desc_1, "field 'textview'");
    // These three ids, like btn_withdraw after them, are looked up only to attach the click
    // listener. No field on the target holds them.
    view = finder.findRequiredView(source, R.id.rl_choose_withdraw_way, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_withdraw_way, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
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
   * Only nulls the fields. The listeners set in bind stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.ivWeixin1 = null;
    target.tvUsername = null;
    target.tvAccount = null;
    target.wbBtn1 = null;
    target.wbBtn2 = null;
    target.wbBtn3 = null;
    target.wbBtn4 = null;
    target.wbBtn5 = null;
    target.wbBtn6 = null;
    target.one_withdraw = null;
    target.textview = null;
  }
}
