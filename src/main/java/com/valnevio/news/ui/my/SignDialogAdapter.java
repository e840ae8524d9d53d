/*
 * Binds SignDialogBean rows into the given layout. Each row shows the title and the read count
 * followed by "阅读". When imgUrls is not empty, it also loads the first comma-separated URL into
 * iv_icon through Glide.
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
import com.valnevio.news.bean.my.SignDialogBean;

import java.util.List;

/**
 * The sign-in dialog's article rows (one-image news row): title, read count and first image. Taps
 * on the title or the image reach the item-child click listener.
 */
public class SignDialogAdapter extends BaseQuickAdapter<SignDialogBean, BaseViewHolder> {

    /**
     * Context that Glide loads images with; the adapter keeps it for its whole lifetime.
     */
    private Context context;

    public SignDialogAdapter(Context context, int layoutResId, @Nullable List<SignDialogBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignDialogBean item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_read_count, item.readViewCount + "阅读");
        // imgUrls is a comma-separated list, so "a.jpg,b.jpg" loads only "a.jpg". When imgUrls is
        // null or empty, no load is started.
        if (!TextUtils.isEmpty(item.imgUrls)) {
            Glide.with(context).load(item.imgUrls.split(",")[0]).into((ImageView) helper.getView(R.id.iv_icon));
        }
        // Registering both ids sends taps on them to the item-child click listener, not the item
        // click listener, so the caller tells the two apart by view id.
        helper.addOnClickListener(R.id.tv_title);
        helper.addOnClickListener(R.id.iv_icon);
    }
}
