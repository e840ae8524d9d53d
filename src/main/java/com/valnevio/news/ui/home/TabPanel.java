/*
 * Fills a BottomBar with one tab per category in the given list and passes each tab change to the
 * single listener set by the caller. The type picks the text colours and whether items are added
 * in home style. getChildWidth() and getChildLeft() let callers place an indicator under a tab.
 */
package com.valnevio.news.ui.home;

import android.content.Context;

import com.valnevio.news.R;
import com.valnevio.news.bean.home.TitleListBean;
import com.evvanix.base.view.BasePanel;
import com.evvanix.base.view.BottomBar;

import java.util.ArrayList;
import java.util.List;

public class TabPanel extends BasePanel implements BottomBar.OnCheckedChangeListener {
    public static final int HOME = 0;
    public static final int VIDEO = 1;
    private BottomBar mBottomBar;
    private BottomBar.OnCheckedChangeListener listener;
    private int type;
    public static final String[] items = {"推荐", "养生", "美食", "社会", "历史", "励志", "星座", "情感", "汽车", "科技", "娱乐", "财经", "小说", "健康", "母婴"};

    /**
     * This list stays empty unless the three-argument constructor supplies one, so the other
     * constructors produce a bar with no tabs.
     */
    List<TitleListBean.DataBean> list = new ArrayList<>();

    public TabPanel(Context context, int type) {
        super(context);
        this.type = type;
        setContentView(R.layout.tabs_layout);
        initView();
    }

    public TabPanel(Context context, int type, List<TitleListBean.DataBean> list) {
        super(context);
        this.type = type;
        // list has to be set before initView(), which reads it to add the tabs.
        this.list = list;
        setContentView(R.layout.tabs_layout);
        initView();
    }

    public void setListener(BottomBar.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getChildWidth() {
        // This assumes tabs of equal width: a 600 px bar with 4 children gives 150. Before layout
        // the width is 0, and with no children the integer division throws.
        return mBottomBar.getWidth() / mBottomBar.getChildCount();
    }

    public int getChildLeft(int index) {
        return mBottomBar.getChildAt(index).getLeft();
    }

    public void setIndex(int index) {
        mBottomBar.setCurrentItem(index);
    }

    public TabPanel(Context context) {
        this(context, HOME);
    }

    public BottomBar getmBottomBar() {
        return mBottomBar;
    }

    private void initView() {
        mBottomBar = (BottomBar) findViewById(R.id.bottomBar);
        if (type == VIDEO) {
            mBottomBar.setTextColor(R.color.video_title_normal, R.color.video_title_selected);

        } else {
            mBottomBar.setTextColor(R.color.common_bg_black, R.color.video_title_selected);
        }
        for (int i = 0; i < list.size(); i++) {
            mBottomBar.addHomeItem(list.get(i).getCategoryName(), type == HOME, R.color.video_title_selected);
        }
        mBottomBar.setOnCheckedChangeListener(this);
        mBottomBar.setCurrentItem(0);
    }

    @Override
    public void onChange(int position) {
        // A change that happens before setListener() is called is dropped.
        if (null != listener) {
            listener.onChange(position);
        }
    }
}
