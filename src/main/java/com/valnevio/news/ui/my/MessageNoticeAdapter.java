/*
 * Fills one notice row from a WonderfulMovementBean by copying its title, time and content strings
 * into the three matching text views. It adds no click handling.
 */
package com.valnevio.news.ui.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.home.WonderfulMovementBean;

import java.util.List;

public class MessageNoticeAdapter extends BaseQuickAdapter<WonderfulMovementBean, BaseViewHolder> {
    public MessageNoticeAdapter(int layoutResId, @Nullable List<WonderfulMovementBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WonderfulMovementBean bean) {
        baseViewHolder.setText(R.id.tv_title, bean.title);
        baseViewHolder.setText(R.id.tv_time, bean.time);
        baseViewHolder.setText(R.id.tv_content, bean.content);
    }
}
