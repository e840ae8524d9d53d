/*
 * Looks up the dialog's two label views and two grids by id in the inflated layout, casts each one
 * and stores it in the matching field of the dialog; unbind sets the same four fields back to null
 * once the dialog's view is gone.
 */
package com.valnevio.news.ui.recruit;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevio.news.R;

public class RecruitSonDialog1$$ViewBinder<T extends com.valnevio.news.ui.recruit.RecruitSonDialog1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, using the quoted text to
        // name the field in the error.
        view = finder.findRequiredView(source, R.id.tvType1, "field 'tvType1'");
        target.tvType1 = finder.castView(view, R.id.tvType1, "field 'tvType1'");
        view = finder.findRequiredView(source, R.id.grid_view_1, "field 'gridView1'");
        target.gridView1 = finder.castView(view, R.id.grid_view_1, "field 'gridView1'");
        view = finder.findRequiredView(source, R.id.tvType2, "field 'tvType2'");
        target.tvType2 = finder.castView(view, R.id.tvType2, "field 'tvType2'");
        view = finder.findRequiredView(source, R.id.grid_view_2, "field 'gridView2'");
        target.gridView2 = finder.castView(view, R.id.grid_view_2, "field 'gridView2'");
    }

    @Override
    public void unbind(T target) {
        target.tvType1 = null;
        target.gridView1 = null;
        target.tvType2 = null;
        target.gridView2 = null;
    }
}
