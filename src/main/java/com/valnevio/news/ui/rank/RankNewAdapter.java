/*
 * Renders leaderboard rows in a RecyclerView from a list of RankBean.DataBean, using two row
 * layouts. Positions 0 to 2 get a medal row with a separate icon for each place; every later
 * position gets a plain row showing its 1-based rank. setList swaps in a new backing list and
 * addList appends to the current one, and both redraw every row. Each bound row shows the
 * nickname, the id, an avatar loaded through Glide with a fallback image, and the income formatted
 * by SystemUtils.getPrice with a leading plus sign.
 */
package com.valnevio.news.ui.rank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnevio.news.R;
import com.valnevio.news.bean.rank.RankBean;
import com.valnevio.news.ui.utils.SystemUtils;
import com.evvanix.base.view.CircleImageView;

import java.util.List;

public class RankNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Backing rows: either the constructor's list or the last one passed to setList. addList
     * changes it in place.
     */
    List<RankBean.DataBean> list;

    public RankNewAdapter(Context context, List<RankBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The adapter keeps the passed list itself from here on, so later addList calls append into
     * that same list rather than into the one given to the constructor.
     */
    public void setList(List<RankBean.DataBean> datalist) {
        list = datalist;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row rather than only the appended range.
     */
    public void addList(List<RankBean.DataBean> datalist) {
        list.addAll(datalist);
        notifyDataSetChanged();
    }


    // 前三名使用奖牌样式
    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 1 and 2 return type 1, and position 3 returns type 2.
        return position <= 2 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 pairs recruit_rank_item with RecruitViewHolder; any other type pairs
        // recruit_notice_item2 with RecruitViewHolder1.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_rank_item, parent, false);
            holder = new RecruitViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_notice_item2, parent, false);
            holder = new RecruitViewHolder1(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is picked by holder class, which agrees with getItemViewType because
        // onCreateViewHolder pairs each type with one class.
        if (holder instanceof RecruitViewHolder) {
            RecruitViewHolder holder1 = (RecruitViewHolder) holder;
            // Only positions 0 to 2 reach this branch, and each sets its own medal, so a recycled
            // holder never keeps another place's icon.
            holder1.icon.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder1.icon.setBackgroundResource(R.mipmap.icon1);
            }
            if (position == 1) {
                holder1.icon.setBackgroundResource(R.mipmap.icon2);
            }
            if (position == 2) {
                holder1.icon.setBackgroundResource(R.mipmap.icon3);
            }
            holder1.re_name.setText(list.get(position).getNickName());
            holder1.re_id.setText(list.get(position).getId() + "");
            // The same fallback image shows while loading and when the load fails.
            Glide.with(context)
                    .load(list.get(position).getUserImg())
                    .placeholder(R.mipmap.tx).error(R.mipmap.tx).into(holder1.circleImageView);
            holder1.notice_money.setText("+" + SystemUtils.getPrice(list.get(position).getIncome()));
        } else {
            RecruitViewHolder1 holder1 = (RecruitViewHolder1) holder;
            // The rank shown is position + 1, so the row at position 3 reads 4.
            holder1.notice_num.setText((position + 1) + "");
            holder1.re_name.setText(list.get(position).getNickName());
            holder1.re_id.setText(list.get(position).getId() + "");
            Glide.with(context)
                    .load(list.get(position).getUserImg())
                    .placeholder(R.mipmap.tx).error(R.mipmap.tx).into(holder1.circleImageView);
            holder1.notice_money.setText("+" + SystemUtils.getPrice(list.get(position).getIncome()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holder for the top three rows; the views are found once here, so binding skips the lookups.
     */
    public static class RecruitViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView re_name;
        TextView re_id;
        ImageView icon;
        TextView notice_money;

        public RecruitViewHolder(View itemView) {
            super(itemView);
            this.circleImageView = (CircleImageView) itemView.findViewById(R.id.circleImageView);
            this.re_name = (TextView) itemView.findViewById(R.id.re_name);
            this.re_id = (TextView) itemView.findViewById(R.id.re_id);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.notice_money = (TextView) itemView.findViewById(R.id.notice_money);
        }
    }

    /**
     * Holder for rows from position 3 on; it has a rank number view in place of the medal icon.
     */
    public static class RecruitViewHolder1 extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView re_name;
        TextView re_id;
        TextView notice_num;
        TextView notice_money;

        public RecruitViewHolder1(View itemView) {
            super(itemView);
            this.circleImageView = (CircleImageView) itemView.findViewById(R.id.circleImageView);
            this.re_name = (TextView) itemView.findViewById(R.id.re_name);
            this.re_id = (TextView) itemView.findViewById(R.id.re_id);
            this.notice_num = (TextView) itemView.findViewById(R.id.notice_num);
            this.notice_money = (TextView) itemView.findViewById(R.id.notice_money);
        }
    }
}
