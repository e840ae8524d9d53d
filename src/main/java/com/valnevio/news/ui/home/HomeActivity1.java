/*
 * Hosts the main screen, a bottom bar and a pager kept in step over four pages built once in
 * initView (HomeFragment, VideoFragment, TaskFragmentNew, MyFragment1). Taps go through
 * onTabSelected, which moves the pager. Pager moves come back through onPageSelected, which
 * re-checks the bar, restyles the status bar and, for logged-in users, reports the menu. Startup
 * and each resume send server requests whose results are stored in PreferenceStore keys or shown
 * as dialogs and toasts. loadH5Modules reconciles downloadable web modules with the download
 * manager, and DownloadListener unpacks each finished archive only after checking that every entry
 * stays inside its module folder.
 */
package com.valnevio.news.ui.home;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.valnevio.news.R;
import com.valnevio.news.bean.home.AdvertisingBean;
import com.valnevio.news.bean.home.CheckBean;
import com.valnevio.news.bean.home.HTMLBean;
import com.valnevio.news.bean.home.OneMoneyTaskBean;
import com.valnevio.news.bean.home.TitleListBean;
import com.valnevio.news.bean.update.VersionUpdateBean;
import com.valnevio.news.module.event.HomeFragmentEvent;
import com.valnevio.news.module.event.LoginEvent;
import com.valnevio.news.module.event.OneMoneyEvent;
import com.valnevio.news.module.event.RegisterSuccessEvent;
import com.valnevio.news.module.event.StatusEvent;
import com.valnevio.news.module.event.UpdateUiEvent;
import com.valnevio.news.module.event.UpdateUnReadCountEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.guide.PacketDialog;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.MyFragment1;
import com.valnevio.news.ui.task.TaskFragmentNew;
import com.valnevio.news.ui.update.VersionUpdateDlg;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.TimerService;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.video.VideoFragment;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.AppManager;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.view.BottomBar;
import com.evvanix.base.view.NoScrollViewPager;
import com.tencent.bugly.beta.Beta;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import permissions.dispatcher.PermissionRequest;

/**
 * Serves as its own listener for the pager, the bottom bar and the HomeFragment and VideoFragment
 * callbacks, so all tab-related flows meet in this object's fields.
 */
public class HomeActivity1 extends BaseActivity implements ViewPager.OnPageChangeListener, HomeFragment.CategoryListener, VideoFragment.VideoListener, BottomBar.OnCheckedChangeListener {


