/*
 * Connects the home content layout to a HomeContentFragment. bind finds each required view by id
 * in the source, casts it to the type of its field and stores it, and sends clicks on tab1, tab2,
 * tab3 and tv_type to the fragment's onViewClicked. unbind sets the eighteen stored fields back to
 * null. bind has to run before the fragment reads any of these fields, and after unbind they are
 * null again.
 */
package com.valnevio.news.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnevio.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeContentFragment$$ViewBinder<T extends HomeContentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is ButterKnife's lookup for a view that must exist, and the quoted text names
   * the field or method in its error when the id is not in the source. So the layout has to
   * contain every id looked up here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // castView converts the found View to the declared field type, which is RecyclerView for this
    // field, and the quoted description is used in its error message.
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.tips_lv, "field 'tips_lv'");
    target.tips_lv = finder.castView(view, R.id.tips_lv, "field 'tips_lv'");
    view = finder.findRequiredView(source, R.id.article_loading, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.article_loading, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.article_emlayout, "field 'article_emlayout'");
    target.article_emlayout = finder.castView(view, R.id.article_emlayout, "field 'article_emlayout'");
    view = finder.findRequiredView(source, R.id.nonetwork, "field 'nonetwork'");
    target.nonetwork = finder.castView(view, R.id.nonetwork, "field 'nonetwork'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.sub_tab, "field 'subTab'");
    target.subTab = finder.castView(view, R.id.sub_tab, "field 'subTab'");
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.load_img, "field 'loadImg'");
    target.loadImg = finder.castView(view, R.id.load_img, "field 'loadImg'");
    view = finder.findRequiredView(source, R.id.imageView10, "field 'imageView10'");
    target.imageView10 = finder.castView(view, R.id.imageView10, "field 'imageView10'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    // lineView is declared as a plain View, so the found view is stored directly with no cast.
    view = finder.findRequiredView(source, R.id.view, "field 'lineView'");
    target.lineView = view;
    // tab1 is stored in a field and also gets a click handler, so its description names both the
    // field and onViewClicked.
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    // DebouncingOnClickListener passes a click to doClick and drops further clicks that arrive
    // right after it. doClick hands the clicked view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onViewClicked'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change'");
    target.tv_change = finder.castView(view, R.id.tv_change, "field 'tv_change'");
    // tv_type only gets a click handler, with no field to hold it. That is why unbind has nothing
    // to clear for this view.
    view = finder.findRequiredView(source, R.id.tv_type, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the same fields that bind set, in the same order, so the fragment keeps no references
   * to the views of the destroyed layout.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tips = null;
    target.tips_lv = null;
    target.loadingView = null;
    target.article_emlayout = null;
    target.nonetwork = null;
    target.empty = null;
    target.subTab = null;
    target.messageText = null;
    target.loadImg = null;
    target.imageView10 = null;
    target.message = null;
    target.lineView = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tv_change = null;
  }
}
