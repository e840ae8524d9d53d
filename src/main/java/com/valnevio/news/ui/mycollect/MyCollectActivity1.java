/*
 * Hosts a two-tab collection screen, with news on the first page and video on the second, and an
 * edit mode toggled by the more label. Entering edit mode locks paging, disables the tab titles,
 * shows the bottom bar and posts MyCollectEvent with the page number and true; leaving it reverses
 * these steps and posts false. Page numbers are the pager index plus one, matching the values
 * given to the fragments. The select-all and delete buttons post IsCheakEvent for the current
 * page, and a CloseMyCollectEvent with flag true restores the non-edit state. The texts of more
 * and allSelect serve as the mode state.
 */
package com.valnevio.news.ui.mycollect;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valnevio.news.R;
import com.valnevio.news.bean.my.CloseMyCollectEvent;
import com.valnevio.news.bean.my.MyCollectEvent;
import com.valnevio.news.module.event.IsCheakEvent;
import com.valnevio.news.ui.recruit.FragmentListPagerAdapter;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.ViewClickListener;
import com.evvanix.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MyCollectActivity1 extends BaseActivity {

    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;
    @Bind(R.id.ic_back)
    ImageView icBack;
    @Bind(R.id.del_select)
    TextView delSelect;
    @Bind(R.id.rv_bottom)
    RelativeLayout rvBottom;

    @Bind(R.id.indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.more)
    TextView more;
    @Bind(R.id.all_select)
    TextView allSelect;

    private List<Fragment> fragments;
    private LinePagerIndicator lineIndicator;
    /**
     * Tab labels, news and video, in the same order as the fragments added in initView.
     */
    private static final String[] titles =
        new String[]{"资讯", "视频"};

    /**
     * Fixed-size list over titles; the indicator adapter counts and labels the tabs from it.
     */
    private List<String> titleList = Arrays.asList(titles);

    private ViewClickListener moreClickListener;
    /**
     * Set in initMagicIndicator; the edit toggle and onEvent loop over its title views, so it has
     * to be set before either runs.
     */
    private CommonNavigator navigator;
    /**
     * Holds only the title view built last, because each getTitleView call replaces it.
     */
    private SimplePagerTitleView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect_new;
    }

    @Override
    protected void initView() {
        // Status bar setup depends on the reported brand: vivo and Xiaomi each take their own
        // path, and any other brand gets the default.
        if (DeviceUtils.getDeviceBrand().equals("vivo")) {
            applyBrandStatusBar(true, "vivo");
        } else if (DeviceUtils.getDeviceBrand().equals("Xiaomi")) {
            applyXiaomiStatusBar(MyCollectActivity1.this, true);
            setStatusBarOptions(false, false);
        } else {
            setDefaultStatusBar(true);
        }
        // Swiping starts enabled; entering edit mode turns it off.
        viewPager.setNoScroll(false);
        fragments = new ArrayList<>();
        // The arguments 1 and 2 are the page numbers later sent in events as getCurrentItem() + 1,
        // so pager index 0 maps to 1 and index 1 maps to 2.
        fragments.add(MyCollectInfoFragment1.newInstance(1));
        fragments.add(MyCollectVideoFragment1.newInstance(2));
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListPagerAdapter);
        moreClickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Log.d("mycollect", "comein");
                //设置文字 正在编辑和完成
                String content = more.getText().toString().trim();
                // Flips the label: Edit (编辑) becomes Cancel (取消), and any other text becomes Edit.
                more.setText(content.equals("编辑") ? "取消": "编辑");
                // The label is read again after the flip, so Edit here means edit mode has just
                // been left; a tap while it showed Edit lands in the else branch and enters edit
                // mode.
                if (more.getText().toString().trim().equals("编辑")) {
                    // Re-enables every tab title so the user can switch pages again.
                    for (int i = 0; i < navigator.getAdapter().getCount(); i++) {
                        SimplePagerTitleView pagerTitleView = (SimplePagerTitleView) navigator.getPagerTitleView(i);
                        pagerTitleView.setEnabled(true);
                    }
                    viewPager.setNoScroll(false);
                    //刷新数据
                    EventBus.getDefault().post(new MyCollectEvent(viewPager.getCurrentItem() + 1, false));
                    rvBottom.setVisibility(View.GONE);

                } else {
                    // Disabling the titles and paging keeps the user on the page being edited.
                    for (int i = 0; i < navigator.getAdapter().getCount(); i++) {
                        SimplePagerTitleView pagerTitleView = (SimplePagerTitleView) navigator.getPagerTitleView(i);
                        pagerTitleView.setEnabled(false);
                    }
                    viewPager.setNoScroll(true);
                    // Resets the select-all label so each edit session starts from Select all
                    // (全部选中).
                    allSelect.setText("全部选中");
                    //刷新数据
                    EventBus.getDefault().post(new MyCollectEvent(viewPager.getCurrentItem() + 1, true));
                    rvBottom.setVisibility(View.VISIBLE);
                }
            }
        };

        more.setText("编辑");
        more.setTextColor(Color.RED);
        more.setOnClickListener(moreClickListener);

        //点击回退
        icBack.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                MyCollectActivity1.this.finish();
            }
        });
        initMagicIndicator();
        allSelect.setText("全部选中");
        allSelect.setOnClickListener(new View.OnClickListener(
        ) {
            @Override
            public void onClick(View view) {
                // The label doubles as the toggle state: Select all posts codes 1 and 1 and
                // switches to Deselect all (取消全选); any other label posts 2 and 2 and switches
                // back.
                if (allSelect.getText().equals("全部选中")) {
                    EventBus.getDefault().post(new IsCheakEvent((viewPager.getCurrentItem() + 1), 1, 1));
                    allSelect.setText("取消全选");
                } else {
                    EventBus.getDefault().post(new IsCheakEvent((viewPager.getCurrentItem() + 1), 2, 2));
                    allSelect.setText("全部选中");
                }
            }
        });
        // Delete posts code 3 with 1 for the current page number.
        delSelect.setOnClickListener(new View.OnClickListener(

        ) {
            @Override
            public void onClick(View view) {
                //传入当前是第几個fragement
                EventBus.getDefault().post(new IsCheakEvent(viewPager.getCurrentItem() + 1, 3, 1));
            }
        });
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        navigator = new CommonNavigator(this);
        // In adjust mode the titles split the indicator width instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Yields 2 here, since titleList is never null in this class.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                titleView = new SimplePagerTitleView(context);
                titleView.setText(titleList.get(index));
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.RED);
                // setTextSize takes scaled pixels, so the px48 pixel size is divided by density;
                // at density 3.0 and default font scale, a 144 px value becomes 48 and renders as
                // 144 px again.
                titleView.setTextSize(getResources().getDimensionPixelSize(R.dimen.px48) / getResources().getDisplayMetrics().density);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Capturing the final index ties each title to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                lineIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 18 dp width set below rather than at
                // the title width.
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineWidth(UIUtil.dip2px(context, 18));
                lineIndicator.setYOffset(UIUtil.dip2px(context, 0));
                lineIndicator.setColors(Color.RED);
                return lineIndicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Binding makes the indicator follow page scrolls and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof CloseMyCollectEvent) {
            // Only a true flag resets the screen; it restores the more label, bottom bar, titles
            // and paging, but posts no MyCollectEvent and leaves the allSelect label unchanged.
            if (((CloseMyCollectEvent) event).flag) {
                more.setText("编辑");
                rvBottom.setVisibility(View.GONE);
                for (int i = 0; i < navigator.getAdapter().getCount(); i++) {
                    SimplePagerTitleView pagerTitleView = (SimplePagerTitleView) navigator.getPagerTitleView(i);
                    pagerTitleView.setEnabled(true);
                }
                viewPager.setNoScroll(false);
            }
        }
    }
}
