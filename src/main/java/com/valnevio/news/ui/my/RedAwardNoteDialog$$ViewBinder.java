/*
 * Wires up RedAwardNoteDialog's confirm control: bind finds tv_confirm in the source view and
 * routes its debounced clicks to onViewClicked, which dismisses the dialog.
 */
package com.valnevio.news.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;

public class RedAwardNoteDialog$$ViewBinder<T extends RedAwardNoteDialog> implements ButterKnife.ViewBinder<T> {
    public RedAwardNoteDialog$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.tv_confirm, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Nothing needs clearing here, because bind assigns no fields on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