    private static final String TAG = HomeActivity1.class.getSimpleName();
    /**
     * Tabs are indexed in the order initView adds them, 0 to 3, and the methods below reach into
     * tabs by those fixed indices.
     */
    @Bind(R.id.bottomBar)
    public BottomBar mBottomBar;

    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    /**
     * Pager pages in tab order; page i must match tab i, because onTabSelected and onPageSelected
     * pass positions straight between the bar and the pager.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private int homeTapCount = 1;
    /**
     * Starts at 0, so the first video tap only switches page and a second tap while that tab is
     * checked reaches 2 and triggers the refresh; only tab 2 and the default branch reset it.
     */
    private int videoTapCount = 0;
    /**
     * Last tab actually shown; tab 2 rolls the bar back to it when logged out, and onResume and
     * StatusEvent restyle the status bar from it.
     */
    private int currentTab;
    /**
     * Starts at 0, so the first back press always lands in the toast branch.
     */
    private long lastBackPressTime;
    private ExecutorService executor = null;
    private Map<Integer, Boolean> tabFlagMap = new HashMap<>();
    private int pageIndex = 0;
    private int videoIndex = 0;
    String videoUrl;
    /**
     * Null until onResume sees UserManager state 1, then "true"; nothing here resets it.
     */
    private String homeTabFlag;
    private HomeFragment homeFragment;
    /**
     * Replaced on each successful loadH5Modules response; restoreDownloadedModule uses it, so it
     * must only run after that assignment.
     */
    private com.evvanix.base.download.DownloadManager downloadManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home1;
    }

    @Override
    protected void initView() {

        setSwipeBackEnable(false);
        /**
         * 只第一次进入首页时弹框
         */
        if (PreferenceStore.getInstance().getBoolean("isFirstEnterHome")) {
            new PacketDialog().show(this);
            // Cleared at once so later launches skip the dialog.
            PreferenceStore.getInstance().putBoolean("isFirstEnterHome", false);
        }

        handler.sendEmptyMessageDelayed(1, 500);



        // State -1 wipes the whole download root, dropping every cached module before
        // loadH5Modules queues them again.
        if(UserManager.getInstance().getState()==-1){
            File file=new File(com.evvanix.base.download.data.DownloadPath.getRootDir());
            if (file.exists()){
               com.evvanix.base.utils.LogUtils.debug("dellllll",file.getPath());
              com.evvanix.base.download.FileUtils.deleteFile(file);
            }
        }


        // Add order must match the addTab calls below: home 0, video 1, task 2, my 3.
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        homeFragment.setCategoryListener(this);
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setVideoListener(this);
        fragments.add(videoFragment);
        TaskFragmentNew taskFragment = new TaskFragmentNew();
        fragments.add(taskFragment);
        MyFragment1 myFragment = new MyFragment1();
        fragments.add(myFragment);
        mBottomBar.setTextColor(R.color.home_normal, R.color.home_selected);
        mBottomBar.addTab(getString(R.string.home), R.mipmap.home, R.mipmap.a_refresh);
        mBottomBar.addTab(getString(R.string.video), R.mipmap.video, R.mipmap.a_refresh);
        // The task icon depends on login while the selected icon is shared; onResume repeats this
        // choice so the icon follows later login changes.
        if (LcApp.is_token) {
            mBottomBar.addTab(getString(R.string.make_money), R.mipmap.a_task_redpacket, R.mipmap.a_task_selected);
        } else {
            mBottomBar.addTab(getString(R.string.make_money), R.mipmap.task, R.mipmap.a_task_selected);

        }
        // The red-dot variant shows only for a logged-in user with unread items; onResume and
        // UpdateUnReadCountEvent repeat the same three-way choice.
        if (LcApp.is_token) {
            if (UserManager.getInstance().hasUnread()) {
                mBottomBar.addTab(getString(R.string.my), R.mipmap.wo_red, R.mipmap.a_wo_red);
            } else {
                mBottomBar.addTab(getString(R.string.my), R.mipmap.wo, R.mipmap.a_wo);
            }
        } else {
            mBottomBar.addTab(getString(R.string.my), R.mipmap.wo, R.mipmap.a_wo);
        }
        mBottomBar.setOnCheckedChangeListener(this);
        mBottomBar.setCurrentItem(0);
        HomeFragmentPagerAdapter adapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(this);
        viewpager.setCurrentItem(0);
        // The limit equals the page count (4), so every fragment stays alive once created and tab
        // switches never rebuild one.
        viewpager.setOffscreenPageLimit(fragments.size());

        //登录后启动计时服务
        if (LcApp.is_token){
            startService(new Intent(this,TimerService.class));
        }
        /**
         * 检查权限后上传手机信息
         */
        com.valnevio.news.ui.home.HomeActivity1PermissionsDispatcher.cleanCacheAndReloadWithCheck(this);

    }


    /**
     * The three requests are independent; their callbacks may arrive in any order, and each writes
     * only its own keys or shows its own dialog.
     */
    @Override
    protected void initData() {
       //判断用户是否完成新手答题
        fetchNewbieQuestion();
        //检测更新
        checkAppUpdate();

        com.evvanix.base.utils.LogUtils.debug("getDeviceBrand", DeviceUtils.getDeviceBrand());
        loadAdInfo();

    }

    /**
     * Sends the version name under the key versionCode. Code 1 with data opens VersionUpdateDlg,
     * code 1 without data does nothing, any other code toasts the server message, and network
     * errors are ignored.
     */
    private void checkAppUpdate() {
        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", LcApp.getAppVersionName());
        RequestHelper.getInstance().get("/api/app/setting/checkUpdate", map, new HTCallBack<HttpResponse<VersionUpdateBean, VersionUpdateBean>>() {

            @Override
            public void onSuccess(HttpResponse<VersionUpdateBean, VersionUpdateBean> response) {

                if (response.getCode() == 1) {
                    if (response.getData() == null) {
                        return;
                    }
                    com.evvanix.base.utils.LogUtils.debug("versionUpdateBeanHttpResponse", response.getData());
                    new VersionUpdateDlg(response.getData()).show(HomeActivity1.this);
                    // home_tab is cleared whenever an update dialog is shown.
                    PreferenceStore.getInstance().putString("home_tab", "");
                } else {
                    com.evvanix.base.utils.ToastUtils.show(getContext(), response.getMsg());
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Asks for type-1 web modules and reconciles them with the stored download tasks. Runs on
     * every onResume and from cleanCacheAndReload and refreshData, so each run has to leave the
     * tasks in a usable state whatever the previous run did.
     */
    private void loadH5Modules() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        RequestHelper.getInstance_new().get("/app/getH5", map, new HTCallBack<HttpResponse<List<HTMLBean.DataBean>, List<HTMLBean.DataBean>>>() {


            @Override
            public void onSuccess(HttpResponse<List<HTMLBean.DataBean>, List<HTMLBean.DataBean>> response) {
                if (response.getCode() == 1) {
                    // Breakpoint mode is set before any task is read or added.
                    downloadManager = new com.evvanix.base.download.DownloadManager(HomeActivity1.this);
                    downloadManager.setBreakpointEnabled(true);
                    List<HTMLBean.DataBean> data = response.getData();
                    ArrayList<String> downloadTaskKeys = downloadManager.getAllTaskIds();
                    // Example: 3 stored tasks against 3 server modules take the reconcile branch;
                    // 0 stored, or 2 stored against 3, fall to the else branch, which queues all 3
                    // as new tasks.
                    if (downloadTaskKeys.size() > 0 && downloadTaskKeys.size() == data.size()) { //检测本地是否存在 更新数据
                        for (int i = 0; i < data.size(); i++) {
                            // Stored as <module_name>_h5, so a module named news is found under
                            // news_h5 by whoever needs its online URL.
                            PreferenceStore.getInstance().putString(data.get(i).getModule_name() + "_h5",data.get(i).getOnline_url());
                            if (downloadTaskKeys != null && downloadTaskKeys.size() > 0) {
                                // Module i is compared with every stored task j; only the task
                                // whose ID equals the module name is replaced or restored.
                                for (int j = 0; j < downloadTaskKeys.size(); j++) {
                                    com.evvanix.base.download.data.db.SQLDownLoadInfo task = downloadManager.getTaskInfo(downloadTaskKeys.get(j));
                                    if (task.getTaskID().equals(data.get(i).getModule_name())) {
                                        // A different package name means a new archive: the task
                                        // record and its folder under the download root are
                                        // deleted, and the task is re-added with the new URL,
                                        // package and version.
                                        if (!task.getFileName().equals(data.get(i).getPacket_name())) { //判断包名是否一致
                                            downloadManager.deleteTask(task.getTaskID());
                                            com.evvanix.base.download.FileUtils.deleteFile(new File(com.evvanix.base.download.data.DownloadPath.getRootDir() + "/" + task.getTaskID()));
                                            downloadManager.addTask(data.get(i).getModule_name(),
                                                    data.get(i).getZip_url(),
                                                    data.get(i).getPacket_name(),
                                                    data.get(i).getVersion(), data.get(i).getOnline_url());
                                        } else if (task.getTaskID().equals(data.get(i).getModule_name())) {
                                            // Same package: restoreDownloadedModule checks that
                                            // the archive and its unpacked files are still
                                            // complete, and the listener is attached so later
                                            // finishes get unpacked.
                                            restoreDownloadedModule(task, data.get(i));
                                            downloadManager.setAllTaskListener(new DownloadListener());
                                        }
                                    }
                                    // Any stored task whose finished text is not "true" is started
                                    // again, whether or not it matched module i.
                                    if (!task.getFinished().equals("true")) {
                                        downloadManager.startTask(downloadManager.getAllTaskIds().get(j));
                                    }
                                    com.evvanix.base.utils.LogUtils.debug("sq1=====", task.getTaskID());
                                }
                            } else {
                                downloadManager.addTask(data.get(i).getModule_name(),
                                        data.get(i).getZip_url(),
                                        data.get(i).getPacket_name(),
                                        data.get(i).getVersion(), data.get(i).getOnline_url());
                                downloadManager.setAllTaskListener(new DownloadListener());
                            }
                        }
                    } else {
                        // Tasks missing or out of step with the server: every module is queued and
                        // its URL saved, then one listener is attached for all tasks.
                        for (int i = 0; i < data.size(); i++) {
                            downloadManager.addTask(data.get(i).getModule_name(),
                                    data.get(i).getZip_url(),
                                    data.get(i).getPacket_name(),
                                    data.get(i).getVersion(), data.get(i).getOnline_url());
                          PreferenceStore.getInstance().putString( data.get(i).getModule_name() + "_h5", data.get(i).getOnline_url());
                        }
                        downloadManager.setAllTaskListener(new DownloadListener());
                    }

                }
            }

            @Override
            public void onError(ApiException e) {
                com.evvanix.base.utils.ToastUtils.show(getContext(), e.getMessage());
                com.evvanix.base.utils.LogUtils.debug("response111==", e.getMessage());
            }
        });
    }


    /**
     * Tabs 0 and 1 double as refresh buttons when tapped again, tab 2 requires login, and tab 3
     * only switches page. Each branch clears the spin on the other refreshable tab's icon, so at
     * most one spins.
     */
    @Override
    public void onTabSelected(int index) {


        switch (index) {
            //  首页
            case 0:
                // homeTapCount starts at 1 and the task tab sets it to 0. A refresh needs it above 1.
                // So after a visit to the task tab, the first home tap only switches page, and the
                // next tap while the tab is checked posts UpdateUiEvent and starts the refresh
                // animation.
                homeTapCount++;
                mBottomBar.tabs.get(1).getIcon().clearAnimation();
                currentTab = index;
                viewpager.setCurrentItem(index);
                if (mBottomBar.tabs.get(index).getChecked() && homeTapCount > 1) {

                    // Posted on the default EventBus; the subscriber does the reload, and this
                    // class only starts the icon animation.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUiEvent(1));
                    com.evvanix.base.utils.anim.RefreshAnimation.start(mBottomBar.tabs.get(index).getIcon());
                }
                break;
            case 1:
                //视频
                videoTapCount++;
                mBottomBar.tabs.get(0).getIcon().clearAnimation();
                currentTab = index;
                viewpager.setCurrentItem(index);
                // Same rule as home: a first tap from elsewhere gives a count of 1 and only
                // switches page, and a later tap on the checked tab posts UpdateVideoEvent(1); the
                // home and my tabs leave this count alone.
                if (mBottomBar.tabs.get(index).getChecked() && videoTapCount > 1) {

                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.valnevio.news.ui.video.UpdateVideoEvent(1));
                    com.evvanix.base.utils.anim.RefreshAnimation.start(mBottomBar.tabs.get(index).getIcon());
                }
                break;
            
            case 2:
                //做任务
                videoTapCount = 0;
                // With both counters at 0, the next home or video tap only switches page.
                homeTapCount = 0;
                mBottomBar.tabs.get(1).getIcon().clearAnimation();
                mBottomBar.tabs.get(0).getIcon().clearAnimation();
                // Logged out: LoginActivity opens and the bar's check marks roll back to
                // currentTab, which stays unchanged, so the task page is never shown.
                if (!LcApp.is_token) {
                    startActivity(new Intent(this, LoginActivity.class));
                    mBottomBar.tabs.get(index).setChecked(false);
                    mBottomBar.tabs.get(currentTab).setChecked(true);
                    return;
                }
                viewpager.setCurrentItem(index);
                currentTab = index;
                break;
            case 3:
                mBottomBar.tabs.get(1).getIcon().clearAnimation();
                mBottomBar.tabs.get(0).getIcon().clearAnimation();
                currentTab = index;
                viewpager.setCurrentItem(index);
                break;
            // An index outside 0 to 3 only resets the counters.
            default:
                homeTapCount = 0;
                videoTapCount = 0;
                break;
        }

    }


    /**
     * 加载对应的广告资源信息
     */
    private void loadAdInfo() {

        // Four ad lists are cached as JSON text for other screens; on error those keys and
        // BaiSplash become empty strings, so readers must accept both forms.
        RequestHelper.getInstance().get("/api/app/setting/getDspAdInfos", new HTCallBack<HttpResponse<AdvertisingBean.DataBean, AdvertisingBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<AdvertisingBean.DataBean, AdvertisingBean.DataBean> response) {
                AdvertisingBean.DataBean data = response.getData();
                // Null data leaves all previously stored keys as they were.
                if (data == null) {
                    return;
                }
                List<AdvertisingBean.DataBean.ArticleAdListBean> articleAdList = data.getArticleAdList();//文章
                // Only this list is defaulted to empty because it is indexed below; the others may
                // be null, which Gson writes as the text null.
                List<AdvertisingBean.DataBean.ArticleAdListBean> homeImageAdList = data.getHomeImageAdList() != null ? data.getHomeImageAdList() : new ArrayList<>();//启动页
                List<AdvertisingBean.DataBean.VideoAdListBean> videoAdList = data.getVideoAdList();//视频
                List<AdvertisingBean.DataBean.ArticleDetailRelationListBean> articleDetailRelationList = data.getArticleDetailRelationList();//文章详情

                com.evvanix.base.utils.LogUtils.debug("articleAdList====", articleAdList);
                PreferenceStore.getInstance().putString("articleAdList", new Gson().toJson(articleAdList));
                PreferenceStore.getInstance().putString("homeImageAdList", new Gson().toJson(homeImageAdList));
                PreferenceStore.getInstance().putString("videoAdList", new Gson().toJson(videoAdList));
                PreferenceStore.getInstance().putString("articleDetailRelationList", new Gson().toJson(articleDetailRelationList));
                com.evvanix.base.utils.LogUtils.debug("homeImageAdList==", homeImageAdList.isEmpty());

                // BaiSplash takes the first home image ad's platform area ID only when that ad's
                // platform type is 1; otherwise it is cleared.
                if (!homeImageAdList.isEmpty() && homeImageAdList.get(0).getAdPlatformType() == 1) {//百度开屏
                    PreferenceStore.getInstance().putString("BaiSplash", homeImageAdList.get(0).getPlatformAdareaId());
                } else {
                    com.evvanix.base.utils.LogUtils.debug("homeImageAdList==", homeImageAdList.isEmpty());
                    PreferenceStore.getInstance().putString("BaiSplash", "");
                }
            }

            @Override
            public void onError(ApiException e) {
                com.evvanix.base.utils.LogUtils.debug("response====111111", e.getMessage());
                PreferenceStore.getInstance().putString("articleAdList", "");
                PreferenceStore.getInstance().putString("homeImageAdList", "");
                PreferenceStore.getInstance().putString("videoAdList", "");
                PreferenceStore.getInstance().putString("articleDetailRelationList", "");
                PreferenceStore.getInstance().putString("BaiSplash", "");


            }
        });
    }

    /**
     * Page 0 always gets the titleBgColor bar, and the dark-font call depends on brand and the
     * stored flag. Pages 1 and 2 get a brand-specific translucent or font setting. Page 3 and any
     * other index change nothing.
     */
    public void updateStatusBar(int index) {
        switch (index) {
            case 0:
                // Taken only when tab 0 has an explicit false stored; a missing entry or true uses
                // the else branch.
                if (tabFlagMap.get(index) != null && !tabFlagMap.get(index)) {


                /*
                 * 设置为沉浸式状态栏
                 */
                    if (DeviceUtils.getDeviceBrand().equals("vivo")) {
                        setStatusBarColor( getResources().getColor(R.color.titleBgColor), true);
                    } else if (DeviceUtils.getDeviceBrand().equals("Xiaomi")) {
                        setStatusBarDarkFont(this, false);
                        setStatusBarColor( getResources().getColor(R.color.titleBgColor), true);
                    } else {
                        setStatusBarColor( getResources().getColor(R.color.titleBgColor), true);
                    }

                } else {
                    setStatusBarDarkFont(this, false);
                    setStatusBarColor( getResources().getColor(R.color.titleBgColor), true);
                }
                break;
            case 1:
            case 2:
                // Brand names are matched exactly, case included.
                if (DeviceUtils.getDeviceBrand().equals("vivo")) {
                    setStatusBarFontByBrand(false, "vivo");
                } else if (DeviceUtils.getDeviceBrand().equals("Xiaomi")) {
                    setStatusBarDarkFont(this, true);
                    setTranslucentStatus(false);
                } else {
                    setTranslucentStatus(false);
                }

                break;
            default:
                break;
        }
    }

    /**
     * If the video player does not consume back, two presses within 2000 ms exit. Example: a
     * second press at 1500 ms sets state 4, finishes all activities and ends the process, while
     * one at 2500 ms only shows the toast again and resets frame to "0".
     */
    @Override
    public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再次点击 退出今天快讯!", Toast.LENGTH_LONG).show();
                PreferenceStore.getInstance().putString("frame", "0");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                //app退出
                UserManager.getInstance().setState(4);
                AppManager.getInstance().finishAllActivity();
                System.exit(0);

            }
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every video is released whenever this screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();

        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Runs for tab taps, which call setCurrentItem, and for any other page change. The bar is
     * re-checked first, then the status bar is restyled, and logged-in users have the tab's
     * display name mapped to a menu code by HomeSelect and reported.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPageSelected(int position) {
        mBottomBar.setCurrentItem(position);
        updateStatusBar(position);
        if (LcApp.is_token) {
            reportMenuClick(HomeSelect.getMenuCode(mBottomBar.tabs.get(position).getName()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Each return to this screen redraws the task and my tab icons, because login or unread state
     * may have changed while another screen was on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /*在onResume方法中调用Bugly更新*/
        Beta.checkUpgrade();
        //增量更新
        Beta.downloadPatch();
        //加载h5模块
        loadH5Modules();
        //任务完成信息
        if (LcApp.is_token) {
            fetchOneMoneyTask();
        }
        // State 1 sets the flag; other states keep its previous value.
        if(UserManager.getInstance().getState()==1){
            homeTabFlag="true";
        }

        /**
         * 任务【3】红包
         */
        if (LcApp.is_token) {
            mBottomBar.tabs.get(2).setRes(R.mipmap.a_task_redpacket, R.mipmap.a_task_selected);
        } else {
            mBottomBar.tabs.get(2).setRes(R.mipmap.task, R.mipmap.a_task_selected);
        }
        /**
         * 我的 【4】红点
         */
        if (LcApp.is_token) {
            if (UserManager.getInstance().hasUnread()) {
                mBottomBar.tabs.get(3).setRes(R.mipmap.wo_red, R.mipmap.a_wo_red);
            } else {
                mBottomBar.tabs.get(3).setRes(R.mipmap.wo, R.mipmap.a_wo);
            }
        } else {
            mBottomBar.tabs.get(3).setRes(R.mipmap.wo, R.mipmap.a_wo);
        }

        // While tab 2 is not current its unselected icon is applied directly; when it is current,
        // the displayed icon is left alone.
        if (currentTab != 2){
            if (LcApp.is_token) {
                mBottomBar.tabs.get(2).setIcon(R.mipmap.a_task_redpacket);
            } else {
                mBottomBar.tabs.get(2).setIcon(R.mipmap.task);
            }
        }
        // Returning from another screen restores this tab's status-bar style.
        updateStatusBar(currentTab);
    }

    @Override
    public void onCategoryChanged(int index) {
        // Category index reported by HomeFragment.
        pageIndex = index;

        com.evvanix.base.utils.LogUtils.debug(TAG, index + "");

    }

    @Override
    public void onVideoSelected(int index, String videoUrl) {
        com.evvanix.base.utils.LogUtils.debug(TAG, videoUrl + "");
        videoIndex = index;
        this.videoUrl = videoUrl;

    }

    /**
     * 设置状态栏
     */
    public void setStatusBarMode(boolean easyMode) {
        // true picks the translucent status bar, false the full-screen one.
        if (easyMode) {
            setTranslucentStatus(false);
        } else {
            setFullScreenStatus(false);
        }

    }

    /**
     * 行为上报
     */
    public void reportMenuClick(int menuCode) {

        // The token and the menu code go under menuName; the reply is only logged and errors are
        // ignored, so a failed report has no visible effect.
        Map<String, Object> map = new HashMap<>();

        map.put("token", UserManager.getInstance().getToken());
        map.put("menuName", menuCode);
        com.evvanix.base.utils.LogUtils.debug("params===", "menuName=" + menuCode);

        RequestHelper.getInstance().post("/api/app/user/totalUserDetailClick", map, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {

            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> response) {
                com.evvanix.base.utils.LogUtils.debug(TAG, "listListHttpResponse===" + response.getCode());

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * StatusEvent stores its flag and restyles, RegisterSuccessEvent has its own flag set to true,
     * HomeFragmentEvent acts like a tap on tab 0, LoginEvent switches the task icon and re-checks
     * the newbie quiz, and UpdateUnReadCountEvent redraws the my tab's dot.
     */
    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof StatusEvent) {
            // Keyed by the tab shown when the event arrives.
            tabFlagMap.put(currentTab, ((StatusEvent) event).flag);
            updateStatusBar(currentTab);
        } else if (event instanceof RegisterSuccessEvent) {
            ((RegisterSuccessEvent) event).flag = true;
        } else if (event instanceof HomeFragmentEvent) {
            // Goes through onTabSelected, so it increments homeTapCount and can trigger a home
            // refresh.
            onTabSelected(0);
        } else if (event instanceof LoginEvent) {
            // Unlike onResume, this sets the logged-in pair without checking LcApp.is_token.
            mBottomBar.tabs.get(2).setRes(R.mipmap.a_task_redpacket, R.mipmap.a_task_selected);
            fetchNewbieQuestion();
        } else if (event instanceof UpdateUnReadCountEvent) {
            com.evvanix.base.utils.LogUtils.debug("UpdateUnReadCountEvent==", UserManager.getInstance().hasUnread());
            if (LcApp.is_token) {
                if (UserManager.getInstance().hasUnread()) {
                    mBottomBar.tabs.get(3).setRes(R.mipmap.wo_red, R.mipmap.a_wo_red);
                } else {
                    mBottomBar.tabs.get(3).setRes(R.mipmap.wo, R.mipmap.a_wo);
                }
            } else {
                mBottomBar.tabs.get(3).setRes(R.mipmap.wo, R.mipmap.a_wo);
            }
        }
    }

    /**
     * 上传手机信息
     */
    public void uploadMobileInfo(boolean flag) {
        // With flag true the IMEI and device ID are added; the model and the JPush registration ID
        // are sent either way. Success is only logged and errors are ignored.
        Map<String, Object> map = new HashMap<>();
        if (flag) {
            map.put("imei", DeviceUtils.getImei(this));
            map.put("deviceId", DeviceUtils.getDeviceId(this));
        }
        map.put("mobileModel", DeviceUtils.getMobileModel());
        map.put("jpushDeviceId", JPushInterface.getRegistrationID(this));
        RequestHelper.getInstance().post("/api/app/setting/uploadMobileInfo", map, new HTCallBack<HttpResponse<List<TitleListBean.DataBean>, List<TitleListBean.DataBean>>>() {

            @Override
            public void onSuccess(HttpResponse<List<TitleListBean.DataBean>, List<TitleListBean.DataBean>> response) {
                if (response.getCode() == 1) {
                    com.evvanix.base.utils.LogUtils.debug("UPLOADMOBILEINFO", "UPLOADMOBILEINFO");
                }
            }

            @Override
            public void onError(ApiException e) {

            }


        });
    }

    /**
     * Null until onResume has seen state 1.
     */
    public String getHomeTabFlag() {
        return homeTabFlag;
    }

    /**
     * 上传手机信息（含设备标识）并清缓存
     */
    void cleanCacheAndReload() {
        uploadMobileInfo(true);
        // is_file is set only after a wipe, so the download root is wiped at most once; if the
        // folder does not exist the flag stays unset and the check repeats next time.
        if(!PreferenceStore.getInstance().getBoolean("is_file")){
            //检测本地缓存
            File file=new File(com.evvanix.base.download.data.DownloadPath.getRootDir());
            if (file.exists()){
                com.evvanix.base.download.FileUtils.deleteFile(file);
                PreferenceStore.getInstance().putBoolean("is_file",true);
            }
        }
        //下载模块
        loadH5Modules();

    }

    /**
     * Proceeds with the permission request at once, without showing any explanation.
     */
    void showRationale(PermissionRequest request) {
        request.proceed();
    }

    void onIdle() {

    }

    /**
     * 上传手机信息（不含设备标识）
     */
    void refreshData() {
        uploadMobileInfo(false);
       // The same state -1 wipe as initView, repeated before the modules are loaded again.
       if(UserManager.getInstance().getState()==-1){
           File file=new File(com.evvanix.base.download.data.DownloadPath.getRootDir());
           if (file.exists()){
             com.evvanix.base.download.FileUtils.deleteFile(file);
           }
         }
        //下载模块
        loadH5Modules();
    }

    /**
     * Created during construction, so it is bound to the main thread's looper; handleMessage only
     * defers to super.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁计时
        stopService(new Intent(this,TimerService.class));
    }

    /**
     * Hands results to the permission dispatcher, which picks which of this class's permission
     * callbacks runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.valnevio.news.ui.home.HomeActivity1PermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    /**
     * Holds the same list object as the activity rather than a copy, so the page count is whatever
     * that list holds, 4 after initView.
     */
    public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public HomeFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // Each page is the same fragment instance created in initView.
            return this.fragments.get(i);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    /**
     * On code 1, one_money_finish mirrors isFinish, with OneMoneyEvent posted when it is true, and
     * one_money_task is true only when the mobile is bound and the first share is done. An error
     * forces one_money_task to false but leaves one_money_finish alone.
     */
    public void fetchOneMoneyTask() {
        Map<String, Object> map = new HashMap<>();

        map.put("token", UserManager.getInstance().getToken());

        RequestHelper.getInstance().post("/api/app/withdraw/getOneMoneyTaskInfo", map, new HTCallBack<HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean>>() {

            @Override
            public void onSuccess(HttpResponse<OneMoneyTaskBean.DataBean, OneMoneyTaskBean.DataBean> response) {
                if (response.getCode() == 1) {

                    OneMoneyTaskBean.DataBean data = response.getData();
                    if (data.isFinish()) {
                        PreferenceStore.getInstance().putBoolean("one_money_finish", true);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new OneMoneyEvent());
                    } else {
                        PreferenceStore.getInstance().putBoolean("one_money_finish", false);

                    }
                    if (data.isBindmobile() && data.isFirstShareArticle()) {
                        PreferenceStore.getInstance().putBoolean("one_money_task", true);
                    } else {
                        PreferenceStore.getInstance().putBoolean("one_money_task", false);
                    }
                } else {
                    com.evvanix.base.utils.ToastUtils.show(getContext(), response.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                PreferenceStore.getInstance().putBoolean("one_money_task", false);
                com.evvanix.base.utils.ToastUtils.show(getContext(), e.getMessage());
            }
        });
    }

    /**
     * Stores the server's Boolean under "isfinishquestion"; errors and an answer without one leave
     * the stored value unchanged.
     */
    private void fetchNewbieQuestion() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().post("/api/app/user/checkNewbieQuestionInfo", map, new HTCallBack<HttpResponse<Boolean, Boolean>>() {

            @Override
            public void onSuccess(HttpResponse<Boolean, Boolean> response) {
                com.evvanix.base.utils.LogUtils.debug("listListHttpResponse", response);
                if (response.getData() != null) {
                    PreferenceStore.getInstance().putBoolean("isfinishquestion", response.getData());
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });


    }

    /**
     * Keeps the task only when the archive and <root>/<taskID> exist, the archive lists entries,
     * <root>/<taskID>/<version> exists, and its file count equals the entry count minus one. A
     * missing archive or folder, a count mismatch or an exception deletes the task and its folder
     * and re-adds it from dataBean. An empty listing or a missing version folder does the same
     * only when the task ID equals the module name.
     */
    public void restoreDownloadedModule(com.evvanix.base.download.data.db.SQLDownLoadInfo task, HTMLBean.DataBean dataBean) {
        com.evvanix.base.utils.LogUtils.debug("SQLDownLoadInfo", task.getFilePath());
        /**
         *检测任务是否存在
         */

        if (task == null || task.getTaskID() == null) {
            return;
        } else {
            try {
               /**
                * 检测压缩文件完整性
                */
                if (new File(task.getFilePath()).exists()
                        &&
                        new File(com.evvanix.base.download.data.DownloadPath.getRootDir() + "/" + task.getTaskID()).exists()) {

                    List<String> unZipList = com.evvanix.base.download.ZipUtils.listEntries(task.getFilePath(), true, true);
                    if (unZipList.size() != 0
                            && new File(com.evvanix.base.download.data.DownloadPath.getRootDir() + "/" + task.getTaskID() + "/" + dataBean.getVersion()).exists()) {//检测解压完整性
                        // Example: an archive listing 11 entries needs exactly 10 files under the
                        // version folder; 9 or 11 trigger a fresh download.
                        if ((unZipList.size() - 1) != com.evvanix.base.download.FileUtils.countFiles(new File(com.evvanix.base.download.data.DownloadPath.getRootDir() + "/" + task.getTaskID() + "/" + dataBean.getVersion()))) {
                            downloadManager.deleteTask(task.getTaskID());
                            com.evvanix.base.download.FileUtils.deleteFile(new File(com.evvanix.base.download.data.DownloadPath.getRootDir() + "/" + task.getTaskID()));
                            downloadManager.addTask(dataBean.getModule_name(), dataBean.getZip_url(),
                                    dataBean.getPacket_name(),
                                    dataBean.getVersion(), dataBean.getOnline_url());
                        }
                    } else {
                        if (task.getTaskID().equals(dataBean.getModule_name())) {
                            downloadManager.deleteTask(task.getTaskID());
                            com.evvanix.base.download.FileUtils.deleteFile(new File(com.evvanix.base.download.data.DownloadPath.getRootDir() + "/" + task.getTaskID()));
                            downloadManager.addTask(dataBean.getModule_name(), dataBean.getZip_url(),
                                    dataBean.getPacket_name(),
                                    dataBean.getVersion(), dataBean.getOnline_url());
                        }
                    }
                } else {
                    downloadManager.deleteTask(task.getTaskID());
                    com.evvanix.base.download.FileUtils.deleteFile(new File(com.evvanix.base.download.data.DownloadPath.getRootDir() + "/" + task.getTaskID()));
                    downloadManager.addTask(dataBean.getModule_name(), dataBean.getZip_url(),
                            dataBean.getPacket_name(),
                            dataBean.getVersion(), dataBean.getOnline_url());

                }

            } catch (Exception e) {
                // Any exception while checking gets the same delete-and-re-add as a failed check.
                e.printStackTrace();
                Log.i("sq.getTaskID()==", task.getTaskID());
                downloadManager.deleteTask(task.getTaskID());
                com.evvanix.base.download.FileUtils.deleteFile(new File(com.evvanix.base.download.data.DownloadPath.getRootDir() + "/" + task.getTaskID()));
                downloadManager.addTask(dataBean.getModule_name(), dataBean.getZip_url(),
                        dataBean.getPacket_name(),
                        dataBean.getVersion(), dataBean.getOnline_url());
            }

        }


    }


    /**
     * Resolves name against base as canonical paths, which resolves .. and symlinks, and accepts
     * it only if the result begins with base plus a separator, so a sibling such as root2 cannot
     * pass for root. Example: base /d with name ../x resolves to /x and fails.
     */
    private static boolean isInside(File base, String name) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return new File(base, name).getCanonicalPath().startsWith(basePath);
    }

    /**
     * Returns false at the first entry that resolves outside dir and true if all stay inside, so
     * an archive with no entries gives true. The finally block closes the zip on every path,
     * including the early return; an archive that fails to open throws instead.
     */
    private static boolean entriesStayInside(String zipPath, File dir) throws IOException {
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                if (!isInside(dir, entries.nextElement().getName())) {
                    return false;
                }
            }
            return true;
        } finally {
            zip.close();
        }
    }

    /**
     * One instance is attached for all tasks; only onSuccess acts, and the other callbacks just
     * log.
     */
    private class DownloadListener implements com.evvanix.base.download.DownloadObserver {

        @Override
        public void onStart(com.evvanix.base.download.data.db.SQLDownLoadInfo info) {

        }

        @Override
        public void onProgress(com.evvanix.base.download.data.db.SQLDownLoadInfo info, boolean flag) {
            Log.i("111111111", info.getDownloadSize() + "");
        }

        @Override
        public void onStop(com.evvanix.base.download.data.db.SQLDownLoadInfo info, boolean flag) {
            Log.i("stopppppp", info.getFinished() + "");
        }

        @Override
        public void onError(com.evvanix.base.download.data.db.SQLDownLoadInfo info) {
            Log.i("stopppppp", info + "");
        }

        @Override
        public void onSuccess(com.evvanix.base.download.data.db.SQLDownLoadInfo info) {
            // The archive is unpacked into <root>/<taskID> only if the task ID resolves inside the
            // root, createDir returns true and every entry stays inside that folder; otherwise
            // nothing is unpacked. Exceptions are printed and swallowed.
            try {
                //解压新增内容
                File root = new File(com.evvanix.base.download.data.DownloadPath.getRootDir());
                File f = new File(com.evvanix.base.download.data.DownloadPath.getRootDir() + "/" + info.getTaskID());
                if (!isInside(root, info.getTaskID())) {
                    return;
                }
                // && short-circuits, so the archive is scanned only after createDir returns true.
                if (com.evvanix.base.download.FileUtils.createDir(f)
                        && entriesStayInside(info.getFilePath(), f)) {
                    com.evvanix.base.download.ZipUtils.unzip(info.getFilePath(), f.getPath());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
