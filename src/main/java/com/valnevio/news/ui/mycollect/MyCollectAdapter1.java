/*
 * Binds collected items to rows of the mycollect_item layout for a BaseQuickAdapter list. Each row
 * shows a title, a price label and the first image URL as its cover, and it shows a play time only
 * when the adapter was built with showTime 1. The check box visibility for every row follows the
 * isOpen flag of the first item in the data. Its selected state follows each item's own isCheck
 * flag.
 */
package com.valnevio.news.ui.mycollect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.MyCollectBean;
import com.valnevio.news.ui.utils.RoundImageView;
import com.valnevio.news.ui.utils.DeviceUtils;

import java.util.List;

public class MyCollectAdapter1 extends BaseQuickAdapter<MyCollectBean, BaseViewHolder> {

    /**
     * Stays -1 with the two-argument constructor; only 1 makes rows show the play time.
     */
    private int showTime = -1;
    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, MyCollectBean item) {
        fillItem(holder, item);
    }

    public MyCollectAdapter1(Context context, List<MyCollectBean> datas) {
        super(R.layout.mycollect_item, datas);
        this.context = context;
    }

    public MyCollectAdapter1(Context context, List<MyCollectBean> datas, int showTime) {
        super(R.layout.mycollect_item, datas);
        this.context = context;
        this.showTime = showTime;
    }

    protected void fillItem(final BaseViewHolder holder, MyCollectBean item) {
        // Clicks on the row root go to the adapter's child click listener rather than being
        // handled here.
        holder.addOnClickListener(R.id.ll_root);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        RoundImageView mCover = (RoundImageView) holder.getView(R.id.iv_icon);
        // The price string is parsed as an int before formatting, so a non-numeric price throws
        // NumberFormatException.
        holder.setText(R.id.tv_money, "好友阅读" + DeviceUtils.formatMoney(Integer.parseInt(item.getPrice())) + "元/次");
        if (!TextUtils.isEmpty(item.getImgUrls())) {
            Log.d("imgUrls", item.getImgUrls());
            String urlStr = item.getImgUrls().trim();
            // imgUrls may hold several comma-separated URLs; only the first becomes the cover.
            String[] urls = urlStr.split(",");
            if(urls!=null&&urls.length>0){
                Glide.with(context).load(urls[0]).into(mCover);
            }
        }
        TextView mTime = (TextView)holder.getView(R.id.time);
        if(showTime==1){
            mTime.setVisibility(View.VISIBLE);
            // The play time string is parsed as an int and formatted as seconds by formatDuration.
            mTime.setText(formatDuration(Integer.parseInt(item.getPalyTime())));
        }else {
            mTime.setVisibility(View.GONE);
        }

        ImageView checkBox = (ImageView) holder.getView(R.id.radio_button);
        title.setText(item.getTitle());
        // Edit mode is read from the first item only, so all rows show or hide the check box
        // together.
        if (getData().get(0).isOpen()) {
            checkBox.setVisibility(View.VISIBLE);
            if (item.isCheck()) {
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a count of seconds as mm:ss, or as hh:mm:ss from one hour up: 5 gives 00:05, 42
     * gives 00:42, 125 gives 02:05 and 3725 gives 01:02:05.
     */
    public static String formatDuration(long duration){
        String time="00:" + duration ;
        String secondString = "";
        String minuteString = "";
        String hourString = "";
        if(duration >=60){
            long second = duration % 60;
            long minute = duration / 60;
            secondString = second + "";
            minuteString = minute + "";
            if (second < 10) {
                secondString = "0" + second;
            }
            if (minute < 10) {
                minuteString = "0" + minute;
            }
            time= minuteString + ":" + secondString;
            // Past an hour the minutes are recomputed modulo 60; for 3725 the 62 minutes become 2,
            // with hour 1.
            if(minute>=60){
                minute = duration / 60 % 60;
                minuteString = minute + "";
                long hour = duration / 60 / 60;
                hourString = hour + "";
                if (second<10){
                    //秒
                    secondString= "0" + second;
                }
                if(minute < 10) {
                    //分
                    minuteString = "0" + minute;
                }
                if(hour < 10) {
                    //小时
                    hourString = "0" + hour;
                }
                time= hourString + ":" + minuteString + ":" + secondString;
            }
        }else{
            // Below a minute, only single-digit values need the extra 0 that the default text
            // lacks.
            if(duration < 10){
                time="00:0"+duration;
            }
        }
        return time;
    }
}
