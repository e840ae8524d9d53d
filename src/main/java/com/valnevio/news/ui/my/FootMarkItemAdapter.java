/*
 * Renders a footprint list with two row types: type 1 item rows using the caller's layout, and
 * type 2 day headers using item_foot_head. mode 2 shows each item's title with a friend-reading
 * price per read; any other mode shows the title and browse time. The today header also shows the
 * day's income, left blank when it is zero.
 */
package com.valnevio.news.ui.my;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.FootBean;
import com.valnevio.news.ui.utils.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FootMarkItemAdapter extends BaseMultiItemQuickAdapter<FootBean.ListBean, BaseViewHolder> {

    private int mode;

    public FootMarkItemAdapter(int mode, int layoutResId, @Nullable List<FootBean.ListBean> data) {
        super( data);

        // Each ListBean's getItemType() picks the layout: 1 for item rows, 2 for day headers.
        addItemType(1, layoutResId);
        addItemType(2, R.layout.item_foot_head);
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, FootBean.ListBean item) {

        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, FootBean.ListBean item){
        if( item.getItemType()==1){
            if(mode==2){
                helper.setText(R.id.tv_title, item.title);
                // price is a string parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException.
                helper.setText(R.id.tv_money,"好友阅读："+ DeviceUtils.formatMoney(Integer.parseInt(item.price))+"元/次");

            }else {

                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_time, formatTime(item.browseTime));
            }
            // The gold icon is hidden only when readIncomeFlag is 0. Any other value shows it.
            if(item.readIncomeFlag==0){
            helper.setVisible(R.id.gold,false);}else {
                helper.setVisible(R.id.gold,true);
            }
            // Taps on root are reported through the adapter's child click listener, not the item
            // click listener.
            helper.addOnClickListener(R.id.root);
        }else if( item.getItemType()==2){

            helper.setText(R.id.day, item.day);
            // Only the header whose day is "今天" sets income. A todayIncome of 0 clears the text
            // instead of showing a zero amount.
            if(item.day.equals("今天")){
                if(item.todayIncome==0)
                {  helper.setText(R.id.income, "");}
                else {
                helper.setText(R.id.income, "收益￥"+ DeviceUtils.formatMoney(item.todayIncome)+"元");
                }
            }
            helper.setText(R.id.count, item.count);
        }
    }

    /**
     * Treats s as epoch milliseconds and formats it in the device's default time zone. The string
     * round-trip through Long.parseLong returns s unchanged. For example, 0 becomes 1970-01-01
     * 00:00:00 in UTC.
     */
    public String formatTime(long s) {
        Date date = new Date(Long.parseLong(s+""));
        /* 格式化为日期时间 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sendDate = sdf.format(date);
        return sendDate;
    }

}
