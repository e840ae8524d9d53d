/*
 * Connects SettingActivity's views through ButterKnife. bind stores three views in the activity's
 * fields: tvSize, tvExit and switchBtn. It also puts a debounced click listener on nine views,
 * tv_exit and eight rows, and each listener passes the clicked view to the single
 * onViewClicked(View), which tells them apart by id. Every lookup uses findRequiredView, so a
 * layout missing any of these ids makes binding throw instead of leaving a null field.
 */
package com.valnevio.news.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;
import com.evvanix.base.view.SwitchButton;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    public SettingActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvSize = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_size, "field \'tvSize\'"), R.id.tv_size, "field \'tvSize\'");
        // tv_exit is both a bound field and a click source, so the same View is cast into tvExit
        // and also given the listener.
        View view = (View)finder.findRequiredView(source, R.id.tv_exit, "field \'tvExit\' and method \'onViewClicked\'");
        target.tvExit = (TextView)finder.castView(view, R.id.tv_exit, "field \'tvExit\'");
        // The clicked view p0 must be passed on, because onViewClicked switches on its id; a
        // different view would run a different action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchBtn = (SwitchButton)finder.castView((View)finder.findRequiredView(source, R.id.switch_btn, "field \'switchBtn\'"), R.id.switch_btn, "field \'switchBtn\'");
        // The remaining rows only need clicks, so they are looked up and wired but never stored on
        // the target.
        View view1 = (View)finder.findRequiredView(source, R.id.ll_edit, "method \'onViewClicked\'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = (View)finder.findRequiredView(source, R.id.ll_bind, "method \'onViewClicked\'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = (View)finder.findRequiredView(source, R.id.ll_clear, "method \'onViewClicked\'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = (View)finder.findRequiredView(source, R.id.ll_suggest, "method \'onViewClicked\'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = (View)finder.findRequiredView(source, R.id.ll_about, "method \'onViewClicked\'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = (View)finder.findRequiredView(source, R.id.ll_update, "method \'onViewClicked\'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view7 = (View)finder.findRequiredView(source, R.id.ll_protocol, "method \'onViewClicked\'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // font_set is the ninth click source; the activity handles it by building its own Intent
        // rather than calling openActivity.
        View view8 = (View)finder.findRequiredView(source, R.id.font_set, "method \'onViewClicked\'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the three fields assigned in bind are set to null; the click listeners stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tvSize = null;
        target.tvExit = null;
        target.switchBtn = null;
    }
}
