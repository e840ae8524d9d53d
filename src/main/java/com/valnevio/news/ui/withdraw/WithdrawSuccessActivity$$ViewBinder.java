/*
 * Wires WithdrawSuccessActivity's annotated fields and click handlers to its views. bind looks up
 * six views by id and casts each into the matching target field. Three of them, the copy text, the
 * WeChat button and the call row, also get a debouncing listener that forwards to
 * target.onViewClicked. unbind later nulls the six fields.
 */
package com.valnevio.news.ui.withdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

public class WithdrawSuccessActivity$$ViewBinder<T extends WithdrawSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every id bound here must exist in it.
    view = finder.findRequiredView(source, R.id.tv_clip_text, "field 'tvClipText' and method 'onViewClicked'");
    target.tvClipText = finder.castView(view, R.id.tv_clip_text, "field 'tvClipText'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // dispatched, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_btn, "field 'llWechatBtn' and method 'onViewClicked'");
    target.llWechatBtn = finder.castView(view, R.id.ll_wechat_btn, "field 'llWechatBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wx_name, "field 'tvWxName'");
    target.tvWxName = finder.castView(view, R.id.tv_wx_name, "field 'tvWxName'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    view = finder.findRequiredView(source, R.id.rl_call, "field 'rl_call' and method 'onViewClicked'");
    target.rl_call = finder.castView(view, R.id.rl_call, "field 'rl_call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tv_rule'");
    target.tv_rule = finder.castView(view, R.id.tv_rule, "field 'tv_rule'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views.
    target.tvClipText = null;
    target.llWechatBtn = null;
    target.tvWxName = null;
    target.tvCall = null;
    target.rl_call = null;
    target.tv_rule = null;
  }
}
