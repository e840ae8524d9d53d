/*
 * Feeds a RecyclerView of hot search titles, one rank number and title per row, and passes taps to
 * a SearchHotListener. Even positions count up through the first half of the list and odd
 * positions through the second half. A row whose item has a non-zero ad id reports an ad click;
 * any other row reports its title.
 */
package com.valnevio.news.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.SearchHotBean;
import com.evvanix.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the list out as two interleaved columns; rank text and colour come from the adapter
 * position, so a row bound again shows the same rank.
 */
public class SearchHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    List<SearchHotBean.DataBean> dataList = new ArrayList<>();
    Context context;
    /**
     * Rank of the even row bound last: position 0 gives 1, position 2 gives 2.
     */
    int topRank=0;
    /**
     * Set in the constructor, then overwritten during binding with the rank of the odd row bound
     * last.
     */
    int oddRank;


    public SearchHotAdapter(Context context, List<SearchHotBean.DataBean> list){
        this.context = context;
        this.dataList = list;
        // Odd rows rank after the size halved and rounded up: 5 items give 3, so odd rows show
        // ranks 4 and 5; 4 items give 2, so odd rows show 3 and 4.
        if(list.size()%2 == 0){
            oddRank = list.size()/2;
        }else{
            oddRank = list.size()/2 + 1;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.search_hot_item, parent, false);
        return new SearchHotViewHolder(v);
    }

    // even positions show the first half of the list, odd positions the second half
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHotViewHolder) {
            SearchHotViewHolder viewHolder = (SearchHotViewHolder) holder;
            // With 5 items, positions 0, 2 and 4 show ranks 1, 2 and 3, and positions 1 and 3 show
            // ranks 4 and 5. Rank minus one is always the list index.
            if(position%2 == 0){
                topRank = position/2 + 1;
                viewHolder.rankView.setText(topRank+".");

                final SearchHotBean.DataBean bean = dataList.get(topRank-1);
                viewHolder.titleView.setText(dataList.get(topRank-1).getTitle());


                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called without a null check, so setListener must run
                        // before the first tap.
                        if(bean.getAdId()!=0){
                            listener.onAdClick(bean);
                        }else{
                            listener.onTitleClick(bean.getTitle());
                        }
                    }
                });

                // Ranks 1 to 3 each get their own colour, and every later rank shares one fallback
                // colour.
                if(topRank == 1){
                    viewHolder.rankView.setTextColor(Color.parseColor("#f24a4c"));
                }else if(topRank == 2){
                    viewHolder.rankView.setTextColor(Color.parseColor("#fe903a"));
                }else if(topRank == 3){
                    viewHolder.rankView.setTextColor(Color.parseColor("#fbc43e"));
                }else{
                    viewHolder.rankView.setTextColor(Color.parseColor("#c0c0c0"));
                }
            }else{
                // (size+1)/2 is the size halved and rounded up, and odd position p adds p/2 plus
                // one to it. With 4 items, position 1 gives 2+0+1 = 3 and position 3 gives 2+1+1 =
                // 4.
                oddRank = (dataList.size() + 1)/2 + position/2 + 1;
                viewHolder.rankView.setText(oddRank+".");

                // Rank 1 never lands on an odd position. Rank 2 lands here only with 2 items, and
                // rank 3 only with 3 or 4 items.
                if(oddRank == 2){
                    viewHolder.rankView.setTextColor(Color.parseColor("#fe903a"));
                }else if(oddRank == 3){
                    viewHolder.rankView.setTextColor(Color.parseColor("#fbc43e"));
                }else{
                    viewHolder.rankView.setTextColor(Color.parseColor("#c0c0c0"));
                }

                final SearchHotBean.DataBean bean = dataList.get(oddRank-1);


                viewHolder.titleView.setText(dataList.get(oddRank-1).getTitle());


                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bean.getAdId()!=0){
                            listener.onAdClick(bean);
                        }else{
                            listener.onTitleClick(bean.getTitle());
                        }
                        LogUtils.debug("dataBean======", bean);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // Even positions cover ranks 1 to size/2 rounded up, and odd positions cover the remaining
        // ranks, so each index is shown exactly once.
        return dataList.size();
    }




    /**
     * The rank, title and tap container views are looked up once per inflated row and reused on
     * each rebind.
     */
    public static class SearchHotViewHolder extends RecyclerView.ViewHolder {
        TextView rankView,titleView;
        LinearLayout container;
        public SearchHotViewHolder(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.num);

            titleView = itemView.findViewById(R.id.content);
            container = itemView.findViewById(R.id.ll_search);

        }
    }


    SearchHotListener listener;

    public void setListener(SearchHotListener listener) {
        this.listener = listener;
    }

    /**
     * onAdClick receives the whole item, while onTitleClick receives only its title.
     */
    public interface SearchHotListener {
        void onTitleClick(String title);
        void onAdClick(SearchHotBean.DataBean dataBean);

    }

}
