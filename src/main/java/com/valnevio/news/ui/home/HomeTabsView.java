/*
 * Builds a row of category tabs inside a BottomBar from a supplied category list and passes tab
 * changes on to one optional listener. The constructor inflates the layout and fills the bar at
 * once, styled by tabType, so the list must be complete before construction. Callers can then
 * select tabs and read tab widths and left offsets.
 */
package com.valnevio.news.ui.home;

import android.content.Context;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.TitleListBean;
import com.evvanix.base.view.BaseLayoutView;
import com.evvanix.base.view.BottomBar;

import java.util.ArrayList;
import java.util.List;

public class HomeTabsView extends BaseLayoutView implements BottomBar.OnCheckedChangeListener {

    public static final String[] categoryNames = {"推荐","养生", "美食", "社会", "历史", "励志", "星座", "情感", "汽车", "科技", "娱乐", "财经", "小说", "健康","母婴"};

    public List<TitleListBean.DataBean> categories = new ArrayList<>();
    private BottomBar bottomBar;
    private BottomBar.OnCheckedChangeListener tabListener;
    private int tabType;

    public HomeTabsView(Context context, int tabType, List<TitleListBean.DataBean> categories) {
        super(context);
        this.tabType = tabType;
        this.categories = categories;
        setContentLayout(R.layout.tabs_layout);
        initTabs();
    }

    public void setTabListener(BottomBar.OnCheckedChangeListener listener) {
        this.tabListener = listener;
    }

    /**
     * This needs at least one tab, because the width is divided by the child count. A 600-pixel
     * bar with 4 tabs gives 150, and the result is 0 until the bar has been laid out.
     */
    public int getTabWidth() {
        return bottomBar.getWidth() / bottomBar.getChildCount();
    }

    /**
     * position must be a valid child index of the bar, counted in the order the tabs were added.
     */
    public int getTabLeft(int position) {
        return bottomBar.getChildAt(position).getLeft();
    }

    public void selectTab(int position) {
        bottomBar.setCurrentItem(position);
    }

    public BottomBar getBottomBar() {
        return bottomBar;
    }

    /**
     * Only tabType 0, 1 and 2 add tabs. Any other value leaves the bar empty but still sets the
     * listener and selects item 0.
     */
    private void initTabs() {
        bottomBar = (BottomBar) findView(R.id.bottomBar);
        if (tabType == 1) {
            bottomBar.setTextColor(R.color.video_title_normal, R.color.video_title_selected);

            for (int i = 0; i < categories.size(); i++) {
                // In this branch tabType == 0 is false, so every tab gets false for that flag; in
                // the 0 and 2 branches the same argument is true.
                bottomBar.addTab(categories.get(i).getCategoryName(), tabType == 0, R.color.white);
            }

        } else if (tabType == 0) {
            bottomBar.setTextColor(R.color.white, R.color.white);
            for (int i = 0; i < categories.size(); i++) {
                bottomBar.addTab(categories.get(i).getCategoryName(), tabType == 0, R.color.white);
            }
        } else if (tabType == 2) {
            bottomBar.setTextColor(R.color.video_title_normal, R.color.video_title_selected);
            for (int i = 0; i < categories.size(); i++) {
                bottomBar.addTab(categories.get(i).getCategoryName(), tabType == 2, R.color.home_selected);
            }
        }
        bottomBar.setOnCheckedChangeListener(this);
        // initTabs runs inside the constructor, before setTabListener can be called. Any callback
        // raised by this first selection therefore reaches a null tabListener and is not
        // forwarded.
        bottomBar.setCurrentItem(0);

    }

    @Override
    public void onCheckedChanged(int id) {
        if (tabListener != null) {
            tabListener.onCheckedChanged(id);
        }
    }
}
