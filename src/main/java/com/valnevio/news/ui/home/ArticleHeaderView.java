/*
 * Panel that inflates one layout and exposes its views through public fields for the screens that
 * own it. The constructor's mode string decides which groups stay visible. The fields are plain
 * references, so callers attach listeners and set text directly.
 */
package com.valnevio.news.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnevio.news.R;
import com.evvanix.base.view.BasePanel;

/**
 * The bottom bar of the article, video and comment screens: the "share for money" tip with its
 * share button, the write-comment box, the collect star (R.id.iv_collect), the comment-list icon
 * with its count, and the share icon. Callers know its views under several names.
 * Mode "HIGH" (high-price article) keeps only the tip and the share buttons; mode "comment" (the
 * comments screen) keeps the write box and the share icon.
 */
public class ArticleHeaderView extends BasePanel {
    public TextView priceText;
    public TextView shareTip;
    public TextView shareTipText;
    public View buyButton;
    public View shareButton;
    public View commentButton;
    public View commentEntry;
    public View commentListButton;
    public TextView commentCount;
    public TextView commentCountText;
    public View likeLayout;
    public View commentLayout;
    public View placeholderView;

    public ArticleHeaderView(Context context) {
        this(context, null);
    }

    public ArticleHeaderView(Context context, String mode) {
        super(context);
        setContentView(R.layout.article_header_view);
        // All three fields refer to the same TextView, so text set through any one of them changes
        // the single tip.
        priceText = shareTip = shareTipText = (TextView) findViewById(R.id.tv_share_tip);
        placeholderView = findViewById(R.id.layout_tip);
        buyButton = findViewById(R.id.btn_buy);
        shareButton = findViewById(R.id.iv_share);
        commentButton = findViewById(R.id.tv_write_comment);
        // commentEntry and commentListButton are one view, and so are commentCount and
        // commentCountText on the next line.
        commentEntry = commentListButton = findViewById(R.id.iv_comment);
        commentCount = commentCountText = (TextView) findViewById(R.id.tv_commment_num);
        likeLayout = findViewById(R.id.layout_like);
        commentLayout = findViewById(R.id.layout_comment);
        // The one-argument constructor passes a null mode, which matches neither branch and leaves
        // every view visible.
        if ("HIGH".equals(mode)) {
            commentButton.setVisibility(View.GONE);
            likeLayout.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
        } else if ("comment".equals(mode)) {
            placeholderView.setVisibility(View.GONE);
            likeLayout.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
        }
    }
}
