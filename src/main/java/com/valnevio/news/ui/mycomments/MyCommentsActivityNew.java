/*
 * Shows the user's comments and suggestions as two tabs of a ViewPager, with a MagicIndicator tab
 * strip above it. initView applies vendor-specific window styling, then builds the two fragments
 * and the pager adapter. It then builds the navigator and picks the starting page from the "tab"
 * intent extra. One shared top-right label changes its text and action with the page: on the
 * comments page it asks the comments fragment to clear its records, and on the other page it opens
 * AccountSuggestActivity.
 */
package com.valnevio.news.ui.mycomments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.valnevio.news.ui.my.AccountSuggestActivity;
import com.valnevio.news.ui.recruit.FragmentListPagerAdapter;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;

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

/**
 * 评论和建议合并
 */
public class MyCommentsActivityNew extends BaseActivity {
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Written by the page-scroll listener and read by onViewClicked to choose what the top-right
     * label does.
     */
    private int currentPosition;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Overwritten on every getTitleView call, so it holds only the most recently built title.
     */
    private SimplePagerTitleView titleView;
    private LinePagerIndicator lineIndicator;
    private CommonNavigator navigator;
    @Bind(R.id.tv_clear)
    TextView clear;
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * The title order matches the fragment order: index 0 is comments ("评论") and index 1 is
     * suggestions ("建议").
     */
    private static final String[] tabTitles = new String[]{"评论", "建议"};
    /**
     * Arrays.asList returns a fixed-size list backed by tabTitles.
     */
    private List<String> titles = Arrays.asList(tabTitles);
    private MyCommentsInfoFragment infoFragment;
    private MyCommnetsAdviceFragment adviceFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comments_new;
    }

    @Override
    protected void initView() {

        handleVendorSettings();


        fragments = new ArrayList<>();
        infoFragment = new MyCommentsInfoFragment();
        adviceFragment = new MyCommnetsAdviceFragment();
        fragments.add(infoFragment);
        fragments.add(adviceFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(pagerAdapter);
        // The navigator is built after the pager has its adapter and before the starting page is
        // chosen.
        initNavigator();
        Intent intent = getIntent();
        if (intent != null) {
            // Any non-empty "tab" value opens the suggestions page; the value itself is never
            // inspected.
            String tab = intent.getStringExtra("tab");
            if (!TextUtils.isEmpty(tab)) {
                view_pager.setCurrentItem(1);
            } else {
                view_pager.setCurrentItem(0);
            }
        } else {
            view_pager.setCurrentItem(0);
        }

        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position 0 sets the label to "清空" (clear) and any other position to "提建议" (make
                // a suggestion). currentPosition is updated at the same time.
                if (position == 0) {
                    clear.setText("清空");
                    currentPosition = position;
                } else {
                    clear.setText("提建议");
                    currentPosition = position;
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    /**
     * Both the back icon and the top-right label are routed here through the generated binder.
     */
    @OnClick({R.id.ic_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_clear:
                // On page 0 the comments fragment shows its clear confirmation; on any other page
                // the suggestion screen is opened.
                if (currentPosition == 0) {
                    infoFragment.showClearDialog();
                } else {
                    startActivity(new Intent(this, AccountSuggestActivity.class));
                }
                break;
        }
    }

    //标题列表
    private void initNavigator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs.
                return titles == null ? 0 : titles.size();
            }

            //标题
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.RED);
                // setTextSize takes scaled units, so the pixel dimension is divided by density;
                // for example, 135px at density 3 gives 45.
                titleView.setTextSize(getResources().getDimensionPixelSize(R.dimen.px45) / getResources().getDisplayMetrics().density);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that title's index.
                        view_pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            //下划线
            @Override
            public IPagerIndicator getIndicator(Context context) {
                lineIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 18dp width set below, not at the
                // title's width.
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineWidth(UIUtil.dip2px(context, 18));
                lineIndicator.setYOffset(UIUtil.dip2px(context, 0));
                lineIndicator.setColors(Color.RED);
                return lineIndicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Ties the indicator to the pager so that the underline and the selected color follow page
        // changes.
        ViewPagerHelper.bind(magicIndicator, view_pager);
    }

    private void handleVendorSettings() {
        // The manufacturer string is compared case-sensitively against exact values; any other
        // value takes the default style branch.
        if (DeviceUtils.getManufacturer().equals("vivo")) {
            applyVendorStyle(true, "vivo");
        } else if (DeviceUtils.getManufacturer().equals("Xiaomi")) {
            applyWindowStyle(this, true);
            applyWindowFlags(false, false);
            LogUtils.log("Xiaomi====", "Xiaomi");
        } else {
            applyDefaultStyle(true);
        }
    }

}
