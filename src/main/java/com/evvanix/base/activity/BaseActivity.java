/*
 * Every screen that extends this class shares one frame, built in onCreate: the stored font size
 * is applied before super.onCreate, the screen is entered into AppManager and the window is built.
 * The title bar's visibility is decided only after all four init hooks have run, so any hook can
 * keep it visible by setting a title. EventBus registration comes last, and onDestroy undoes it
 * along with the loading dialog and the AppManager entry. The many status-bar methods all end in
 * four helpers that set window flags and the light-status-bar bit: setVendorStatusBar,
 * setMiuiStatusBar, setStatusBarFlags and setDefaultStatusBar.
 */
package com.evvanix.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvanix.base.R;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.AppManager;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.view.TitleBar;
import com.evvanix.base.view.TitlePanel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate puts the screen's layout under a title bar, binds
 * ButterKnife, runs the hooks (title bar, views, listeners, data) and then registers for EventBus.
 * Each hook is written here once, under the name most screens use, as a no-op or default.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The title bar; it is on every screen, shown when a title switch asks for it or a title is set. */
    protected TitleBar titleBar;
    /** The same title bar, under the names some screens use. */
    protected TitlePanel titlePanel;
    /**
     * setContentWithTitle assigns titleBar, titlePanel and this field together, so all three refer
     * to the same TitleBar. Assigning a new object to one of them leaves the other two unchanged.
     */
    protected TitleBar mTitleBar;

    /**
     * Created on the first showLoading and then reused, so it stays null only on screens that
     * never showed a spinner.
     */
    private Dialog loadingDialog;
    /**
     * Records whether register actually ran. onDestroy then unregisters only what was registered,
     * even if isEventBusEnabled would answer differently by then.
     */
    private boolean eventBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any layout is inflated, so every view inflated
        // later picks up the overlaid text styles.
        applyFontSize();
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the manager holds this screen only while it
        // is alive.
        AppManager.getInstance().addActivity(this);
        // This switch is read once, here, before the content is set. Overriding it has no effect
        // after onCreate.
        if (isTranslucentEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentWithTitle();
        // Must follow setContentWithTitle, because binding looks the views up in the content tree,
        // which is empty until setContentView has run.
        ButterKnife.bind(this);

        // All four hooks run after bind, so @BindView fields are already set. initTitleBar runs
        // first, so the later hooks can rely on a configured bar.
        initTitleBar();
        initView();
        initListener();
        initData();

        // The title is read after the hooks so that text set in any of them counts. Example:
        // hasTitleBar() is false and initTitleBar sets the title "Settings", so the bar stays
        // visible. With no title text it is set to GONE. The cast assumes base_title_title in the
        // TitleBar's view is a TextView.
        TextView title = (TextView) titleBar.findViewById(R.id.base_title_title);
        if (!hasTitleBar() && TextUtils.isEmpty(title.getText())) {
            titleBar.getView().setVisibility(View.GONE);
        }

        // Registering after the hooks means no event reaches onEvent before initData has run.
        // onBaseEvent gives every subclass a @Subscribe method, which EventBus requires of any
        // class it registers.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    /**
     * Lays the stored font size (font_size 1 small, 3 large; anything else standard) over the
     * screen's theme.
     */
    private void applyFontSize() {
        // When PreferenceStore has no context yet, the store is not read and the theme stays as
        // declared in the manifest.
        if (PreferenceStore.getContext() == null) {
            return;
        }
        int fontSize = PreferenceStore.getInstance().getInt("font_size");
        if (fontSize == 1) {
            // With force set to true, the style's values replace attributes the theme already
            // defines instead of only filling in missing ones.
            getTheme().applyStyle(R.style.Theme_Small, true);
        } else if (fontSize == 3) {
            getTheme().applyStyle(R.style.Theme_Large, true);
        }
    }

    /**
     * The content is the base container: the title bar in base_title_container, then the
     * screen's layout in base_content.
     */
    private void setContentWithTitle() {
        // Inflated without a parent, so the root's own layout_* attributes are not applied.
        // setContentView then gives it the full window.
        ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.base_container, null);
        // A TitleBar is built for every screen, even ones that end up hiding it, so titleBar is
        // never null after onCreate.
        titleBar = new TitleBar(this);
        titlePanel = titleBar;
        mTitleBar = titleBar;
        ((FrameLayout) container.findViewById(R.id.base_title_container)).addView(titleBar.getView());
        // A result of 0 leaves base_content empty. A screen can then add its views itself in
        // initView.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // Inflating with attachToRoot set to true places the layout directly in base_content
            // and keeps its layout_* attributes.
            LayoutInflater.from(this).inflate(layoutId, (ViewGroup) container.findViewById(R.id.base_content), true);
        }
        setContentView(container);
    }

    @Override
    protected void onDestroy() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        // A dialog still showing when the activity is destroyed would leak its window. Dismissing
        // it here, before super.onDestroy, prevents that.
        hideLoading();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The one EventBus entry: hands each event to the screen's event hook, onEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        // threadMode MAIN delivers every BaseEvent on the main thread, whatever thread posted it.
        // Subclasses therefore only override onEvent and need no @Subscribe method of their own.
        onEvent(event);
    }

    // ---- layout hook: the screen's layout ----

    protected int getLayoutId() {
        // Returning 0 means no layout is inflated into base_content.
        return 0;
    }

    // ---- init hooks, run in this order after ButterKnife.bind ----

    protected void initTitleBar() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    // ---- event hooks ----

    protected void onEvent(BaseEvent event) {
    }

    /**
     * Every screen registers with EventBus unless it overrides this to return false.
     */
    protected boolean isEventBusEnabled() {
        return true;
    }

    // ---- title switch: true shows the title bar ----

    protected boolean hasTitleBar() {
        // With the default false, the bar shows only when a hook has set title text.
        return false;
    }

    // ---- other switches ----

    protected boolean isTranslucentEnabled() {
        return false;
    }

    public boolean checkReadAwardEnabled() {
        return false;
    }

    protected boolean isTreasureBoxEnabled() {
        return false;
    }

    /**
     * Swipe-to-close is not offered, so there is nothing to switch.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    // ---- context getters ----

    public Activity getActivityContext() {
        // These four context getters all return this activity itself. getAppContext returns the
        // application context, which lives longer than the screen.
        return this;
    }

    public Activity getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Activity getCurrentActivity() {
        return this;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    // ---- loading ----

    /**
     * Shows a modal spinner over the screen until hideLoading.
     */
    public void showLoading() {
        // A screen that is already finishing gets no dialog, since it could not be shown on a
        // window that is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            // Only outside touches are blocked. setCancelable keeps its default, so the back key
            // can still dismiss the spinner.
            loadingDialog.setCanceledOnTouchOutside(false);
            if (loadingDialog.getWindow() != null) {
                // The transparent background leaves only the ProgressBar visible, with no dialog
                // frame around it.
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Calls are not counted. Three showLoading calls show one dialog, and a single hideLoading
        // removes it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Hides the spinner; nothing happens when none is shown.
     */
    public void hideLoading() {
        // The null check matters because onDestroy calls this even on screens that never showed a
        // spinner.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    // ---- status bar: one helper per job, the other names call it ----

    /**
     * Vendor (vivo) light status bar: the standard dark-icons flag.
     */
    public void setVendorStatusBar(boolean dark, String brand) {
        // brand is not used, so every vendor name gets the same result as
        // setDefaultStatusBar(dark).
        setDefaultStatusBar(dark);
    }

    /**
     * MIUI dark status-bar icons through MIUI's window extra flag (absent elsewhere), plus the
     * standard flag.
     */
    public void setMiuiStatusBar(Activity activity, boolean dark) {
        // The window is taken from the activity passed in, which need not be this one.
        Window window = activity.getWindow();
        try {
            // If any step of the class lookup, field read or reflective call fails, the exception
            // is swallowed and the MIUI flag is skipped. The standard flag below is set in every
            // case.
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int flag = field.getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
        } catch (Exception e) {
            // not MIUI
        }
        setLightStatusBarFlag(window, dark);
    }

    /**
     * Sets or clears the translucent-status and full-screen window flags.
     */
    public void setStatusBarFlags(boolean translucent, boolean fullScreen) {
        // Translucent is applied before full screen. The two flags are independent, so each
        // argument adds or clears only its own flag.
        setTranslucentStatus(translucent);
        setFullScreenStatus(fullScreen);
    }

    /**
     * A white status bar, with dark icons when dark is true.
     */
    public void setDefaultStatusBar(boolean dark) {
        // true paints the bar white and sets dark icons. false only clears the dark-icon bit and
        // leaves the current colour and translucent flag as they are.
        if (dark) {
            setStatusBarColor(Color.WHITE, true);
        } else {
            setLightStatusBarFlag(getWindow(), false);
        }
    }

    public void setStatusBarColor(int color, boolean dark) {
        Window window = getWindow();
        // The status-bar colour is only drawn when the window draws its own system-bar backgrounds
        // and the translucent flag is off. That is why one flag is cleared and the other added
        // before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setLightStatusBarFlag(window, dark);
    }

    public void setTranslucentStatus(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setFullScreenStatus(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private static void setLightStatusBarFlag(Window window, boolean dark) {
        // Before API 23 (M) the light-status-bar bit does not exist, so dark icons cannot be
        // requested and the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int vis = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes. Example: with other visibility bits already set
        // and dark false, those bits stay and only this bit is cleared.
        vis = dark ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(vis);
    }

    /**
     * From here to setStatusBarFontByBrand, every method passes straight to setVendorStatusBar, so
     * brand has no effect in any of them.
     */
    public void setBrandStatusBar(boolean dark, String brand) {
        setVendorStatusBar(dark, brand);
    }

    public void setStatusBarTextDark(boolean dark, String brand) {
        setVendorStatusBar(dark, brand);
    }

    public void setStatusBarMode(boolean dark, String brand) {
        setVendorStatusBar(dark, brand);
    }

    public void setStatusBarDarkText(boolean dark, String brand) {
        setVendorStatusBar(dark, brand);
    }

    public void applyBrandStatusBar(boolean dark, String brand) {
        setVendorStatusBar(dark, brand);
    }

    public void applyVendorStyle(boolean dark, String brand) {
        setVendorStatusBar(dark, brand);
    }

    public void setStatusBarForBrand(boolean dark, String brand) {
        setVendorStatusBar(dark, brand);
    }

    public void setStatusBarFontByBrand(boolean dark, String brand) {
        setVendorStatusBar(dark, brand);
    }

    /**
     * Each of these Activity-taking methods passes through to setMiuiStatusBar, including
     * applyWindowStyle and the Activity overloads of setStatusBarDarkFont and
     * setStatusBarDarkMode.
     */
    public void setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        setMiuiStatusBar(activity, dark);
    }

    public void setStatusBarDarkFont(Activity activity, boolean dark) {
        setMiuiStatusBar(activity, dark);
    }

    public void setMiuiStatusBarDark(Activity activity, boolean dark) {
        setMiuiStatusBar(activity, dark);
    }

    public void setXiaomiStatusBarDarkText(Activity activity, boolean dark) {
        setMiuiStatusBar(activity, dark);
    }

    public void applyXiaomiStatusBar(Activity activity, boolean dark) {
        setMiuiStatusBar(activity, dark);
    }

    public void applyWindowStyle(Activity activity, boolean dark) {
        setMiuiStatusBar(activity, dark);
    }

    public void setStatusBarDarkMode(Activity activity, boolean dark) {
        setMiuiStatusBar(activity, dark);
    }

    public void setStatusBarOptions(boolean translucent, boolean fullScreen) {
        setStatusBarFlags(translucent, fullScreen);
    }

    public void setStatusBarStyle(boolean translucent, boolean fullScreen) {
        setStatusBarFlags(translucent, fullScreen);
    }

    public void applyWindowFlags(boolean translucent, boolean fullScreen) {
        setStatusBarFlags(translucent, fullScreen);
    }

    /**
     * This two-argument overload sets both the translucent and full-screen flags, unlike the
     * one-argument setTranslucentStatus. Likewise, setStatusBarMode(boolean, boolean) below does
     * something different from setStatusBarMode(boolean, String).
     */
    public void setTranslucentStatus(boolean translucent, boolean fullScreen) {
        setStatusBarFlags(translucent, fullScreen);
    }

    public void setStatusBarMode(boolean translucent, boolean fullScreen) {
        setStatusBarFlags(translucent, fullScreen);
    }

    /**
     * These single-boolean names all call setDefaultStatusBar. setTranslucentStatusBar(true)
     * therefore clears the translucent flag (through setStatusBarColor) rather than setting it.
     */
    public void setStatusBarLight(boolean dark) {
        setDefaultStatusBar(dark);
    }

    public void setImmersiveStatusBar(boolean dark) {
        setDefaultStatusBar(dark);
    }

    public void setLightStatusBar(boolean dark) {
        setDefaultStatusBar(dark);
    }

    public void applyDefaultStyle(boolean dark) {
        setDefaultStatusBar(dark);
    }

    public void setStatusBarDarkFont(boolean dark) {
        setDefaultStatusBar(dark);
    }

    public void setTranslucentStatusBar(boolean dark) {
        setDefaultStatusBar(dark);
    }

    public void setStatusBarDarkMode(boolean dark) {
        setDefaultStatusBar(dark);
    }
}
