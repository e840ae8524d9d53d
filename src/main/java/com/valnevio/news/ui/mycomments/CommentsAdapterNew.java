/*
 * Binds one feedback entry to a list row: the user's avatar and nickname, up to three attached
 * pictures, the time, the text and an optional reply. The pictures come from a single
 * comma-separated URL string. Each branch sets the visibility of every picture slot it uses, so a
 * recycled row shows only the slots that this entry fills.
 */
package com.valnevio.news.ui.mycomments;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.AdviceBean;
import com.evvanix.base.view.CircleImageView;

import java.util.List;

/**
 * 评论
 */
public class CommentsAdapterNew extends BaseQuickAdapter {
    /**
     * Context that Glide uses for every image load in this adapter.
     */
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is not generic, so items arrive as Object; each item must be an
        // AdviceBean.ListBean, or the cast throws ClassCastException.
        bindCommentItem(helper, (AdviceBean.ListBean) item);
    }

    public CommentsAdapterNew(Context context, int layoutResId, @Nullable List<AdviceBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindCommentItem(BaseViewHolder helper, AdviceBean.ListBean adviceBean) {
        CircleImageView ivUserHead = helper.getView(R.id.iv_user_head);
        // The default head image shows until the user's avatar loads, or in its place if it never
        // loads.
        Glide.with(context).load(adviceBean.getUserImg()).placeholder(R.mipmap.default_head).into(ivUserHead);
        helper.setText(R.id.tv_nick_name, adviceBean.getNikeName());
        ImageView iv_content = helper.getView(R.id.iv_content);
        ImageView iv_content2 = helper.getView(R.id.iv_content2);
        ImageView iv_content3 = helper.getView(R.id.iv_content3);
        if (!TextUtils.isEmpty(adviceBean.getPictureUrl())) {
            // The whole string is trimmed once and then split on commas, so "a.jpg,b.jpg" gives
            // two URLs and takes the two-picture branch.
            String[] imgs = adviceBean.getPictureUrl().trim().split(",");
            // One URL: only the first slot is shown, and the other two are hidden.
            if (imgs != null && imgs.length <= 1) {
                iv_content2.setVisibility(View.GONE);
                iv_content3.setVisibility(View.GONE);
                iv_content.setVisibility(View.VISIBLE);
                Glide.with(context).load(imgs[0]).into(iv_content);
            } else if (imgs != null && imgs.length <= 2) {
                iv_content3.setVisibility(View.GONE);
                iv_content.setVisibility(View.VISIBLE);
                iv_content2.setVisibility(View.VISIBLE);
                Glide.with(context).load(imgs[0]).into(iv_content);
                Glide.with(context).load(imgs[1]).into(iv_content2);
            } else if (imgs != null && imgs.length <= 3) {
                iv_content.setVisibility(View.VISIBLE);
                iv_content2.setVisibility(View.VISIBLE);
                iv_content3.setVisibility(View.VISIBLE);
                Glide.with(context).load(imgs[0]).into(iv_content);
                Glide.with(context).load(imgs[1]).into(iv_content2);
                Glide.with(context).load(imgs[2]).into(iv_content3);
            }
        } else {
            iv_content.setVisibility(View.GONE);
            iv_content2.setVisibility(View.GONE);
            iv_content3.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_time, adviceBean.getCreateTime());
        helper.setText(R.id.tv_content, adviceBean.getContent());
        // A reply that is null or empty hides both the reply text and the adopt icon. Both views
        // are set in each branch so that a recycled row does not keep the state of another entry.
        if (adviceBean.getReply() == null || adviceBean.getReply().isEmpty()) {
            helper.getView(R.id.tv_advice).setVisibility(View.GONE);
            helper.getView(R.id.iv_adopt).setVisibility(View.GONE);
        } else {
            // The reply text is prefixed with "回复：" ("Reply:").
            helper.setText(R.id.tv_advice, "回复：" + adviceBean.getReply());
            helper.getView(R.id.tv_advice).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_adopt).setVisibility(View.VISIBLE);
        }
    }
}
