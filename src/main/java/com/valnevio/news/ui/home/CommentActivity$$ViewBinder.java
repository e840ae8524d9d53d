/*
 * Looks up the four view fields of CommentActivity by id in the given source and assigns them,
 * then clears them again on unbind. Each lookup uses findRequiredView followed by castView to the
 * field's declared type. The quoted field name is the text the finder puts in its error when a
 * view is missing.
 */
package com.valnevio.news.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.valnevio.news.R;

public class CommentActivity$$ViewBinder<T extends com.valnevio.news.ui.home.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Setting all four fields to null drops the target's references to the views, so none of them
    // can be used after unbind.
    target.container = null;
    target.recyclerView = null;
    target.rlComment = null;
    target.refreshLayout = null;
  }
}
