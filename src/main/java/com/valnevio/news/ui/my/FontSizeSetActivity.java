/*
 * Lets the user preview three text sizes (small, standard, big) and save one of them. On start,
 * initView marks the option matching the stored "font_size" preference. Each option's click
 * applies a matching theme, re-themes the lv preview through ColorUiUtils, and leaves only that
 * option selected. tv_sure saves the selected option as 1, 2 or 3, launches SplashActivity in a
 * new task and asks AppManager to finish all activities.
 */
package com.valnevio.news.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valnevio.news.R;
import com.valnevio.news.ui.guide.SplashActivity;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.AppManager;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.colorUi.util.ColorUiUtils;

public class FontSizeSetActivity extends BaseActivity {


    @Bind(R.id.small)
    TextView small;
    @Bind(R.id.stand)
    TextView stand;
    @Bind(R.id.big)
    TextView big;
    @Bind(R.id.small_text)
    TextView small_text;
    @Bind(R.id.stand_text)
    TextView stand_text;
    @Bind(R.id.big_text)
    TextView big_text;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.lv)
    LinearLayout lv;

    @Override
    public void onEvent(BaseEvent msg) {

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_font_size_set;
    }

    @Override
    protected void initView() {

        titleBar.setBarBackground(Color.WHITE);
        titleBar.setBottomLineColor(Color.TRANSPARENT);
        titleBar.setTitle(
                "字体演示",
                getResources().getColor(R.color.article_title_color),
                16);
        titleBar.setLeftImage(R.mipmap.back);

        // The stored value maps 1 to small, 2 to stand and 3 to big. Any other value, for example
        // 0, selects stand, so one option always starts selected.
        if (PreferenceStore.getInstance().getInt("font_size") == 1) {
            small.setSelected(true);
        } else if (PreferenceStore.getInstance().getInt("font_size") == 2) {
            stand.setSelected(true);
        } else if (PreferenceStore.getInstance().getInt("font_size") == 3) {
            big.setSelected(true);
        } else {
            stand.setSelected(true);
        }

    }

    @Override
    protected void initListener() {
        small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                small.setSelected(true);
                // setTheme must run before getTheme() so changeTheme receives Theme_Small rather
                // than the theme that was active before the click.
                setTheme(R.style.Theme_Small);
                ColorUiUtils.changeTheme(lv, getTheme());
                stand.setSelected(false);
                big.setSelected(false);


                // Only the small option forces a fresh layout and redraw of lv and small_text
                // after re-theming. The other two options rely on changeTheme alone.
                lv.requestLayout();
                lv.invalidate();
                small_text.invalidate();
                small_text.requestLayout();


            }
        });


        stand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                small.setSelected(false);
                // Same sequence as the small option, with Theme_Medium.
                setTheme(R.style.Theme_Medium);
                ColorUiUtils.changeTheme(lv, getTheme());

                stand.setSelected(true);
                big.setSelected(false);

            }
        });

        big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                small.setSelected(false);
                // Same sequence as the small option, with Theme_Large.
                setTheme(R.style.Theme_Large);
                ColorUiUtils.changeTheme(lv, getTheme());

                stand.setSelected(false);
                big.setSelected(true);


            }
        });


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录所选项在SP
                if (small.isSelected()) {
                    PreferenceStore.getInstance().putInt("font_size", 1);
                } else if (stand.isSelected()) {
                    PreferenceStore.getInstance().putInt("font_size",2);
                } else if (big.isSelected()) {
                    PreferenceStore.getInstance().putInt("font_size", 3);
                }
                //返回闪屏页
                returnToSplash();
            }
        });
    }

    /**
     * 返回闪屏页
     */
    public void returnToSplash(){
        Intent intent = new Intent(getApplication(), SplashActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the Application
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
        // Runs after the splash activity has been started. This activity is passed to AppManager,
        // which finishes the activities it tracks.
        AppManager.getInstance().finishAllActivity(FontSizeSetActivity.this);
    }


}
