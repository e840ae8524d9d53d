/*
 * Connects WithdrawWayActivity's ten view fields and its two clickable rows to the layout. bind
 * looks up each id and casts it into the target field. It also sets a debouncing listener on the
 * WeChat and Alipay rows that forwards to target.onViewClicked. unbind nulls the ten fields.
 */
package com.valnevio.news.ui.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

public class WithdrawWayActivity$$ViewBinder<T extends WithdrawWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is absent, so the layout must
    // contain all twelve ids used here.
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'tvWx'");
    target.tvWx = finder.castView(view, R.id.tv_wx, "field 'tvWx'");
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx'");
    target.ivWx = finder.castView(view, R.id.iv_wx, "field 'ivWx'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay'");
    target.ivAlipay = finder.castView(view, R.id.iv_alipay, "field 'ivAlipay'");
    view = finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1'");
    target.ivBack1 = finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
    view = finder.findRequiredView(source, R.id.iv_back2, "field 'ivBack2'");
    target.ivBack2 = finder.castView(view, R.id.iv_back2, "field 'ivBack2'");
    view = finder.findRequiredView(source, R.id.tv_wx_name, "field 'tvWxName'");
    target.tvWxName = finder.castView(view, R.id.tv_wx_name, "field 'tvWxName'");
    // The tv_alipay_name view goes into the field tvAlipayNo, which the activity fills with the
    // Alipay account number.
    view = finder.findRequiredView(source, R.id.tv_alipay_name, "field 'tvAlipayNo'");
    target.tvAlipayNo = finder.castView(view, R.id.tv_alipay_name, "field 'tvAlipayNo'");
    view = finder.findRequiredView(source, R.id.tv_member, "field 'tvMember'");
    target.tvMember = finder.castView(view, R.id.tv_member, "field 'tvMember'");
    view = finder.findRequiredView(source, R.id.tv_alipay_real_name, "field 'tvAlpayRealName'");
    target.tvAlpayRealName = finder.castView(view, R.id.tv_alipay_real_name, "field 'tvAlpayRealName'");
    // The two rows are bound for clicks only, so they have no field, and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
    // Clicks pass through this debouncer first and then through ClickUtils.isFastClick in the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners on the two rows stay attached after unbind.
    target.tvWx = null;
    target.ivWx = null;
    target.tvAlipay = null;
    target.ivAlipay = null;
    target.ivBack1 = null;
    target.ivBack2 = null;
    target.tvWxName = null;
    target.tvAlipayNo = null;
    target.tvMember = null;
    target.tvAlpayRealName = null;
  }
}
