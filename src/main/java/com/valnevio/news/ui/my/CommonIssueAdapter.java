/*
 * Shows each IssueEntityBean's title in a row and registers the row's root view as a child click
 * target, so taps arrive through the adapter's item-child click listener rather than a plain item
 * click.
 */
package com.valnevio.news.ui.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.IssueEntityBean;

import java.util.List;

public class CommonIssueAdapter extends BaseQuickAdapter<IssueEntityBean, BaseViewHolder> {
    public CommonIssueAdapter(int layoutResId, @Nullable List<IssueEntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IssueEntityBean issueEntityBean) {
        baseViewHolder.setText(R.id.tv_issue_1, issueEntityBean.title);
        baseViewHolder.addOnClickListener(R.id.root);
    }
}
