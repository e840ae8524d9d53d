/*
 * Looks up every view MyFragment1 uses from the inflated source by resource id, checks its type,
 * and stores it in the matching field of the target. Clickable views also get a debounced listener
 * that forwards to the single target.onViewClicked method. bind has to run on the fragment's root
 * view before any bound field is read. unbind clears each field it filled, and the fragment's
 * network callbacks test one of those fields for null to tell whether the views are still there.
 */
package com.valnevio.news.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;
import com.valnevio.news.ui.task.GiftRainView;
import com.evvanix.base.view.CircleImageView;

/**
 * T is MyFragment1 or a subclass, so the binder can assign the package-private fields directly.
 */
public class MyFragment1$$ViewBinder<T extends MyFragment1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so the listener goes
        // on the same instance that was stored in the field.
        View view;
        // findRequiredView fails the whole bind, with this description in the message, when the id
        // is absent from the layout, so a required field is never left null after a successful
        // bind.
        view = (View) finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
        // castView checks the found view against the field's type and reports a mismatch using the
        // description instead of throwing a bare ClassCastException later.
        target.ivSetting = (ImageView) finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
        // DebouncingOnClickListener ignores a click that arrives before its earlier click has been
        // reset on the main thread. This guard is shared by all such listeners and sits on top of
        // the fragment's own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this method calls the same handler with the clicked view, and
                // the handler then branches on v.getId().
                target.onViewClicked(v);
            }
        });
        // Fields that have no click handler are looked up and cast in one expression, because the
        // view is not needed afterwards.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.llUnLogin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_un_login, "field 'llUnLogin'"), R.id.ll_un_login, "field 'llUnLogin'");
        view = (View) finder.findRequiredView(source, R.id.ll_property, "field 'llProperty' and method 'onViewClicked'");
        target.llProperty = (LinearLayout) finder.castView(view, R.id.ll_property, "field 'llProperty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg' and method 'onViewClicked'");
        target.civHeadImg = (CircleImageView) finder.castView(view, R.id.civ_head_img, "field 'civHeadImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReward = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reward, "field 'tvReward'"), R.id.tv_reward, "field 'tvReward'");
        target.tvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'"), R.id.tv_nickname, "field 'tvNickName'");
        target.tvId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_id, "field 'tvId'"), R.id.my_id, "field 'tvId'");
        // line and bgView are declared as plain View, so no castView step is needed.
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.tvNoReadCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_readCount, "field 'tvNoReadCount'"), R.id.tv_no_readCount, "field 'tvNoReadCount'");
        view = (View) finder.findRequiredView(source, R.id.rl_input_code, "field 'rlInputCode' and method 'onViewClicked'");
        target.rlInputCode = (RelativeLayout) finder.castView(view, R.id.rl_input_code, "field 'rlInputCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMyTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_top, "field 'rlMyTop'"), R.id.rl_my_top, "field 'rlMyTop'");
        target.civParent = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_parent, "field 'civParent'"), R.id.civ_parent, "field 'civParent'");
        target.rlParent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'"), R.id.rl_parent, "field 'rlParent'");
        target.tvParent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvParent, "field 'tvParent'"), R.id.tvParent, "field 'tvParent'");
        view = (View) finder.findRequiredView(source, R.id.rl_head_code, "field 'rlHeadCode' and method 'onViewClicked'");
        target.rlHeadCode = (RelativeLayout) finder.castView(view, R.id.rl_head_code, "field 'rlHeadCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onViewClicked'");
        target.rlWallet = (RelativeLayout) finder.castView(view, R.id.rl_wallet, "field 'rlWallet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // titleContainer, line and scrollView are the three views the fragment's scroll-driven
        // header fade works on.
        target.titleContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'"), R.id.title_container, "field 'titleContainer'");
        // The field is named bgView, but the layout id it is bound to is R.id.view.
        target.bgView = (View) finder.findRequiredView(source, R.id.view, "field 'bgView'");
        // The layout must use MyScrollView at this id, because the fragment registers its
        // scroll-change listener on this field.
        target.scrollView = (MyScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.tvRightCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_code, "field 'tvRightCode'"), R.id.tv_right_code, "field 'tvRightCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = (TextView) finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
        target.ivCode = (ImageView) finder.castView(view, R.id.iv_code, "field 'ivCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
        target.tvDisciple = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_disciple, "field 'tvDisciple'"), R.id.tv_disciple, "field 'tvDisciple'");
        target.tvContribute = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContribute, "field 'tvContribute'"), R.id.tvContribute, "field 'tvContribute'");
        target.llContainIncome = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_contain_income, "field 'llContainIncome'"), R.id.ll_contain_income, "field 'llContainIncome'");
        // This field keeps its underscore name, so the description text and the field assignment
        // both use rl_web.
        view = (View) finder.findRequiredView(source, R.id.rl_web, "field 'rl_web' and method 'onViewClicked'");
        target.rl_web = (RelativeLayout) finder.castView(view, R.id.rl_web, "field 'rl_web'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The falling animation view has the id task_tlsv, and the fragment starts it from
        // initView.
        target.fallingView = (GiftRainView) finder.castView((View) finder.findRequiredView(source, R.id.task_tlsv, "field 'fallingView'"), R.id.task_tlsv, "field 'fallingView'");
        // mPay and mPhone are the bind buttons. Their icons and click behaviour depend on the
        // bound-account flags that the fragment loads.
        view = (View) finder.findRequiredView(source, R.id.iv_pay, "field 'mPay' and method 'onViewClicked'");
        target.mPay = (ImageView) finder.castView(view, R.id.iv_pay, "field 'mPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_phone, "field 'mPhone' and method 'onViewClicked'");
        target.mPhone = (ImageView) finder.castView(view, R.id.iv_phone, "field 'mPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, the views only route clicks. No field stores them, so the binder keeps no
        // reference once bind returns.
        view = (View) finder.findRequiredView(source, R.id.rl_movement, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_issue, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_online, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rv_my_recruit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_wxlogin and ll_phone_login sit in the signed-out panel, and their handlers start the
        // two sign-in paths.
        view = (View) finder.findRequiredView(source, R.id.ll_wxlogin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_phone_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_discuss, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_contribut, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_disciple, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_setting and iv_setting go through the same branch in onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_my_collect, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_foot_mark, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets each of the 31 fields that bind filled back to null. Listeners stay attached to their
     * views, which are dropped together with the view hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.ivSetting = null;
        target.title = null;
        target.llUnLogin = null;
        target.llProperty = null;
        target.civHeadImg = null;
        target.tvReward = null;
        target.tvNickName = null;
        target.tvId = null;
        target.line = null;
        target.tvNoReadCount = null;
        target.rlInputCode = null;
        target.rlMyTop = null;
        target.civParent = null;
        target.rlParent = null;
        target.tvParent = null;
        target.rlHeadCode = null;
        target.rlWallet = null;
        target.titleContainer = null;
        target.bgView = null;
        target.scrollView = null;
        target.tvRightCode = null;
        target.tvCode = null;
        target.ivCode = null;
        target.tvTotal = null;
        target.tvDisciple = null;
        target.tvContribute = null;
        target.llContainIncome = null;
        target.rl_web = null;
        target.fallingView = null;
        target.mPay = null;
        target.mPhone = null;
    }
}
