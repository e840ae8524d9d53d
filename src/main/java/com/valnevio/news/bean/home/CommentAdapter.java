/*
 * RecyclerView adapter that shows one row per comment: the commenter's name followed by a colon,
 * and the comment text. The constructor's list is the backing store, and addList appends to it.
 */
package com.valnevio.news.bean.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnevio.news.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so that list must not be
     * null, and outside changes to it alter the rows shown.
     */
    List<ArticleCommentBean> commentBeans = new ArrayList<>();

    public CommentAdapter(Context context, List<ArticleCommentBean> commentBeans) {
        this.commentBeans = commentBeans;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, viewGroup, false);
        // Every viewType gets the same holder type, which is what lets the cast in
        // onBindViewHolder succeed.
        return new CommentViewHodler(view);
    }

    public void addList(List<ArticleCommentBean> list) {
        this.commentBeans.addAll(list);
        // Refreshes every row, not only the appended range.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommentViewHodler hodler = (CommentViewHodler) viewHolder;
        hodler.user_content.setText(commentBeans.get(position).getContent());
        // A colon is appended, so a name "abc" shows as "abc:".
        hodler.user_name.setText(commentBeans.get(position).getName()+":");
    }

    @Override
    public int getItemCount() {
        return commentBeans.size();
    }

    public static class CommentViewHodler extends RecyclerView.ViewHolder {
        TextView user_name, user_content;

        public CommentViewHodler(View itemView) {
            super(itemView);
            user_name = itemView.findViewById(R.id.user_name);
            user_content = itemView.findViewById(R.id.user_content);

        }
    }
}
