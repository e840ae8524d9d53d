/*
 * Renders each issue type label as a fixed-width cell with its text, a width of a quarter of the
 * screen and an icon picked by matching the label. Taps on the cell root are handed to whatever
 * item-child click listener the owner registers.
 */
package com.valnevio.news.ui.my;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.ui.utils.SystemUtils;

import java.util.List;

public class IssueTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IssueTypeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String type) {

        baseViewHolder.setText(R.id.tv_type, type);
        LinearLayout root = (LinearLayout) baseViewHolder.getView(R.id.root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Integer division is used, so a 1080-wide screen gives 270 per cell, and 1082 also gives
        // 270, which lets four cells fit across.
        layoutParams.width = SystemUtils.getScreenWidth() / 4;
        root.setLayoutParams(layoutParams);
        // Registering root routes its taps to the adapter's item-child click listener, which the
        // caller sets.
        baseViewHolder.addOnClickListener(R.id.root);
        // Only these four exact labels pick an icon. Any other label sets no image, so the view
        // keeps whatever it already shows.
        if (type.equals("账户问题")) {
            baseViewHolder.setImageResource(R.id.iv, R.mipmap.ic_security);
        } else if (type.equals("提现问题")) {
            baseViewHolder.setImageResource(R.id.iv, R.mipmap.ic_issue_wallet);
        } else if (type.equals("师徒问题")) {
            baseViewHolder.setImageResource(R.id.iv, R.mipmap.ic_issue_master);
        } else if (type.equals("任务问题")) {
            baseViewHolder.setImageResource(R.id.iv, R.mipmap.ic_issue_task);
        }
    }
}
