/*
 * Binds the article screen's layout views into the fields of an ArticleActivity and releases them
 * again. bind runs one required lookup per field in a fixed sequence, reusing a single local view
 * variable. A layout missing any of these ids fails during binding instead of leaving a null
 * field. unbind is meant to follow bind and clears exactly the same ten fields.
 */
package com.valnevio.news.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.evvanix.base.widget.CircularProgressBar;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is fetched from source through the finder and cast to the field's declared type,
   * except loadingView and view_bg, which are plain View fields stored without a cast. The quoted
   * field text is what the finder reports when a view is absent or of the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.article_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.comment_container, "field 'commentContainer'");
    target.commentContainer = finder.castView(view, R.id.comment_container, "field 'commentContainer'");
    view = finder.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.view_bg = view;
    view = finder.findRequiredView(source, R.id.red, "field 'red'");
    target.red = finder.castView(view, R.id.red, "field 'red'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
    view = finder.findRequiredView(source, R.id.progress12, "field 'mCircularProgressBar'");
    target.mCircularProgressBar = finder.castView(view, R.id.progress12, "field 'mCircularProgressBar'");
  }

  /**
   * Nulls every field that bind filled, so the activity stops holding the views; nothing else on
   * the target is touched.
   */
  @Override
  public void unbind(T target) {
    target.root = null;
    target.webview = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.commentContainer = null;
    target.view_bg = null;
    target.red = null;
    target.scroll_view = null;
    target.bottom_layout = null;
    target.mCircularProgressBar = null;
  }
}
