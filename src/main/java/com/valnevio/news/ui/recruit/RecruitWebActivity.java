/*
 * Shows the invitation page in a WebView: either an unpacked, downloaded copy of the page or a
 * remote URL, picked after the server reports the user type. A JavaScript bridge named android
 * lets the page request data, open native screens and start sharing. Sharing fetches a list of
 * share items, picks one at random into shareData, shares it through ShareUtils and reports the
 * result to the server. When the treasure box setting is on, a server countdown gates a box that
 * pays out and then leads into a chain of up to three shares, tracked by treasureShareStage. The
 * web cache is wiped both when data loading starts and when the screen is destroyed.
 */
package com.valnevio.news.ui.recruit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.free.share.sharelib.callback.ShareCallback;
import com.free.share.sharelib.model.ShareResult;
import com.google.gson.Gson;
import com.valnevio.news.R;
import com.valnevio.news.bean.FiveSharePhotoBean;
import com.valnevio.news.bean.H5UserBean;
import com.valnevio.news.bean.SharePhotoBean;
import com.valnevio.news.bean.WebviewBean;
import com.valnevio.news.bean.home.CheckBean;
import com.valnevio.news.bean.home.OpenBoxBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HTCallBackSubcClass;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.guide.SplashActivity;
import com.valnevio.news.ui.home.NewShareDialog;
import com.valnevio.news.ui.login.LoginActivity;
import com.valnevio.news.ui.my.ChosePictureDialog;
import com.valnevio.news.ui.my.GuideNoteDialog;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.ImageSaver;
import com.valnevio.news.ui.utils.ShareUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.withdraw.WithdrawActivity;
import com.valnevio.news.ui.withdraw.WithdrawShareActivity;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.countdown.CountDownTask;
import com.evvanix.base.countdown.CountDownView;
import com.evvanix.base.download.DirUtils;
import com.evvanix.base.download.DownloadListener;
import com.evvanix.base.download.DownloadManager;
import com.evvanix.base.download.ZipUtils;
import com.evvanix.base.download.data.DownloadPaths;
import com.evvanix.base.download.data.model.DownloadTask;
import com.evvanix.base.event.BaseEvent;
import com.evvanix.base.utils.AppManager;
import com.evvanix.base.utils.LogUtil;
import com.evvanix.base.utils.PreferenceStore;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;
import com.evvanix.base.view.TitleBar;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecruitWebActivity extends BaseActivity {
    /**
     * Set by RecruitWebActivity$$ViewBinder.bind and cleared to null again by its unbind.
     */
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.edit)
    EditText edit;

    @Bind(R.id.exit)
    Button exit;
    @Bind(R.id.sure)
    Button sure;
    @Bind(R.id.web_li)
    LinearLayout web_li;

    /**
     * A new dialog is built on every showShareDialog call, and the listener dismisses it through
     * this field, so it always points at the latest dialog.
     */
    private NewShareDialog shareDialog;
    Tencent tencent;
    /**
     * Holds the share item last picked at random from the server list; shareContent and
     * reportShareResult both read it, so it must be set before either of them runs.
     */
    SharePhotoBean.DataListBean shareData;
    /**
     * Channel number passed to ShareUtils and sent as toApp: 1 or 2 from the dialog or
     * shareWechat, and 3 for the saved-preview path.
     */
    int shareTarget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_web;
    }

    /**
     * Styles the status bar, configures the WebView, attaches the bridge, builds the title bar and
     * buttons, and wires the treasure box when it is enabled; page content is loaded later from
     * initData.
     */
    @Override
    protected void initView() {
        // The manufacturer string is compared exactly, so only "vivo" and "Xiaomi" get their
        // vendor status-bar calls, and every other device gets dark status-bar text.
        if (DeviceUtils.getManufacturer().equals("vivo")){

            setVendorStatusBar(true,"vivo");
        }
        else if (DeviceUtils.getManufacturer().equals("Xiaomi"))
        {
            setMiuiStatusBar(this, true);
            setTranslucentStatus(false,false);
        }else {
            setStatusBarDarkFont(true);
        }
        // Settings and the WebViewClient are installed before the bridge is attached and before
        // anything is loaded.
        setupWebView();
        // Page scripts reach JsBridge as window.android, and only its @JavascriptInterface methods
        // are visible to them.
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        // The title bar is built in code and placed into the base layout's title container.
        FrameLayout toolbar = (FrameLayout) findViewById(R.id.base_title_container);
        final TitleBar titleBar = new TitleBar(this);
        toolbar.addView(titleBar.getView());
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID",this.getApplicationContext());
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitle("收徒邀请", getResources().getColor(R.color.article_title_color));
        titleBar.setLeftImage(R.mipmap.back);
        titleBar.setLeftVisibility(View.VISIBLE);
        // Opens the guide page whose URL is kept in the recruitInfo preference, wrapped in a
        // WebviewBean under the extra url.
        titleBar.setRightText("攻略",new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(RecruitWebActivity.this, RecruitHowActivity.class);
                WebviewBean bean = new WebviewBean();
                bean.setUrl(PreferenceStore.getInstance().getString("recruitInfo"));
                bean.setTitle("如何收徒");
                intent.putExtra("url", bean);
                startActivity(intent);
            }
        }, ContextCompat.getColor(RecruitWebActivity.this, R.color.common_text_black));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edit.getText().toString())){
                    mWebView.loadUrl("http://" + edit.getText().toString());
                }
            }
        });
        // The address row is shown only while the is_web preference is true.
        if(PreferenceStore.getInstance().getBoolean("is_web")){
            web_li.setVisibility(View.VISIBLE);
        }else {
            web_li.setVisibility(View.GONE);

        }
        // Turns is_web off and restarts from the splash screen, so the address row is hidden on
        // the next entry.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceStore.getInstance().putBoolean("is_web",false);
                restartToSplash();
            }
        });
        // The box views are looked up only inside this branch, so setTreasureBoxState,
        // loadTreasureCountdown and openTreasureBox depend on this setting being on.
        if (isTreasureBoxEnabled()){
            countDownView = (CountDownView) findViewById(R.id.coutdownsecond);
            boxLayout = (LinearLayout) findViewById(R.id.ll_box);
            obtainView = (ImageView) findViewById(R.id.tv_obtain);
            boxBackground = (LinearLayout) findViewById(R.id.ll_bg);
            redBoxFrame = (ImageView) findViewById(R.id.iv_red_box_frame);
            redBoxObtain = (ImageView) findViewById(R.id.iv_red_box_obtain);


            // Starts in the grey, counting state until the server countdown reply says otherwise.
            setTreasureBoxState(false);
            loadTreasureCountdown();

            // This button is made invisible while the box is not ready, so it opens the box
            // without checking treasureBoxReady.
            redBoxObtain.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    openTreasureBox();
                    reportMenuClick(102);

                }
            });

            // The whole box area checks treasureBoxReady: when it is ready the box opens, and
            // otherwise the message stored under treasureBoxMsg is shown.
            boxLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (treasureBoxReady) {
                        openTreasureBox();
                        reportMenuClick(102);

                    } else {
                        ToastUtils.showToast(RecruitWebActivity.this, PreferenceStore.getInstance().getString("treasureBoxMsg"));
                    }
                }
            });

        }



    }


    /**
     * Starts the splash screen from the application context, which needs FLAG_ACTIVITY_NEW_TASK,
     * and then asks AppManager to finish all activities so the app runs again from the splash.
     */
    private void restartToSplash() {
        Intent mStartActivity = new Intent(getApplication(), SplashActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(mStartActivity);
        AppManager.getInstance().finishAllActivities(this);

    }
    /**
     * Asks the server which recruit page fits this user. On code 1 the returned string goes to
     * loadWebPage; on any other code nothing is loaded here, and errors show their message.
     */
    public void checkUserType(){
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        LogUtil.debug("params===123333", "" + params.keySet());
        RequestHelper.getInstance().post("/api/app/recruit/checkUserType", params, new HTCallBack<HttpResponse<String, Object>>() {
            @Override
            public void onSuccess(HttpResponse<String, Object> stringObjectHttpResponse) {
                if(stringObjectHttpResponse.getCode() == 1){
                    loadWebPage(stringObjectHttpResponse.getData());
                }
            }


            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }
    /**
     * Created in initData before the user-type request is sent, because loadWebPage reads its task
     * list when the reply arrives.
     */
    private DownloadManager downloadManager;
    @Override
    protected void initData() {
        clearWebCache();

        downloadManager = new DownloadManager(this);
        downloadManager.loadTasks();
        downloadManager.setAutoStart(true);
        // DownloadCallback unpacks each finished archive into the folder that loadWebPage looks
        // in.
        downloadManager.setListener(new DownloadCallback());
        checkUserType();
    }
    /**
     * Picks the page name from the user type: "new" gives recruit and any other value gives
     * recruit_old. It then walks the download tasks and resumes the unfinished ones. For the task
     * with that name, it loads the unpacked index.html when the archive, its unpacked folder and
     * the file all exist, and the task's remote URL when any of them is missing. With no tasks, or
     * no task of that name, the URL stored in preferences under the page name is used. The loaded
     * address is kept in currentUrl for onBackPressed.
     */
    private void loadWebPage(String data) {
        String pageName ;
        if(data.equals("new")){
            pageName="recruit";
        }else{
            pageName="recruit_old";
        }
        // The list holds task URLs, and getTask turns each one back into its DownloadTask.
        ArrayList<String> urls = downloadManager.loadTasks();
        if(urls.size()>0){

            for(int i=0;i<urls.size();i++){
                DownloadTask task = downloadManager.getTask(urls.get(i));
                // Finished is stored as a string, so only the exact text "true" counts as done;
                // anything else resumes the task at the same index.
                if(!task.getFinished().equals("true")){
                    downloadManager.resumeTask(downloadManager.loadTasks().get(i));
                }
                // Only the task named after the chosen page decides what is shown; the other tasks
                // are only resumed.
                if(task.getName().equals(pageName)){
                    // The checks go from the archive file, to root/name where DownloadCallback
                    // unzips it, to root/name/folderName, to its index.html; any missing step
                    // loads the remote task URL instead.
                    if(new File(task.getFilePath()).exists()){
                        if(new File(DownloadPaths.getRootDir()+"/"+task.getName()).exists()) {
                            LogUtil.debug("vvvvvvvv", DownloadPaths.getRootDir()+"/"+task.getName()+"/"+task.getFolderName());
                            if(new File(DownloadPaths.getRootDir()+"/"+task.getName()+"/"+task.getFolderName()).exists()) {
                                if(new File(DownloadPaths.getRootDir()+"/"+task.getName()+"/"+task.getFolderName()+"/index.html").exists()) {
                                    File file=new File(DownloadPaths.getRootDir()+"/"+task.getName()+"/"+task.getFolderName()+"/index.html");
                                    if(file.exists()) {
                                        // Sets the unpacked folder as the base URL; the file
                                        // itself is loaded by the loadUrl call below.
                                        mWebView.loadDataWithBaseURL("file://"+DownloadPaths.getRootDir()+"/"+task.getName()+"/"+task.getFolderName(), null, "text/html", "utf-8", null);

                                        LogUtil.debug("zzzzzzzzzzzz1", file.getPath());
                                        mWebView.loadUrl("file://"+file.getPath());
                                        currentUrl="file://"+file.getPath();
                                    }else{
                                        LogUtil.debug("zzzzzzzzzzzz1", file.getPath());
                                        mWebView.loadUrl(task.getUrl());
                                        currentUrl=task.getUrl();
                                    }
                                }else{
                                    if (task.getName().equals(pageName)){
                                        LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                                        mWebView.loadUrl(task.getUrl());
                                        currentUrl=task.getUrl();
                                    }else{
                                        LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                                        mWebView.loadUrl(task.getUrl());
                                        currentUrl=task.getUrl();
                                    }
                                }
                            }else{
                                if (task.getName().equals(pageName)){
                                    LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                                    LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                                    mWebView.loadUrl(task.getUrl());
                                    currentUrl=task.getUrl();
                                }else{
                                    LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                                    mWebView.loadUrl(task.getUrl());
                                    currentUrl=task.getUrl();
                                }
                            }
                        }else{
                            if (task.getName().equals(pageName)){
                                LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                                LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                                mWebView.loadUrl(task.getUrl());
                                currentUrl=task.getUrl();
                            }else{
                                LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                                mWebView.loadUrl(task.getUrl());
                                currentUrl=task.getUrl();
                            }
                        }
                    }else{
                        if (task.getName().equals(pageName)){
                            LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                            LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                            mWebView.loadUrl(task.getUrl());
                            currentUrl=task.getUrl();
                        }else{
                            LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                            mWebView.loadUrl(task.getUrl());
                            currentUrl=task.getUrl();
                        }
                    }
                }else{
                    if (task.getName().equals(pageName)){
                        LogUtil.debug("zzzzzzzzzzzz5", task.getUrl());
                        mWebView.loadUrl(task.getUrl());
                        currentUrl=task.getUrl();
                    }
                }

            }
            // no downloaded page for this user type: the page from the settings, as without downloads
            if (currentUrl == null) {
                mWebView.loadUrl(PreferenceStore.getInstance().getString(pageName));
                currentUrl=PreferenceStore.getInstance().getString(pageName);
            }

        }else{
            // Without any download tasks the page name is used as a preference key, so recruit or
            // recruit_old must hold a full URL there.
            mWebView.loadUrl(PreferenceStore.getInstance().getString(pageName));

            LogUtil.debug("zzzzzzzzzzzz5", PreferenceStore.getInstance().getString(pageName));
            currentUrl=PreferenceStore.getInstance().getString(pageName);
        }
    }




    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onEvent(BaseEvent event) {

    }
    /**
     * Read from taskTreasureBoxState on every call; initView uses it to decide whether the box
     * views are set up at all.
     */
    @Override
    protected boolean isTreasureBoxEnabled() {
        return PreferenceStore.getInstance().getBoolean("taskTreasureBoxState");
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * When LcApp.is_token is true the share dialog opens; otherwise the login screen starts and
     * nothing is shared.
     */
    public void startShareFlow() {
        if(LcApp.is_token){
            showShareDialog();
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
    /**
     * Removes the WebView database files and two cache folders, one under files and one under
     * cache. It runs at the start of initData and again in onDestroy, so cached files from one
     * visit do not carry into the next.
     */
    public void clearWebCache() {
        //清理Webview缓存数据库
        try {
            // A failure deleting either database is only printed, so the folder cleanup below
            // still runs.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //清理缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache");
        Log.e("RecruitWebActivity", "appCacheDir path=" + appCacheDir.getAbsolutePath());
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e("RecruitWebActivity", "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());
        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFileRecursive(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFileRecursive(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     */
    public void deleteFileRecursive(File fileOrDirectory) {
        Log.i("RecruitWebActivity","delete file path="+fileOrDirectory.getAbsolutePath());
        // Children are removed first, depth-first, so each folder is already empty when delete is
        // called on it; a path that does not exist is only logged.
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                File[] childFile = fileOrDirectory.listFiles();
                for (int i = 0; i < childFile.length; i++) {
                    deleteFileRecursive(childFile[i]);
                }
            }
            fileOrDirectory.delete();
        }else {
            Log.e("RecruitWebActivity","delete file no exists "+fileOrDirectory.getAbsolutePath());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, so the next visit starts without this visit's cached
        // files.
        clearWebCache();
    }

    /**
     * Fetches the recruit share items, picks one at random into shareData and shares it on the
     * channel in shareTarget, which the caller sets first. Only targets 1 and 2 are acted on, so
     * any other value picks an item but shares nothing. The loading indicator stays up until
     * either callback runs.
     */
    private void shareRecruitImage() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get("/api/app/share/recruitShareImage", params, new HTCallBack<HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean>>() {
            @Override
            public void onSuccess(HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean> listListHttpResponse) {
                dismissLoading();
                // Any code other than 1 shows the server's msg and leaves shareData as it was.
                if (listListHttpResponse.getCode() == 1) {
                    List<SharePhotoBean.DataListBean> data = listListHttpResponse.getDataList();
                    Random random = new Random();
                    // nextInt needs a positive bound, so the server must send at least one item;
                    // with three items i is 0, 1 or 2.
                    int i = random.nextInt(data.size());
                    Log.d("xxxxxxxxxx",i+"");
                        shareData = data.get(i);
                        if(shareTarget==1){
                            shareContent(1);

                        }else if (shareTarget ==2){
                            shareContent(2);
                        }
                } else {
                    ToastUtils.showToast(getActivity(), listListHttpResponse.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                LogUtil.debug(e.getMessage());
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }
    /**
     * Uses the same random pick as shareRecruitImage, but instead of sharing a web link it hands
     * the item's preview image to ImageSaver and reports the share with the current shareTarget,
     * which the dialog sets to 3.
     */
    private void shareRecruitWithPreview() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get("/api/app/share/recruitShareImage", params, new HTCallBack<HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean>>() {
            @Override
            public void onSuccess(HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean> listListHttpResponse) {
                dismissLoading();
                if (listListHttpResponse.getCode() == 1) {
                    List<SharePhotoBean.DataListBean> data = listListHttpResponse.getDataList();
                    Random random = new Random();
                    int i = random.nextInt(data.size());
                    Log.d("xxxxxxxxxx",i+"");
                    shareData = data.get(i);
                    ImageSaver.saveImage(shareData.previewImageUrl,RecruitWebActivity.this,new ImageSaver.ImageSaveCallback());
                    // Reported as soon as saveImage returns, with res always sent as true.
                    reportShareResult();
                } else {
                    ToastUtils.showToast(getActivity(), listListHttpResponse.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoading();
                LogUtil.debug(e.getMessage());
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * Builds a new share dialog on each call and maps its item ids. Ids 0 and 1 share a random
     * item to channel 2 and 1, id 2 saves the preview image, ids 3 to 5 open other screens, and id
     * 6 copies a share link. Every branch except id 2 dismisses the dialog itself.
     */
    private void showShareDialog(){
        NewShareDialog.ShareDialogListener shareDialogListener = new NewShareDialog.ShareDialogListener() {
            @Override
            public void onShareItemClick(int id) {
                switch (id) {
                    case 0:

                        shareDialog.dismiss();
                        // shareTarget must be set before shareRecruitImage runs, because its
                        // callback reads it to choose the channel.
                        shareTarget=2;
                        shareRecruitImage();
                        break;
                    case 1:
                        shareDialog.dismiss();
                        shareTarget=1;
                        shareRecruitImage();
                        break;
                    case 2:

                        // Channel 3 is what reportShareResult sends as toApp for the saved-image
                        // share.
                        shareTarget=3;
                        shareRecruitWithPreview();
                        break;
                    case 3:

                        startActivity(new Intent(RecruitWebActivity.this, OppositeActivity.class));
                        shareDialog.dismiss();
                        break;
                    case 4:
                        Intent intent = new Intent(RecruitWebActivity.this, WithdrawShareActivity.class);
                        startActivity(intent);
                        shareDialog.dismiss();

                        break;
                    case 5:
                        Intent intent_rec = new Intent(RecruitWebActivity.this, RecruitHowActivity.class);
                        WebviewBean bean = new WebviewBean();
                        bean.setUrl(PreferenceStore.getInstance().getString("recruitInfo"));
                        bean.setTitle("如何收徒");
                        intent_rec.putExtra("url", bean);
                        startActivity(intent_rec);
                        shareDialog.dismiss();
                        break;
                    case 6://复制链接
                            // Copies the shareTitle of a random item followed directly by its
                            // posterPageUrl, with no separator. The dialog is closed at once,
                            // before the reply arrives, so the toast appears after it is gone.
                            showLoading();
                            Map<String, Object> params = new HashMap<>();
                            params.put("token", UserManager.getInstance().getToken());
                            RequestHelper.getInstance().get("/api/app/share/recruitShareImage", params, new HTCallBack<HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean>>() {
                                @Override
                                public void onSuccess(HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean> listListHttpResponse) {
                                    dismissLoading();
                                    if (listListHttpResponse.getCode() == 1) {
                                        List<SharePhotoBean.DataListBean> data = listListHttpResponse.getDataList();
                                        Random random = new Random();
                                        int i = random.nextInt(data.size());
                                        DeviceUtils.copyToClipboard(RecruitWebActivity.this, data.get(i).shareTitle + data.get(i).posterPageUrl);
                                        ToastUtils.show(RecruitWebActivity.this, "复制成功 请在微信里打开");

                                    } else {
                                        ToastUtils.showToast(getActivity(), listListHttpResponse.getMsg());
                                    }
                                }

                                @Override
                                public void onError(ApiException e) {
                                    dismissLoading();
                                    LogUtil.debug(e.getMessage());
                                    ToastUtils.showToast(getActivity(), e.getMessage());
                                }
                            });
                            shareDialog.dismiss();
                        break;
                }
            }

        };

        shareDialog = new NewShareDialog(13, shareDialogListener, null);
        shareDialog.showDialog(this);
    }
    /**
     * Shares shareData through ShareUtils.shareWeb with shareContentTitle passed twice, then
     * posterPageUrl and previewImageUrl. Nothing happens when no item has been picked yet. The
     * server is told of the share right after shareWeb returns, because the ShareCallback ignores
     * the result.
     */
    private void shareContent(int share_target){
        if(shareData!=null){
            LogUtil.debug("photo=====",shareData.previewImageUrl);
            LogUtil.debug("photo====",shareData.posterPageUrl);
            ShareUtils.shareWeb(
                    shareData.shareContentTitle, shareData.shareContentTitle,
                    shareData.posterPageUrl, shareData.previewImageUrl,
                    share_target, this, new ShareCallback() {
                        @Override
                        public void onResult(ShareResult result) {

                        }
                    }
            );
            reportShareResult();
        }
    }
    /**
     * Reports shareData's shareId with res always true and toApp set to the current shareTarget.
     * It reads shareData without a null check, so callers run it only after a pick. A reply code
     * other than 1 shows the failure toast.
     */
    public void reportShareResult(){
        Map<String, Object> params = new HashMap<>();
        params.put("shareId", shareData.shareId + "");
        params.put("userId", UserManager.getInstance().getUserId() + "");
        params.put("res", true);
        params.put("token", UserManager.getInstance().getToken());
        params.put("toApp", shareTarget + "");
        RequestHelper.getInstance().post("/api/app/share/shareResult", params, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> response) {
                if (response.getCode() != 1) {
                    ToastUtils.showToast(RecruitWebActivity.this, "分享失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }



    /**
     * Address of the first page loadWebPage loaded; onBackPressed treats it as the root of the web
     * history.
     */
    private String currentUrl;
    @Override
    public void onBackPressed() {
        LogUtil.debug("mWebView==",mWebView.getUrl());
        if (mWebView.canGoBack()) {
            if(mWebView.getUrl().equals(currentUrl)) {

                super.onBackPressed();
            }else{
                mWebView.goBack();
            }
        } else {
            super.onBackPressed();
        }

    }
    /**
     * Option 0 opens the system photo picker, whose result arrives in onActivityResult; any other
     * option only closes the dialog.
     */
    private void choosePhoto(){
        final ChosePictureDialog dialog =new ChosePictureDialog();
        dialog.showDialog(this);
        dialog.setOnChoseListener(new ChosePictureDialog.OnChoseListener() {
            @Override
            public void onChose(int id) {
                if(id == 0) {
                    dialog.dismiss();
                    DeviceUtils.startPhotoPicker(RecruitWebActivity.this);
                }else{
                    dialog.dismiss();
                }
            }
        });

    }
    /**
     * Runs a request for the page. userId and token are always sent, plus every top-level key of
     * the JSON string parameter. agreement picks POST for "post" in any letter case and GET for
     * any other value. On reply code 1 the raw body is handed back by calling the page's
     * jsCallback function; otherwise the body is shown as a toast. Errors are dropped, so the page
     * gets no callback then.
     */
    private void requestJs(String url, final String jsCallback, String agreement, String parameter){
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId() + "");
        params.put("token", UserManager.getInstance().getToken());

        Log.d("parameter",parameter);
        if(!TextUtils.isEmpty(parameter)) {
            // Malformed JSON is only printed, and the request is still sent with userId, token and
            // whatever keys were read before the error.
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                String key = "";
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    key = iterator.next();
                    // getString returns array and object values as their JSON text, so nested
                    // values are sent as strings, and a page key named token or userId replaces
                    // the one set above.
                    String value = jsonObject.getString(key);
                    // a plain value is sent once, an array value once for each of its items
                    JSONArray array = jsonObject.optJSONArray(key);

                    for (int i = 0; i < (array != null ? array.length() : 1); i++) {
                        params.put(key,value);
                        Log.d("parameter",key+"va"+value);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        if (agreement.equalsIgnoreCase("post")){
            RequestHelper.getInstance().postJS(url, params, new HTCallBackSubcClass<HttpResponse>() {
                @Override
                public void onSuccess(HttpResponse o) {

                }

                @Override
                public void onSuccess(final HttpResponse response, final String body) {
                    if (response.getCode() == 1) {
                        // The callback script is queued on the WebView's thread, nested inside a
                        // second post, so it runs after any work already queued there.
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("JSBEAN",body);
                                mWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        final StringBuilder sb = new StringBuilder();
                                        // the response is passed as a quoted JS string literal
                                        sb.append("javascript:").append(jsCallback).append("(").append(JSONObject.quote(body)).append(")");
                                        Log.d("path", sb.toString());
                                        // For jsCallback onData and body {"a":1} this loads
                                        // javascript:onData("{\"a\":1}"), so the page receives the
                                        // body as one string to parse.
                                        mWebView.loadUrl(sb.toString());
                                    }
                                });

                            }
                        });

                    } else {
                        ToastUtils.showToast(getActivity(), body);
                    }
                }

                @Override
                public void onError(ApiException e) {
                }
            });
        }else{
            // The GET path mirrors the POST path exactly, including the toast of the body on a
            // code other than 1.
            RequestHelper.getInstance().getJS(url, params, new HTCallBackSubcClass<HttpResponse>() {
                @Override
                public void onSuccess(HttpResponse o) {

                }

                @Override
                public void onSuccess(final HttpResponse response, final String body) {
                    if (response.getCode() == 1) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("JSBEAN",body);
                                mWebView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        final StringBuilder sb = new StringBuilder();
                                        // the response is passed as a quoted JS string literal
                                        sb.append("javascript:").append(jsCallback).append("(").append(JSONObject.quote(body)).append(")");
                                        Log.d("path", sb.toString());
                                        mWebView.loadUrl(sb.toString());
                                    }
                                });

                            }
                        });

                    } else {
                        ToastUtils.showToast(getActivity(), body);
                    }
                }

                @Override
                public void onError(ApiException e) {
                }
            });
        }
    }
    /**
     * Methods the page calls through window.android. WebView runs them off the UI thread, so each
     * one that touches views or starts screens first moves to the UI thread, through runOnUiThread
     * or a post on the WebView.
     */
    public class JsBridge {
        @JavascriptInterface
        public void requestData(String agreement, final String url, final String jsCallback, final String parameter){
            Log.d("JSBEAN",agreement+jsCallback);
            Log.d("JSBEAN",jsCallback);
            Log.d("JSBEAN",url);
            Log.d("JSBEAN",parameter);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestJs(url,jsCallback,agreement, parameter);
                }
            });
        }
        @JavascriptInterface
        public void intentActivity(final String type) {
            Log.d("xxxxxxx", "intentActivity" + type);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type.equals("1")) {
                        startActivityWithType(RecruitListActivity.class, type);
                    } else if (type.equals("2")) {
                        startActivityWithType(RecruitListActivity.class, type);
                    } else if (type.equals("3")) {
                        startActivityWithType(RecruitListActivity.class, type);
                    } else if (type.equals("4")) {
                        startActivity(new Intent(getActivity(), WithdrawActivity.class));

                    }else if(type.equals("5")){
                        Intent intent = new Intent(RecruitWebActivity.this, RecruitHowActivity.class);
                        WebviewBean bean = new WebviewBean();
                        // Example: with a stored URL U and unionId 42 the page loaded is
                        // U?code=42.
                        bean.setUrl(PreferenceStore.getInstance().getString("myInvitation ")+"?code="+ UserManager.getInstance().getUnionId());
                        bean.setTitle("什么是邀请码");
                        intent.putExtra("url", bean);
                        startActivity(intent);
                    }
                }
            });

        }


        @android.webkit.JavascriptInterface

        public void showDialog(final String type) {
            Log.d("RecruitWebActivity", "showDialog: " +type);

             if (type.equals("1")){
                 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         showShareDialog();
                     }
                 });
             }else if (type.equals("2")){
                 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         GuideNoteDialog.createWithType(16).showDialog(RecruitWebActivity.this);
                     }
                 });

             }
        }


        @JavascriptInterface
        public void shareWechat(final String type) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", UserManager.getInstance().getToken());
                    RequestHelper.getInstance().get("/api/app/share/recruitShareImage", params, new HTCallBack<HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean>>() {
                        @Override
                        public void onSuccess(HttpResponse<List<SharePhotoBean.DataListBean>, SharePhotoBean.DataListBean> listListHttpResponse) {
                            dismissLoading();
                            if (listListHttpResponse.getCode() == 1) {
                                List<SharePhotoBean.DataListBean> data = listListHttpResponse.getDataList();
                                Random random = new Random();
                                int i = random.nextInt(data.size());
                                shareData = data.get(i);
                                if (type.equals("1")){
                                    shareTarget=1;
                                    shareContent(1);
                                }else{
                                    shareTarget=2;
                                    shareContent(2);
                                }

                            } else {
                                ToastUtils.showToast(getActivity(), listListHttpResponse.getMsg());
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            dismissLoading();
                            LogUtil.debug(e.getMessage());
                            ToastUtils.showToast(getActivity(), e.getMessage());
                        }
                    });

                }
            });

        }

        @android.webkit.JavascriptInterface
        public void getResult(final String action) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (action) {
                        case "share":
                            startShareFlow();
                            break;
                        case "photo":
                            choosePhoto();
                            break;
                        case "finish":
                            finish();
                            break;
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void getUserData(final String jsCallback) {
            Log.d("path", jsCallback);
            final String userImg = UserManager.getInstance().getUserImg();
            final long id = UserManager.getInstance().getUserId();
            final String unionId;
            final String nickname;
            final int usableCash;
            String json;
            if (LcApp.is_token){
                unionId = UserManager.getInstance().getUnionId();
                nickname = UserManager.getInstance().getNickname();
                usableCash = UserManager.getInstance().getUsableCash();
                Gson gson = new Gson();
                H5UserBean h5UserBean = new H5UserBean();
                h5UserBean.id = id;
                h5UserBean.nickname = nickname;
                h5UserBean.unionId = unionId;
                h5UserBean.userImg = userImg;
                h5UserBean.usableCash = usableCash;
                json  = gson.toJson(h5UserBean, H5UserBean.class);
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        final StringBuilder sb = new StringBuilder();
                        // the user data is passed as a quoted JS string literal
                        sb.append("javascript:").append(jsCallback).append("(").append(JSONObject.quote(json)).append(")");
                        // With jsCallback showUser the page receives showUser("...") with the
                        // whole Gson text as one string argument.
                        mWebView.loadUrl(sb.toString());
                    }
                });
            }
        }

    }

    /**
     * Turns the one-based type into a zero-based position for the extra type, so "3" becomes 2,
     * and finishes this screen after starting the next one. type must be a decimal integer or
     * parseInt throws NumberFormatException.
     */
    public void startActivityWithType(final Class clazz, String type) {
        Intent intent = new Intent(this, clazz);
        int position = Integer.parseInt(type)-1;

        intent.putExtra("type", position);
        startActivity(intent);
        finish();
    }


    private final int requestCode = 101;

    /**
     * Both handled results lead to cropping. A picked photo crops the Uri that the picker
     * returned, while code 874 crops temp.jpg in the app's photo folder. Cancelled results are
     * ignored, and unlisted codes do nothing.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {

                case DeviceUtils.REQUEST_PICK_PHOTO:
                    Uri newUri2 = data.getData();
                    DeviceUtils.startCrop(newUri2,RecruitWebActivity.this);
                    break;
                case 874:
                    Uri newUri = Uri.fromFile(new File(DeviceUtils.getPhotoDir(this), "temp.jpg"));
                    DeviceUtils.startCrop(newUri,RecruitWebActivity.this);
                    break;
            }
        }
    }
    /**
     * Treasure box views, looked up in initView only when isTreasureBoxEnabled is true and left
     * null otherwise.
     */
    CountDownView countDownView;
    LinearLayout boxLayout;
    ImageView obtainView;
    LinearLayout boxBackground;
    ImageView redBoxFrame, redBoxObtain;
    /**
     * Becomes true once the countdown finishes or the server reports zero seconds left; the box
     * area's click handler checks it.
     */
    private boolean treasureBoxReady;
    /**
     * Claims the box. On code 1 it shows the payout dialog with the money amount, and confirming
     * that dialog starts the share chain at the current treasureShareStage. The box then turns
     * grey again and the countdown restarts from nextCountdown seconds, so 600 becomes 600000 ms.
     * Other codes do nothing, and errors show their message.
     */
    private void openTreasureBox() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get("/api/app/treasureBox/getBox", params, new HTCallBack<HttpResponse<OpenBoxBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<OpenBoxBean, Object> response) {
                if (response.getCode() == 1) {
                    final GuideNoteDialog dialog = GuideNoteDialog.createWithMoney(19, response.getData().getMoney());
                    dialog.setOnConfirmListener(new GuideNoteDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            shareTreasureBox();
                        }
                    });
                    dialog.showDialog(RecruitWebActivity.this);

                    setTreasureBoxState(false);
                    countDownView.stop();
                    countDownView.setHourtMinuteAddsSecond(response.getData().getNextCountdown() * 1000L);
                    countDownView.setOnFinishListener(new CountDownTask.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            setTreasureBoxState(true);
                        }
                    });
                }
            }

            @Override
            public void onError(ApiException e) {
                // The toast is wrapped so that any failure while showing it is only printed.
                try {
                    ToastUtils.showToast(RecruitWebActivity.this, e.getMessage());
                }catch (Exception d){
                    d.printStackTrace();
                }
            }
        });
    }

    /**
     * Switches between two looks. Ready: ic_red_box shaking, transparent background, obtain label
     * and button shown, countdown hidden. Waiting: ic_gay_box with the animation cleared,
     * countdown and grey background shown, the label gone and the button invisible. The flag is
     * stored first so clicks see the new state.
     */
    private void setTreasureBoxState(boolean enable) {
        this.treasureBoxReady = enable;
        if (enable) {
            redBoxFrame.setVisibility(View.VISIBLE);
            redBoxFrame.setImageResource(R.mipmap.ic_red_box);
            setShakeAnimation(redBoxFrame);
            boxBackground.setBackgroundColor(Color.TRANSPARENT);
            countDownView.setVisibility(View.GONE);

            obtainView.setVisibility(View.VISIBLE);
            redBoxObtain.setVisibility(View.VISIBLE);

        } else {
            if (boxAnimation != null && boxAnimation.isRunning()) {
                boxAnimation.stop();
                boxAnimation = null;
                redBoxFrame.setVisibility(View.GONE);
            }
            // clearAnimation stops the endless shake started by setShakeAnimation.
            redBoxFrame.clearAnimation();
            redBoxFrame.setImageResource(R.mipmap.ic_gay_box);
            obtainView.setVisibility(View.GONE);
            countDownView.setVisibility(View.VISIBLE);
            boxBackground.setBackgroundResource(R.drawable.shape_box_gay);
            redBoxObtain.setVisibility(View.INVISIBLE);
        }
    }

    private AnimationDrawable boxAnimation;
    /**
     * Asks how many seconds remain before the box opens. Zero makes the box ready at once; any
     * other value starts the countdown in milliseconds, so 90 seconds becomes 90000, and onFinish
     * then makes the box ready. A code other than 1, or an error, only shows a toast and leaves
     * the box grey.
     */
    private void loadTreasureCountdown() {

        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get("/api/app/treasureBox/countdown", params, new HTCallBack<HttpResponse<OpenBoxBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<OpenBoxBean, Object> countdownBeanHttpResponse) {
                if (countdownBeanHttpResponse.getCode() == 1) {
                    if(countdownBeanHttpResponse.getData().getCountdown()!=0) {
                        countDownView.stop();
                        countDownView.setHourtMinuteAddsSecond(countdownBeanHttpResponse.getData().getCountdown() * 1000L);
                        countDownView.setOnFinishListener(new CountDownTask.OnFinishListener() {
                            @Override
                            public void onFinish() {
                                setTreasureBoxState(true);
                            }
                        });
                    }else{
                        setTreasureBoxState(true);
                    }

                } else {
                    ToastUtils.showToast(RecruitWebActivity.this, countdownBeanHttpResponse.getMsg());
                }

            }

            @Override
            public void onError(ApiException e) {

                ToastUtils.showToast(RecruitWebActivity.this, e.getMessage());
                LogUtil.debug("countdown==", "countdown");

            }
        });

    }
    /**
     * Wraps one rotation in a set that keeps its end state and attaches it to the view, so the
     * view swings from 0 to 15 degrees and back with a bounce, repeating until clearAnimation is
     * called. The listener only logs.
     */
    public void setShakeAnimation(View view) {

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(createRotateAnimation(5));
        animationSet.setFillAfter(true);
        animationSet.start();
        view.setAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtil.debug("animation===", "animation===");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.debug("animation===", "animation===");

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtil.debug("animation===", "animation===");
            }
        });

    }

    public Animation createRotateAnimation(int rotateThreshold) {
        // The pivot is the frame's centre moved 50 pixels down, using redBoxFrame's current size
        // whichever view is animated. Each swing takes 300 ms, and REVERSE with INFINITE repeat
        // makes it swing back and forth without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 15,
                redBoxFrame.getWidth() / 2, redBoxFrame.getHeight() / 2 + 50);
        rotateAnimation.setInterpolator(new BounceInterpolator());
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(300);
        return rotateAnimation;
    }
    // 1: friends, 2: friend circle, 3: WeChat group
    private int treasureShareStage = 1;

    /**
     * Fetches a share item from the endpoint for the current stage and shares the first item of
     * the returned list. The ShareUtils channel is 1 for stages 1 and 3 and 2 for stage 2.
     * reportTreasureShare then records the share and drives the next stage.
     */
    private void shareTreasureBox() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        String url = "/api/app/share/treasureBoxToFriend";
        // url starts as the friend endpoint, so any stage outside 1 to 3 also shares to friends.
        if (treasureShareStage == 1) {
            url = "/api/app/share/treasureBoxToFriend";
        } else if (treasureShareStage == 3) {
            url = "/api/app/share/treasureBoxToWechatGroup";
        } else if (treasureShareStage == 2) {
            url = "/api/app/share/treasureBoxToFriendCircle";
        }

        LogUtil.debug("params===123333", "" + params.keySet());

        RequestHelper.getInstance().get(url, params, new HTCallBack<HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean>>() {
            @Override
            public void onSuccess(HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> fiveSharePhotoBeanHttpResponse) {
                int share_target = 1;
                if (fiveSharePhotoBeanHttpResponse.getCode() == 1) {
                    // getDataList must hold at least one item, and only the first one is used.
                    FiveSharePhotoBean data = fiveSharePhotoBeanHttpResponse.getDataList().get(0);
                    if (treasureShareStage == 1) {
                        share_target = 1;
                    } else if (treasureShareStage == 2) {
                        share_target = 2;

                    } else if (treasureShareStage == 3) {

                    }
                    ShareUtils.shareWeb(
                            data.getShareContentTitle(), data.getShareContentTitle(),
                            data.getPosterPageUrl(), data.getPreviewImageUrl(),
                            share_target, RecruitWebActivity.this, new ShareCallback() {
                                @Override
                                public void onResult(ShareResult result) {
                                }
                            }
                    );
                    reportTreasureShare(data);
                } else {
                    ToastUtils.showToast(RecruitWebActivity.this, "分享失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(RecruitWebActivity.this, e.getMessage());
            }
        });
    }

    /**
     * Reports the treasure share with toApp 1 for stage 1 and 2 for stages 2 and 3. On code 1 it
     * shows a loading dialog for 5000 ms and then the dialog for the stage. From stage 1 or 2,
     * option 1 moves to the next stage and shares again, while option 0 resets to stage 1; stage 3
     * shows a closing dialog and resets to 1. Example: a friend share, then option 1 gives the
     * circle share, option 1 again gives the group share, and the chain then starts over.
     */
    public void reportTreasureShare(final FiveSharePhotoBean data) {
        Map<String, Object> params = new HashMap<>();
        params.put("shareId", data.getShareId() + "");
        params.put("userId", UserManager.getInstance().getUserId() + "");
        params.put("res", true);
        params.put("token", UserManager.getInstance().getToken());
        params.put("toApp", treasureShareStage == 1 ? 1 + "" : 2 + "");
        LogUtil.debug("params===123333", "" + params.keySet());
        RequestHelper.getInstance().post("/api/app/share/shareResult", params, new HTCallBack<HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean>>() {
            @Override
            public void onSuccess(
                    final HttpResponse<FiveSharePhotoBean, FiveSharePhotoBean> fiveSharePhotoBeanHttpResponse) {
                if (fiveSharePhotoBeanHttpResponse.getCode() == 1) {
                    // setCancelable(true) lets back close the dialog early, but the follow-up
                    // still runs after 5000 ms.
                    final Dialog loadingDialog = new Dialog(RecruitWebActivity.this, R.style.CustomDialog);
                    loadingDialog.setContentView(LayoutInflater.from(RecruitWebActivity.this).inflate(R.layout.loading_layout, null));
                    loadingDialog.setCancelable(true);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    // new Handler() binds to the looper of the thread running this callback, so
                    // the delayed work runs on that same thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //关闭dialog的操作
                            try {
                                // Any failure while dismissing is only printed, so the next dialog
                                // still appears.
                                loadingDialog.dismiss();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            if (treasureShareStage == 1) {
                                final GuideNoteDialog guideNoteDialog = GuideNoteDialog.createWithMoney(20, fiveSharePhotoBeanHttpResponse.getData().getMoney());
                                guideNoteDialog.setOnSelectListener(new GuideNoteDialog.OnSelectListener() {
                                    @Override
                                    public void onSelect(int id) {
                                        if (id == 0) {
                                            treasureShareStage = 1;

                                        } else if (id == 1) {
                                            treasureShareStage = 2;

                                            shareTreasureBox();
                                        }
                                    }
                                });
                                guideNoteDialog.showDialog(RecruitWebActivity.this);

                            } else if (treasureShareStage == 2) {
                                final GuideNoteDialog dialog = GuideNoteDialog.createWithMoney(21, fiveSharePhotoBeanHttpResponse.getData().getMoney());
                                dialog.setOnSelectListener(new GuideNoteDialog.OnSelectListener() {
                                    @Override
                                    public void onSelect(int id) {
                                        if (id == 0) {
                                            treasureShareStage = 1;

                                        } else if (id == 1) {
                                            treasureShareStage = 3;
                                            shareTreasureBox();
                                        }
                                    }
                                });
                                dialog.showDialog(RecruitWebActivity.this);

                            } else if (treasureShareStage == 3) {
                                final GuideNoteDialog guideNoteDialog = GuideNoteDialog.createWithMoney(22, fiveSharePhotoBeanHttpResponse.getData().getMoney());
                                guideNoteDialog.showDialog(RecruitWebActivity.this);
                                // The reset happens after the dialog is shown, so the next box
                                // opening starts again from the friend share.
                                treasureShareStage = 1;
                            }
                        }
                    }, 5000);
                } else {
                    ToastUtils.showToast(RecruitWebActivity.this, "分享失败");

                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showToast(RecruitWebActivity.this, e.getMessage());


            }
        });
    }

    /**
     * Sends a click count with the given menu number. The reply is only logged and errors are
     * ignored, so the UI never changes; both box click paths send 102.
     */
    public void reportMenuClick(int menuName){
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("menuName", menuName);
        LogUtil.debug("params===", "" + params.keySet());
        RequestHelper.getInstance().post("/api/app/user/totalUserDetailClick", params, new HTCallBack<HttpResponse<CheckBean.DataBean, CheckBean.DataBean>>() {
            @Override
            public void onSuccess(HttpResponse<CheckBean.DataBean, CheckBean.DataBean> response) {
                LogUtil.debug("RecruitWebActivity", "listListHttpResponse===" + response.getCode() );
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
    /**
     * Only onTaskFinished acts, and the other methods just log. A finished archive is unzipped
     * into root/name, the folder that loadWebPage checks before loading the local index.html.
     */
    private class DownloadCallback implements DownloadListener {

        @Override
        public void onTaskCreated(DownloadTask task) {

        }

        @Override
        public void onTaskStarted(DownloadTask task, boolean reachFileSizeLimit) {
            Log.i("111111111",task.getState()+"");
        }

        @Override
        public void onTaskPaused(DownloadTask task, boolean reachFileSizeLimit) {
            Log.i("stopppppp",task.getFinished()+"");
        }

        @Override
        public void onTaskDeleted(DownloadTask task) {
            Log.i("stopppppp",task+"");
        }

        @Override
        public void onTaskFinished(DownloadTask task) {
            try {
                File file = new File(DownloadPaths.getRootDir() + "/" +task.getName());
                // Unzipping runs only when makeDirs returns true. Exceptions are printed, and
                // without the unpacked files loadWebPage uses the task's remote URL.
                if (DirUtils.makeDirs(file)) {
                    ZipUtils.unzip(task.getFilePath(),file.getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.i("111111111","000");
        }

    }

    /**
     * Enables JavaScript and DOM storage for the page and its bridge calls, lets scripts open
     * windows, and turns off zoom and scroll bars. It then installs a client that keeps navigation
     * inside the WebView only for local files and the app's host.
     */
    private void setupWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge is for the app's own pages: links to other sites open in the browser.
                Uri uri = Uri.parse(url);
                // Hosts must match exactly, so a subdomain of the Hosts.HOST_URL host opens
                // externally through ACTION_VIEW. Returning true tells WebView the app has handled
                // the navigation in both cases.
                if ("file".equals(uri.getScheme()) || Uri.parse(Hosts.HOST_URL).getHost().equals(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String title = view.getTitle();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
    }
}
