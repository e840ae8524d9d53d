/*
 * Binds the views of VideoDetailActivity's layout to its six fields and clears them again. bind
 * looks up each id in source through the Finder, casts it to the field type when the field is not
 * a plain View, and assigns it. unbind sets all six fields back to null so the views can be
 * released.
 */
package com.valnevio.news.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valnevio.news.R;
import com.valnevio.news.ui.home.JCVideoPlayerStandard;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing, so each of
    // these six views must exist in the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.player_list_video, "field 'player_list_video'");
    target.player_list_video = finder.castView(view, R.id.player_list_video, "field 'player_list_video'");
    view = finder.findRequiredView(source, R.id.article_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.comment_container, "field 'commentContainer'");
    target.commentContainer = finder.castView(view, R.id.comment_container, "field 'commentContainer'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.root = null;
    target.player_list_video = null;
    target.loadingView = null;
    target.commentContainer = null;
    target.image_back = null;
  }
}
