/*
 * Wires a RankFragment's view fields to views looked up by id under the given source, and clears
 * them again. bind looks up each required view through the ButterKnife finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same eleven fields back to
 * null, so the fragment stops holding those views. bind must run before the fragment reads any of
 * these fields, and after unbind every one of them is null.
 */
package com.valnevio.news.ui.rank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnevio.news.R;

public class RankFragment$$ViewBinder<T extends RankFragment>implements ButterKnife.ViewBinder<T>{
  /**
   * Each lookup passes the quoted field name so that a missing view or a failed cast can name the
   * field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each find is followed at once by its cast, before
    // the next find overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rank_time, "field 'rank_time'");
    target.rank_time = finder.castView(view, R.id.rank_time, "field 'rank_time'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.my_user_name, "field 'my_user_name'");
    target.my_user_name = finder.castView(view, R.id.my_user_name, "field 'my_user_name'");
    view = finder.findRequiredView(source, R.id.my_income, "field 'my_income'");
    target.my_income = finder.castView(view, R.id.my_income, "field 'my_income'");
    view = finder.findRequiredView(source, R.id.ranking, "field 'ranking'");
    target.ranking = finder.castView(view, R.id.ranking, "field 'ranking'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.person_num, "field 'person_num'");
    target.person_num = finder.castView(view, R.id.person_num, "field 'person_num'");
    view = finder.findRequiredView(source, R.id.my_come, "field 'my_come'");
    target.my_come = finder.castView(view, R.id.my_come, "field 'my_come'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  /**
   * Clears the fields in the same order that bind filled them, which drops the fragment's
   * references to its views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.rank_time = null;
    target.tv_time = null;
    target.my_user_name = null;
    target.my_income = null;
    target.ranking = null;
    target.commission = null;
    target.person_num = null;
    target.my_come = null;
    target.share = null;
    target.icon = null;
  }
}
