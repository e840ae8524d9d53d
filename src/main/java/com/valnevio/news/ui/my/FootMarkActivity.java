/*
 * Shows a footprint screen with two tabs, read and share, each backed by a fragment in a ViewPager
 * whose MagicIndicator tab strip is bound to it. initView builds the fragments and adapter, picks
 * a status bar style by device brand, then wires the indicator. The more button opens
 * FootMarkTypeDialog over the shared selectedTypes map. Each type the user picks there is
 * forwarded to whichever page and type listeners are registered.
 */
package com.valnevio.news.ui.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevio.news.R;
import com.valnevio.news.ui.recruit.FragmentListPagerAdapter;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.ViewClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 足迹
 */
public class FootMarkActivity extends BaseActivity {

    @Bind(R.id.ic_back)
    ImageView icBack;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.vp)
    ViewPager vp;

    private static final String[] TAB_TITLES = {"阅读", "分享"};
    /**
     * Drives both the tab count and the labels. The order must match the fragment list in
     * initView: read at index 0, share at index 1.
     */
    private List<String> titles = Arrays.asList(TAB_TITLES);

    /**
     * Holds only the most recently created tab title, because getTitleView overwrites it for each
     * position.
     */
    private SimplePagerTitleView titleView;
    private LinePagerIndicator indicator;
   /**
    * Set from outside through the setters below. Both stay null until set and are null-checked
    * before each call.
    */
   private PageSelectListener pageListener;
   private TypeChangeListener typeListener;
   /**
    * Maps a footprint type id to "1" if selected or "0" if not. The dialog receives this same
    * instance and updates it in place.
    */
   Map<Integer,String> selectedTypes=new HashMap<>();

    public void setPageListener(PageSelectListener pageListener){
        this.pageListener=pageListener;
    }

    public void setTypeListener(TypeChangeListener typeListener){
        this.typeListener=typeListener;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_mark;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
      // Marks type 1 (read) as selected so the dialog first opens with the read row checked.
      selectedTypes.put(1,"1");
        List<Fragment> list = new ArrayList<>();
        list.add(FootReadFragment.newInstance(1,1));
        list.add(FootShareFragment.newInstance(2,1));

        icBack.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });

        FragmentListPagerAdapter flpAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), list);

        vp.setAdapter(flpAdapter);

        // The brand match is exact and case-sensitive ("vivo", "Xiaomi"). Any other brand gets
        // setStatusBarLight(true).
        if(DeviceUtils.getDeviceBrand().equals("vivo")){
            setStatusBarDarkText(true,"vivo");
        }else if(DeviceUtils.getDeviceBrand().equals("Xiaomi")){
            setXiaomiStatusBarDarkText(FootMarkActivity.this, true);
            setStatusBarStyle(false,false);
            LogUtils.log("Xiaomi====","Xiaomi");
        }else {
            setStatusBarLight(true);
        }

        // Called after vp has its adapter, so ViewPagerHelper.bind links the indicator to a
        // populated pager.
        setupIndicator();
        vp.setCurrentItem(0);
    }

    @Override
    protected void initListener() {

    }

    private void setupIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs across the full width of the indicator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list. With TAB_TITLES the count is 2.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(position));
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.RED);
                // Converts a pixel dimension to density-independent units. For example, 96 px on a
                // density-2.0 screen gives a text size of 48.
                titleView.setTextSize(getResources().getDimensionPixelSize(R.dimen.px48) / getResources().getDisplayMetrics().density);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures the final position, so tapping a tab jumps the pager to that
                        // page.
                        vp.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed-width line of 18 dp instead of matching the title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp);

    }

    @Override
    public void onEvent(BaseEvent msg) {

    }

    public interface  PageSelectListener{
        void onPageChanged(int id);
    }

    //类型点击监听
    public interface TypeChangeListener{
        void onTypeChanged(int id);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated ViewBinder, which fills the bound fields and hooks the debounced
        // click on R.id.more.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.more)
    public void onViewClicked( ) {
        // The dialog holds the same selectedTypes instance, so rows picked in it change this
        // activity's map directly.
        FootMarkTypeDialog dialog=new FootMarkTypeDialog(selectedTypes);
        dialog.showDialog(this);
       // The listener is set right after showDialog. It must be in place before the user taps a
       // row, because the dialog calls it without a null check.
       dialog.setListener(new FootMarkTypeDialog.TypeSelectListener() {
           @Override
           public void onTypeSelected(int id) {
           if(pageListener!=null) {
           pageListener.onPageChanged(id);
           }
           if(typeListener!=null){
           typeListener.onTypeChanged(id);}

           }
       });

      // Runs immediately, before any choice is made. It reassigns the same map object that was
      // passed to the dialog.
      selectedTypes= dialog.getSelectedTypes();
    }
}
