/*
 * Binds one CommentByMeBean per row into the layout that the creator passes in. The four texts are
 * set directly, and the two images are loaded by Glide using the stored context.
 */
package com.valnevio.news.ui.my;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.CommentByMeBean;

import java.util.List;

/**
 * The user's own comments: head, nickname, time, text, and the article commented on.
 */
public class CommentsAdapter extends BaseQuickAdapter<CommentByMeBean, BaseViewHolder> {

    /**
     * Kept only so Glide can start its loads for this adapter's rows.
     */
    private Context context;

    public CommentsAdapter(Context context, int layoutResId, @Nullable List<CommentByMeBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentByMeBean item) {
        helper.setText(R.id.tv_nickname, item.userNickName);
        helper.setText(R.id.tv_time, item.createTime);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_article_title, item.articleTitle);
        ImageView head = helper.getView(R.id.iv_head);
        // Rows are recycled, so an empty head URL must set the default head explicitly. Otherwise
        // the previous row's head would still show.
        if (TextUtils.isEmpty(item.userHeadImg)) {
            head.setImageResource(R.mipmap.default_head);
        } else {
            // The default head is shown as a placeholder while the remote head loads.
            Glide.with(context).load(item.userHeadImg).placeholder(R.mipmap.default_head).into(head);
        }
        // An article image is requested only when its URL is non-empty.
        if (!TextUtils.isEmpty(item.articleImg)) {
            Glide.with(context).load(item.articleImg).into((ImageView) helper.getView(R.id.iv_article));
        }
    }
}
