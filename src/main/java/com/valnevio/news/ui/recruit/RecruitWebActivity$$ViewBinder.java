/*
 * Copies five views from the inflated layout into the activity's fields so the activity can use
 * them after binding. Each lookup goes through findRequiredView, which fails with the field name
 * in its message when the id is absent. castView then checks that the view has the field's type.
 * unbind clears the same five references.
 */
package com.valnevio.news.ui.recruit;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valnevio.news.R;

public class RecruitWebActivity$$ViewBinder<T extends RecruitWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.edit, "field 'edit'");
        target.edit = (EditText) finder.castView(view, R.id.edit, "field 'edit'");
        view = (View) finder.findRequiredView(source, R.id.sure, "field 'sure'");
        target.sure = (Button) finder.castView(view, R.id.sure, "field 'sure'");
        view = (View) finder.findRequiredView(source, R.id.exit, "field 'exit'");
        target.exit = (Button) finder.castView(view, R.id.exit, "field 'exit'");
        view = (View) finder.findRequiredView(source, R.id.web_li, "field 'web_li'");
        target.web_li = (LinearLayout) finder.castView(view, R.id.web_li, "field 'web_li'");
    }

    /**
     * Sets all five fields back to null so the activity keeps no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.edit = null;
        target.sure = null;
        target.exit = null;
        target.web_li = null;

    }
}
