/*
 * Builds a panel that shows a list of article comments under a header set to the hot comment
 * string. The constructor inflates the article_comment layout and keeps the given list. initView
 * then finds the views, attaches a vertical list adapter and hands it the list.
 */
package com.valnevio.news.ui.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.ArticleCommentBean;
import com.evvanix.base.view.BasePanel;

import java.util.List;

public class CommentPanel extends BasePanel {

    private RecyclerView recyclerView;
    private ArticleCommentAdapter adapter;
    private TextView tvHeader;
    private List<ArticleCommentBean> beans;

    public CommentPanel(Context context, List<ArticleCommentBean> list) {
        super(context);
        setContentView(R.layout.article_comment);
        // beans must be assigned before initView runs, because initView passes it to replaceData.
        beans = list;
        initView();
    }

    private void initView() {
        tvHeader = (TextView) findViewById(R.id.tv_header);
        tvHeader.setText(R.string.hot_comment);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ArticleCommentAdapter(R.layout.article_comment_item);
        recyclerView.setAdapter(adapter);

        adapter.replaceData(beans);
    }
}
