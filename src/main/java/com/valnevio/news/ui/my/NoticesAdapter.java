/*
 * Binds NoticeBean.ListBean rows. The title falls back to the type name, and the content falls
 * back to the summary. A dot shows while the notice is unread, and ll_notice is registered for
 * item-child long clicks.
 */
package com.valnevio.news.ui.my;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.NoticeBean;

import java.util.List;

/**
 * System notice rows: title (or type name), time and content (or summary), with a dot while
 * unread. A long press on the row reaches the item-child long-click listener.
 */
public class NoticesAdapter extends BaseQuickAdapter<NoticeBean.ListBean, BaseViewHolder> {

    public NoticesAdapter(int layoutResId, @Nullable List<NoticeBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.ListBean item) {
        // TextUtils.isEmpty treats null as empty, so a missing title also shows typeName.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.title) ? item.typeName : item.title);
        helper.setText(R.id.tv_time, item.createTime);
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.content) ? item.summary : item.content);
        // The dot is shown exactly when readed is false.
        helper.setVisible(R.id.v_unread, !item.readed);
        // The row is registered each time it is bound. The adapter's item-child long-click
        // listener then receives the row's position.
        helper.addOnLongClickListener(R.id.ll_notice);
    }
}
