package com.valnevio.news.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.home.ArticleCommentBean;

/**
 * Each reply in a comment's bean list becomes a new TextView in item_container.
 */
class ArticleCommentAdapter extends BaseQuickAdapter<ArticleCommentBean, BaseViewHolder> {
    public ArticleCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArticleCommentBean articleCommentBean) {
        // A comment with a null or empty reply list hides the container, which a recycled holder
        // may have shown for another comment.
        if (articleCommentBean.getBeans()==null||articleCommentBean.getBeans().isEmpty()) {
            baseViewHolder.getView(R.id.item_container).setVisibility(View.GONE);
            return;
        }
        LinearLayout linearLayout = baseViewHolder.getView(R.id.item_container);
        // A recycled holder still holds the rows of the comment it showed before.
        linearLayout.removeAllViews();
        for (int i = 0; i < articleCommentBean.getBeans().size(); i++) {
            TextView textView = new TextView(linearLayout.getContext());
            textView.setText("清水一滴：AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
            linearLayout.addView(textView);
        }
        // The container is only made visible after at least one reply row has been added.
        linearLayout.setVisibility(View.VISIBLE);
    }
}
