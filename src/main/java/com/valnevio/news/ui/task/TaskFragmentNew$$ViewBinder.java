/*
 * Binds the fragment's view fields and click handlers from an inflated layout, and releases the
 * field references again. bind finds each required id in the given source, casts it to the field's
 * declared type and stores it on the target. The falling view and the four task item views also
 * get a debounced click listener that forwards to target.onViewClicked. unbind nulls the same nine
 * fields, so bind must run before any of them is read.
 */
package com.valnevio.news.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

public class TaskFragmentNew$$ViewBinder<T extends TaskFragmentNew> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description when an id is absent from the source, so
     * every listed id must exist in the layout; castView then converts the found view to the
     * target field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.marqueeView = finder.castView((View) finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'"), R.id.marqueeView, "field 'marqueeView'");
        target.dayTaskListView = finder.castView((View) finder.findRequiredView(source, R.id.rv_day_task_list, "field 'dayTaskListView'"), R.id.rv_day_task_list, "field 'dayTaskListView'");
        target.newTaskListView = finder.castView((View) finder.findRequiredView(source, R.id.rv_new_task_list, "field 'newTaskListView'"), R.id.rv_new_task_list, "field 'newTaskListView'");
        target.message_pao = finder.castView((View) finder.findRequiredView(source, R.id.message_pao, "field 'message_pao'"), R.id.message_pao, "field 'message_pao'");
        target.rl_newstask = finder.castView((View) finder.findRequiredView(source, R.id.rl_newstask, "field 'rl_newstask'"), R.id.rl_newstask, "field 'rl_newstask'");
        target.rl_daily = finder.castView((View) finder.findRequiredView(source, R.id.rl_daily, "field 'rl_daily'"), R.id.rl_daily, "field 'rl_daily'");
        target.banner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        View view;
        // The falling view is looked up once and used both for the field and for the click
        // listener, so its description names both uses.
        view = finder.findRequiredView(source, R.id.task_tlsv, "field 'fallingView' and method 'onViewClicked'");
        target.fallingView = finder.castView(view, R.id.task_tlsv, "field 'fallingView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.img_hight = finder.castView((View) finder.findRequiredView(source, R.id.img_hight, "field 'img_hight'"), R.id.img_hight, "field 'img_hight'");
        // The four task item views are not kept in fields; they only forward clicks, and
        // onViewClicked tells them apart by view id.
        view = finder.findRequiredView(source, R.id.task_item1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.task_item2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.task_item3, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.task_item4, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only fields are cleared; the click listeners set in bind are left on their views.
     */
    @Override public void unbind(T target) {
        target.marqueeView = null;
        target.dayTaskListView = null;
        target.newTaskListView = null;
        target.message_pao = null;
        target.rl_newstask = null;
        target.rl_daily = null;
        target.banner = null;
        target.fallingView = null;
        target.img_hight = null;
    }
}
