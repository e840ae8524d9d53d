/*
 * Declares a package-private quick adapter for RankBean items, whose rows the base class inflates
 * from the fragment_rank_item layout.
 */
package com.valnevio.news.ui.rank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnevio.news.R;
import com.valnevio.news.bean.rank.RankBean;

class RankAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {
    public RankAdapter() {
        super(R.layout.fragment_rank_item);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankBean rankBean) {

    }
}
