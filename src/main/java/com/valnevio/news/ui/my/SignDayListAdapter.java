/*
 * Adapter for the daily sign-in list. Every row shows its reward, and rows before the signed count
 * are drawn as signed. That count is kept on the first list item, so both setSigned and the
 * per-row check go through getData().get(0).
 */
package com.valnevio.news.ui.my;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.SignDayListItemBean;
import com.valnevio.news.ui.utils.DeviceUtils;

import java.util.List;

public class SignDayListAdapter extends BaseQuickAdapter<SignDayListItemBean, BaseViewHolder> {

    /**
     * Used only to resolve the two text colors.
     */
    private Context context;

    public SignDayListAdapter(Context context, int layoutResId, @Nullable List<SignDayListItemBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignDayListItemBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, SignDayListItemBean item) {

        TextView tvSignDay = (TextView) helper.getView(R.id.tv_sign_day);
        View ivSignIcon = helper.getView(R.id.iv_sign_icon);
        // Both branches show the same money text. With signed = 3, positions 0 to 2 show as signed
        // and position 3 onward shows its day number. The signed != 0 test stops a row whose
        // adapter position is -1 from matching when nothing is signed.
        String money = DeviceUtils.formatMoney(Integer.valueOf(item.reward).intValue());
        // 当前签到的天数
        if (helper.getAdapterPosition() < getData().get(0).signed && getData().get(0).signed != 0) {
            helper.setText(R.id.tv_money, money + "元");
            tvSignDay.setText("已签到");
            ivSignIcon.setSelected(true);
            tvSignDay.setTextColor(ContextCompat.getColor(context, R.color.signed_text));
        } else {
            helper.setText(R.id.tv_money, money + "元");
            tvSignDay.setText("第" + item.day + "天");
            tvSignDay.setTextColor(ContextCompat.getColor(context, R.color.white));
            ivSignIcon.setSelected(false);
        }
    }

    /**
     * The list must not be empty, since the count is written into its first item. Every row is
     * then redrawn, because any row may change state.
     */
    public void setSigned(int signed) {
        getData().get(0).signed = signed;
        notifyDataSetChanged();
    }
}
