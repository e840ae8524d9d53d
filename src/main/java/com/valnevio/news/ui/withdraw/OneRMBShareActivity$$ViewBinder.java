/*
 * Connects the activity's view fields to the views in its inflated layout and attaches the click
 * handlers, then clears those fields again on unbind. bind looks up each id in source through the
 * finder, casts the view to the field's declared type and stores it on the target. Five views get
 * a debouncing listener that forwards to the target's single onViewClicked method, which then
 * switches on the view id. unbind only makes sense after bind and nulls every field that bind
 * assigned, but it does not remove the listeners from the views.
 */
package com.valnevio.news.ui.withdraw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

public class OneRMBShareActivity$$ViewBinder<T extends OneRMBShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted description
        // names the field in that error, so every id bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_title_1, "field 'tvTitle1'");
        target.tvTitle1 = finder.castView(view, R.id.tv_title_1, "field 'tvTitle1'");
        view = finder.findRequiredView(source, R.id.tv_money_1, "field 'tvMoney1'");
        target.tvMoney1 = finder.castView(view, R.id.tv_money_1, "field 'tvMoney1'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        // This view both fills a field and receives a listener, which is why its description names
        // the field and the method together.
        view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
        target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
        // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so a
        // double tap on a task button triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.tv_content2, "field 'tvContent2'");
        target.tvContent2 = finder.castView(view, R.id.tv_content2, "field 'tvContent2'");
        view = finder.findRequiredView(source, R.id.tv_action2, "field 'tvAction2' and method 'onViewClicked'");
        target.tvAction2 = finder.castView(view, R.id.tv_action2, "field 'tvAction2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_content2, "field 'llContent2'");
        target.llContent2 = finder.castView(view, R.id.ll_content2, "field 'llContent2'");
        // left and right are stored as plain View fields, so they need no castView step.
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = view;
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = view;
        view = finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
        target.marqueeView = finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
        target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
        view = finder.findRequiredView(source, R.id.ll_prossess, "field 'll_prossess'");
        target.ll_prossess = finder.castView(view, R.id.ll_prossess, "field 'll_prossess'");
        view = finder.findRequiredView(source, R.id.suo, "field 'suo'");
        target.suo = finder.castView(view, R.id.suo, "field 'suo'");
        view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one'");
        target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
        view = finder.findRequiredView(source, R.id.ll_login, "field 'll_login' and method 'onViewClicked'");
        target.ll_login = finder.castView(view, R.id.ll_login, "field 'll_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_back and tv_note only receive listeners and have no field on the target, which is why
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_note, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Dropping these references keeps the activity's fields from holding views after
        // unbinding; the click listeners stay attached to the views themselves.
        target.tvTitle1 = null;
        target.tvMoney1 = null;
        target.tvContent = null;
        target.tvAction = null;
        target.llContent = null;
        target.tvContent2 = null;
        target.tvAction2 = null;
        target.llContent2 = null;
        target.left = null;
        target.right = null;
        target.marqueeView = null;
        target.tv_login = null;
        target.ll_prossess = null;
        target.suo = null;
        target.tv_one = null;
        target.ll_login = null;
    }
}
