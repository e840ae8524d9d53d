/*
 * Ranking screen. It sets the title bar and places a RankFragment in rank_container; it loads no
 * data and ignores events itself.
 */
package com.valnevio.news.ui.rank;

import com.valnevio.news.R;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;

/**
 * Ranking ("排行榜"): title bar with back, hosting RankFragment.
 */
public class RankActivity extends BaseActivity {

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("排行榜");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        // replace removes whatever fragment is already in rank_container, and this runs each time
        // initView does.
        getSupportFragmentManager().beginTransaction().replace(R.id.rank_container, new RankFragment()).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }
}
