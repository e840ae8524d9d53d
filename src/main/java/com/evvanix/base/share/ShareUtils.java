/*
 * Sends text, images, web pages, music and video to WeChat chats, timeline or favorites, sends
 * links and images to QQ and QQ zone, and opens a plain-text system share chooser. One of the init
 * methods must run first. It stores the context, keeps per-package app IDs in two static lists and
 * registers with the WeChat SDK. The SDK clients are then created lazily from the ID that matches
 * the running app's package. Every WeChat send goes through sendToWechat, which holds a static
 * lock, loads the image in a background AsyncTask, builds and sends the SDK message on the main
 * thread, and then releases the lock. Each QQ send checks that QQ is installed, fills a parameter
 * bundle and forwards the SDK listener events to a CallBack.
 */
package com.evvanix.base.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evvanix.base.R;
import com.evvanix.base.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 分享工具类
 * 目前支持微信、微信朋友圈、收藏、QQ、QQ空间
 * 必须进行初始化，调用init(Context context, AppInfo qqAppInfo, AppInfo wechatAppInfo)
 */
public class ShareUtils {

    /**
     * Scene values copied unchanged into req.scene when a WeChat message is sent; the scene
     * argument of every send method should be one of these three.
     */
    public final static int WECHAT_FRIEND_CIRCLE = SendMessageToWX.Req.WXSceneTimeline;  //微信朋友圈
    public final static int WECHAT_FAVORITE = SendMessageToWX.Req.WXSceneFavorite;            //微信收藏
    public final static int WECHAT_FRIEND = SendMessageToWX.Req.WXSceneSession;            //微信
    /**
     * Type keys that choose which message object sendToWechat builds; any other value takes the
     * "type not exist" error path. The key is also the prefix of the request transaction id.
     */
    public final static String WECHAT_TEXT = "wechatText";  //微信文本
    public final static String WECHAT_IMAGE = "wechatImage";  //微信图片
    public static final String WECHAT_WEBPAGE = "wechatWebpage";//微信网页
    public static final String WECHAT_MUSIC = "wechatMusic";//微信音乐
    public static final String WECHAT_VIDEO = "wechatVideo";//微信视频

    private static final String TAG = ShareUtils.class.getSimpleName();

    /**
     * Thumbnail edge length in pixels. Width and height are both forced to this value, so a
     * 400x200 image becomes a 120x120 thumbnail with its aspect ratio changed.
     */
    private final static int THUMB_SIZE = 120;

    /**
     * Toast texts shown when the client app is missing; the setters below replace them for all
     * later calls.
     */
    private static String notInstallWechatTips = "未安装手机微信客户端";
    private static String notInstallQQTips = "未安装手机QQ客户端";

    /**
     * App credentials keyed by package name. A lookup picks the entry whose packageName equals the
     * running app's package, so one build can carry IDs for several package names.
     */
    private static List<AppInfo> wechatAppInfoList = new ArrayList<>();
    private static List<AppInfo> qqAppInfoList = new ArrayList<>();

    private static boolean inited = false;

    /**
     * Result of the latest registerApp call; it does not affect what either init returns.
     */
    private static boolean wxInited = false;

    public static void setNotInstallWechatTips(String notInstallWechatTips) {
        ShareUtils.notInstallWechatTips = notInstallWechatTips;
    }

    public static void setNotInstallQQTips(String notInstallQQTips) {
        ShareUtils.notInstallQQTips = notInstallQQTips;
    }
    //=======有缓存时使用，初始化方法不会修改缓存
    public synchronized static boolean init(Context context) {
        mContext = context.getApplicationContext();
        //微信始终重新初始化
        String appId = findAppIdByPackageName(wechatAppInfoList);
        try {
            // registerApp runs on every init, although getWxApi creates the API object only once.
            // If it throws, the error is logged and wxInited keeps its previous value.
            wxInited = getWxApi().registerApp(appId);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(TAG,"init",e);
        }
        LogUtils.e(TAG,"init wx:" + wxInited);
        // The result only says that a context was stored; a failed WeChat registration still
        // returns true.
        return isInited();
    }

    /**
     * Initialization is judged only by mContext, so either init overload counts.
     */
    public static boolean isInited() {
        return mContext != null;
    }

    //=======无缓存时使用
    public synchronized static boolean init(Context context, AppInfo qqAppInfo, AppInfo wechatAppInfo) {
        // Removing a same-package entry before adding keeps one entry per package, as long as
        // entries come only through this method. Calling init again for the same package therefore
        // replaces its IDs instead of leaving an older match earlier in the list.
        clearCache(qqAppInfo, wechatAppInfo);
        wechatAppInfoList.add(wechatAppInfo);
        qqAppInfoList.add(qqAppInfo);

        // Unlike the other overload, the context is stored as given, not as its application
        // context.
        mContext = context;
        //微信始终重新初始化
        String appId = findAppIdByPackageName(wechatAppInfoList);
        try {
            wxInited = getWxApi().registerApp(appId);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(TAG,"init",e);
        }
        LogUtils.i(TAG,"wx init:" + wxInited);
        return isInited();
    }

    /**
     * For each list, finds an entry whose package name matches the new one and removes it after
     * the loop, because removing inside a for-each over an ArrayList would throw
     * ConcurrentModificationException. If several entries match, only the last one found is
     * removed. A null argument or an entry with a null package is skipped.
     */
    private static void clearCache(AppInfo qqAppInfo, AppInfo wechatAppInfo) {
        //qq缓存清除
        AppInfo tempAppInfo = null;
        for (AppInfo info : qqAppInfoList) {
            if(info != null && info.packageName != null && qqAppInfo != null){
                if (info.packageName.equals(qqAppInfo.packageName)) {
                    tempAppInfo = info;
                }
            }
        }
        if (tempAppInfo != null) {
            qqAppInfoList.remove(tempAppInfo);
        }
        //微信缓存清除
        tempAppInfo = null;
        for (AppInfo info : wechatAppInfoList) {
            if(info != null && info.packageName != null && wechatAppInfo != null){
                if (info.packageName.equals(wechatAppInfo.packageName)) {
                    tempAppInfo = info;
                }
            }
        }
        if (tempAppInfo != null) {
            wechatAppInfoList.remove(tempAppInfo);
        }
    }

    /**
     * Returns the appId of the first entry whose package equals mContext's package, or null when
     * nothing matches or no context is set. Example: running as package a.b with entries for
     * a.b.debug and a.b returns the a.b id.
     */
    private static String findAppIdByPackageName(List<AppInfo> appInfoList) {
        if (mContext != null) {
            String packageName = mContext.getPackageName();
            String appId = null;
            for (AppInfo appInfo : appInfoList) {
                if (packageName.equals(appInfo.packageName)) {
                    appId = appInfo.appId;
                    break;
                }
            }
            return appId;
        } else {
            LogUtils.e(TAG,"mContext is null,please init");
            return null;
        }
    }

    /**
     * Same lookup as findAppIdByPackageName, but returns appKey.
     */
    private static String findAppKeyByPackageName(List<AppInfo> appInfoList) {
        if (mContext != null) {
            String packageName = mContext.getPackageName();
            String appKey = null;
            for (AppInfo appInfo : appInfoList) {
                if (packageName.equals(appInfo.packageName)) {
                    appKey = appInfo.appKey;
                    break;
                }
            }
            return appKey;
        } else {
            LogUtils.e(TAG,"mContext is null,please init");
            return null;
        }
    }

    /**
     * Creates the WeChat API object lazily with double-checked locking. The app ID found on the
     * first successful call stays with that object, and later inits only call registerApp on it.
     * Throws a checked Exception before any init has stored a context.
     */
    public static IWXAPI getWxApi() throws Exception {
        if (!isInited()) {
            throw new Exception("ShareUtil is not inited.");
        }
        if (mWxApi == null) {
            synchronized (ShareUtils.class) {
                if (mWxApi == null) {
                    String appId = findAppIdByPackageName(wechatAppInfoList);
                    mWxApi = WXAPIFactory.createWXAPI(mContext, appId, true);
                }
            }
        }
        return mWxApi;
    }

    /**
     * Same lazy, once-only creation for the QQ client, using the app ID from the QQ list that
     * matches this package.
     */
    public static Tencent getTencent() throws Exception {
        if (!isInited()) {
            throw new Exception("ShareUtil is not inited.");
        }
        if (mTencent == null) {
            synchronized (ShareUtils.class) {
                if (mTencent == null) {
                    String appId = findAppIdByPackageName(qqAppInfoList);
                    mTencent = Tencent.createInstance(appId, mContext);
                    LogUtils.e(TAG,"qq init");
                }
            }

        }
        return mTencent;
    }

    /**
     * Opens the system share chooser with the text as EXTRA_TEXT; it needs no init and does not
     * touch either SDK.
     */
    public static void shareText(String urlString, Context context) {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, urlString);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Every WeChat overload funnels into sendToWechat with a matching type. For text, content is
     * the message text; for web page, music and video it is the URL stored in the message object.
     * imageUrl may be a String or a Bitmap, resolved as in doInBackground.
     */
    public static void sendTextToWechat(Context context, String text, int scene) {
        sendToWechat(context, text, null, null, null, WECHAT_TEXT, scene, null);

    }

    public static void sendTextToWechat(Context context, String text, int scene, WechatCallBack callBack) {
        sendToWechat(context, text, null, null, null, WECHAT_TEXT, scene, callBack);
    }

    public static void sendImageToWechat(Context context, Object imageUrl, int scene) {
        sendToWechat(context, null, null, null, imageUrl, WECHAT_IMAGE, scene, null);

    }

    public static void sendImageToWechat(Object imageUrl, int scene, WechatCallBack callBack) {
        sendToWechat(null, null, null, null, imageUrl, WECHAT_IMAGE, scene, callBack);
    }

    public static void sendWebpageToWechat(String webpageUrl, String title, String desc, Object imageUrl, int scene) {
        sendToWechat(null, webpageUrl, title, desc, imageUrl, WECHAT_WEBPAGE, scene, null);

    }

    public static void sendWebpageToWechat(Context context, String webpageUrl, String title, String desc, Object imageUrl, int scene, WechatCallBack callBack) {
        sendToWechat(context, webpageUrl, title, desc, imageUrl, WECHAT_WEBPAGE, scene, callBack);
    }

    public static void sendMusicToWechat(Context context, String webpageUrl, String title, String desc, Object imageUrl, int scene) {
        sendToWechat(context, webpageUrl, title, desc, imageUrl, WECHAT_MUSIC, scene, null);
    }

    public static void sendMusicToWechat(Context context, String webpageUrl, String title, String desc, Object imageUrl, int scene, WechatCallBack callBack) {
        sendToWechat(context, webpageUrl, title, desc, imageUrl, WECHAT_MUSIC, scene, callBack);
    }

    public static void sendVideoToWechat(Context context, String webpageUrl, String title, String desc, Object imageUrl, int scene) {
        sendToWechat(context, webpageUrl, title, desc, imageUrl, WECHAT_VIDEO, scene, null);

    }

    public static void sendVideoToWechat(Context context, String webpageUrl, String title, String desc, Object imageUrl, int scene, WechatCallBack callBack) {
        sendToWechat(context, webpageUrl, title, desc, imageUrl, WECHAT_VIDEO, scene, callBack);
    }

    /**
     * Serializes WeChat shares. It is taken in sendToWechat and normally released in onPostExecute
     * once the message is sent or has failed. lockTime records the latest acquisition for the
     * 30-second check.
     */
    private static ReentrantLock lock = new ReentrantLock();
    private static long lockTime = System.currentTimeMillis();

    /**
     * @param content  内容，文本或链接
     * @param title    标题
     * @param desc     描述
     * @param type     发送类型
     * @param scene    分享场景
     * @param callBack 成功回调
     */
    private static void sendToWechat(final Context context, final String content, final String title, final String desc, final Object imageUrl, final String type, final int scene, final WechatCallBack callBack) {

        // 锁持有超过30秒视为失效，强制释放
        if (lock.isLocked()) {
            // Example: a lock taken at time t and still held at t + 31000 ms exceeds 30 * 1000 ms,
            // so it is released before this call waits on it.
            if (System.currentTimeMillis() - lockTime > 30 * 1000) {
                lock.unlock();
            }
        }

        // Blocks the calling thread until an earlier share releases the lock.
        lock.lock();
        lockTime = System.currentTimeMillis();
        try {
            // getWxApi throws when init has not run, so a missing context ends in the catch below.
            // When the client is not installed, the user sees the toast, the callback gets an
            // error and the lock is released before returning, because no task will run to release
            // it.
            if (getWxApi().isWXAppInstalled() || mContext == null) {
                //分享处理是异步的，加锁避免连续分享时上次分享尚未结束
            } else {
                Toast.makeText(mContext, notInstallWechatTips, Toast.LENGTH_SHORT).show();
                if (callBack != null) {
                    callBack.onError(new Exception("微信未安装！"));
                }
                lock.unlock();
                return;
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onError(e);
            }
            LogUtils.e(TAG,"",e);
            // Released here for the same reason: no AsyncTask is started on this path.
            lock.unlock();
            return;
        }

        // The image loads off the main thread in doInBackground. The message is built and sent in
        // onPostExecute on the main thread, which also ends the lock hold.
        new AsyncTask<String, Integer, Bitmap>() {

            // Set only when a string image failed every source, including three HTTP attempts, so
            // that the failure toast can say the download failed.
            private boolean downloadFailure = false;

            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap image = null;
                // A string is tried as a resource ID, then an asset path, then a file path, then a
                // URL. Example: "123" is decoded as a resource if one exists, while
                // "share/logo.png" fails parseInt and is tried as an asset next.
                if (imageUrl instanceof String) {
                    String string = (String) imageUrl;
                    //先找是否是资源ID
                    image = getResBitmap(string);
                    //再找是否是asset下的文件
                    if (image == null) {
                        image = getAssetBitmap(string);
                    }
                    //找是否是本地文件
                    if (image == null) {
                        image = getLocalBitmap(string);
                    }
                    //最后尝试网络下载，最多3次
                    if (image == null) {
                        // Allows exactly three downloads: repeat goes 3→2, 2→1 and 1→0 with one
                        // fetch each time, and the next pass breaks at 0.
                        int repeat = 3;
                        while (image == null) {
                            if (repeat <= 0) {
                                break;
                            }
                            repeat--;
                            image = getHttpBitmap(string);
                        }
                        if (image == null) {
                            downloadFailure = true;
                        }
                    }

                } else if (imageUrl instanceof Bitmap) {
                    image = (Bitmap) imageUrl;
                }

                return image;
            }

            @Override
            protected void onPostExecute(Bitmap image) {
                try {
                    Bitmap imageThumb = null;
                    if (image != null) {
                        // A null image leaves the thumbnail null. That is fine for text, but every
                        // other type throws below.
                        imageThumb = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);
                    }
                    WXMediaMessage msg = null;
                    // Text messages use content both as the text and as the description, and need
                    // no image.
                    if (WECHAT_TEXT.equals(type)) {
                        WXTextObject textObj = new WXTextObject();
                        textObj.text = content;
                        msg = new WXMediaMessage(textObj);
                        msg.description = content;
                    } else if (WECHAT_IMAGE.equals(type)) {

                        if (imageThumb == null) {
                            throw new RuntimeException(("send " + type + " error,the image must not be null."));
                        }

                        //初始化一个WXImageObject对象
                        WXImageObject imgObj = new WXImageObject(image);
                        msg = new WXMediaMessage(imgObj);
                        // Passing true recycles the thumbnail after encoding, so it must not be
                        // used afterwards.
                        msg.thumbData = bmpToByteArray(imageThumb, true);  // 设置缩略图
                    } else if (WECHAT_WEBPAGE.equals(type)) {

                        if (imageThumb == null) {
                            throw new RuntimeException(("send " + type + " error,the image must not be null."));
                        }
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = content;
                        msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = desc;
                        msg.thumbData = bmpToByteArray(imageThumb, true);  // 设置缩略图
                    } else if (WECHAT_MUSIC.equals(type)) {
                        if (imageThumb == null) {
                            throw new RuntimeException(("send " + type + " error,the image must not be null."));
                        }
                        WXMusicObject music = new WXMusicObject();
                        music.musicUrl = content;
                        msg = new WXMediaMessage(music);
                        msg.title = title;
                        msg.description = desc;
                        msg.thumbData = bmpToByteArray(imageThumb, true);  // 设置缩略图
                    } else if (WECHAT_VIDEO.equals(type)) {
                        if (imageThumb == null) {
                            throw new RuntimeException(("send " + type + " error,the image must not be null."));
                        }
                        WXVideoObject video = new WXVideoObject();
                        video.videoUrl = content;
                        msg = new WXMediaMessage(video);
                        msg.title = title;
                        msg.description = desc;
                        msg.thumbData = bmpToByteArray(imageThumb, true);  // 设置缩略图
                    } else {
                        throw new RuntimeException(("send " + type + " error,the type  not exist."));
                    }
                    // The full-size bitmap is recycled here, before the request is sent, even when
                    // the caller passed it in. Callers must not draw or reuse that Bitmap after
                    // sharing.
                    if(image != null){
                        image.recycle();
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction is the type key followed by the current milliseconds, for
                    // example "wechatImage" plus the timestamp, so shares made in different
                    // milliseconds get distinct ids.
                    req.transaction = buildTransaction(type);
                    req.message = msg;
                    req.scene = scene;
                    getWxApi().sendReq(req);
                    // onSuccess is called right after sendReq returns. It reports that the request
                    // was handed to the SDK, not the outcome in WeChat.
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                    BaseShareActivity.setIsShare();
                } catch (Exception e) {
                    LogUtils.e(TAG,"",e);
                    if (callBack != null) {
                        callBack.onError(e);
                    }
                    Toast.makeText(mContext, downloadFailure ? "图片下载失败" : "分享失败", Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success path and the error path, so the lock taken in
                // sendToWechat is released once the task completes, unless a later share has
                // force-released it after 30 seconds.
                if (lock.isHeldByCurrentThread()) {
                    lock.unlock();
                }
            }

        }.execute();
    }

    /**
     * Returns null for a path that does not exist; decodeFile also returns null for a file it
     * cannot decode.
     */
    private static Bitmap getLocalBitmap(String imageUrl) {
        File file = new File(imageUrl);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(imageUrl);
    }

    /**
     * Any exception, such as a missing asset, yields null so that the next source is tried.
     */
    private static Bitmap getAssetBitmap(String imageUrl) {
        Bitmap image = null;
        try {
            InputStream is = mContext.getAssets().open(imageUrl);
            image = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
        }
        return image;
    }

    /**
     * A non-numeric string throws NumberFormatException and yields null; a numeric string that
     * names no usable resource also ends as null.
     */
    private static Bitmap getResBitmap(String imageUrl) {
        Bitmap image = null;
        try {
            int resId = Integer.parseInt(imageUrl);
            image = BitmapFactory.decodeResource(mContext.getResources(), resId);
        } catch (Exception e) {
        }
        return image;
    }

    /**
     * A null type gives the bare millisecond value; otherwise the type is the prefix.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * onError receives the exception from whichever step failed: the lookup, the install check or
     * building and sending the message.
     */
    public interface WechatCallBack {
        void onSuccess();

        void onError(Exception e);
    }


    /**
     * RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 1000x1000 image takes about 2
     * MB instead of 4 MB. A sample size of 1 keeps full resolution. Any failure returns null, and
     * the stream is closed in finally.
     */
    public static Bitmap getHttpBitmap(String shareImage) {
        InputStream is = null;
        Bitmap bmp = null;
        try {
            URL url = new URL(shareImage);
            is = url.openStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inSampleSize = 1;
            SoftReference<Bitmap> bitmapSoftReference = new SoftReference<Bitmap>(BitmapFactory.decodeStream(is, null, options));
            bmp = bitmapSoftReference.get();
        } catch (Exception e) {
            LogUtils.e(TAG,"getHttpBitmap",e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtils.e(TAG,"getHttpBitmap",e);
                }
            }
        }
        return bmp;
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Recycling before toByteArray is
     * fine because the compressed bytes are already in output. bmp must not be null; the callers
     * here pass a thumbnail already checked for null.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Set by either init. The SDK getters, isInstall and the toasts depend on it, and null means
     * not initialized.
     */
    private static Context mContext;
    /**
     * Each client is created once by its getter and kept for the rest of the process.
     */
    private static IWXAPI mWxApi;
    private static Tencent mTencent;

    public final static String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    /**
     * isInstall runs first and throws if init has not run. Otherwise a missing QQ shows a toast
     * and returns without calling the callback.
     */
    public static void shareToQQ(Activity act, String title, String summary, String targetUrl, String imageUrl, final CallBack callBack) {

        if (!isInstall(QQ_PACKAGE_NAME) && mContext != null) {
            Toast.makeText(mContext, notInstallQQTips, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!(targetUrl.startsWith("http") || targetUrl.startsWith("https"))) {
            targetUrl = "http://" + targetUrl;
        }

        Bundle params = new Bundle();
        // Keys and values are read by the QQ SDK from the share bundle; appName comes from the
        // app's string resource.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", mContext.getResources().getString(R.string.app_name));
        try {
            // Exceptions thrown while getting the client or starting the share are only logged.
            // callBack hears only the listener events below, each forwarded unchanged.
            getTencent().shareToQQ(act, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    LogUtils.i(TAG, "shareToQQ onSuccess Object=" + o.toString());
                    if (callBack != null) {
                        callBack.onSuccess(o);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    LogUtils.i(TAG, "shareToQQ onError uiError=" + uiError.toString());
                    if (callBack != null) {
                        callBack.onError(uiError);
                    }
                }

                @Override
                public void onCancel() {
                    LogUtils.i(TAG, "shareToQQ onCancel is used");
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG,"",e);
        }

    }

    /**
     * Shares a local image by file path after the same install check; no URL is normalized here.
     */
    public static void shareImageToQQ(Activity act, String imagePath, final CallBack callBack) {

        if (!isInstall(QQ_PACKAGE_NAME) && mContext != null) {
            Toast.makeText(mContext, notInstallQQTips, Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", mContext.getResources().getString(R.string.app_name));
        try {
            getTencent().shareToQQ(act, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    LogUtils.i(TAG, "shareToQQ onSuccess Object=" + o.toString());
                    if (callBack != null) {
                        callBack.onSuccess(o);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    LogUtils.i(TAG, "shareToQQ onError uiError=" + uiError.toString());
                    if (callBack != null) {
                        callBack.onError(uiError);
                    }
                }

                @Override
                public void onCancel() {
                    LogUtils.i(TAG, "shareToQQ onCancel is used");
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG,"",e);
        }

    }


    public static void shareToQQZone(Activity act, String title, String summary, String targetUrl, ArrayList<String> imageUrls, final CallBack callBack) {

        if (!isInstall(QQ_PACKAGE_NAME) && mContext != null) {
            Toast.makeText(mContext, notInstallQQTips, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!(targetUrl.startsWith("http") || targetUrl.startsWith("https"))) {
            targetUrl = "http://" + targetUrl;
        }

        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        try {
            getTencent().shareToQzone(act, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    LogUtils.i(TAG, "shareToQQ onSuccess Object=" + o.toString());
                    if (callBack != null) {
                        callBack.onSuccess(o);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    LogUtils.i(TAG, "shareToQQ onError uiError=" + uiError.toString());
                    if (callBack != null) {
                        callBack.onError(uiError);
                    }
                }

                @Override
                public void onCancel() {
                    LogUtils.i(TAG, "shareToQQ onCancel is used");
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG,"shareToQQZone: ",e);
        }
    }

    /**
     * Publishes a summary and image list through publishToQzone; the listener forwards events to
     * callBack in the same way as the other QQ shares.
     */
    public static void uploadImageToQQZone(Activity act, String summary, ArrayList<String> imageUrls, final CallBack callBack) {

        if (!isInstall(QQ_PACKAGE_NAME) && mContext != null) {
            Toast.makeText(mContext, notInstallQQTips, Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", summary);
        params.putStringArrayList("imageUrl", imageUrls);
        try {
            getTencent().publishToQzone(act, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    LogUtils.i(TAG, "shareToQQ onSuccess Object=" + o.toString());
                    if (callBack != null) {
                        callBack.onSuccess(o);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    LogUtils.i(TAG, "shareToQQ onError uiError=" + uiError.toString());
                    if (callBack != null) {
                        callBack.onError(uiError);
                    }
                }

                @Override
                public void onCancel() {
                    LogUtils.i(TAG, "shareToQQ onCancel is used");
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG,"uploadImageToQQZone: ",e);
        }
    }

    /**
     * Scans the installed packages one by one. A null name returns false before the context check;
     * otherwise the method throws when no init has run.
     */
    public static boolean isInstall(String packageName) {
        if (packageName == null) return false;
        if (mContext == null) {
            throw new RuntimeException("share not init");
        }
        PackageManager manger = mContext.getPackageManager();
        List<PackageInfo> pinfo = manger.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (packageName.equals(pinfo.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns two entries, each "package,key,label" joined by commas, for example the QQ entry
     * "com.tencent.mobileqq,QQ,QQ".
     */
    public static List<String> getSupportList() {
        List<String> list = new ArrayList<>();
        list.add("com.tencent.mm,wechat,微信");
        list.add(QQ_PACKAGE_NAME + ",QQ,QQ");
        return list;
    }


    /**
     * Receives QQ listener events unchanged: the SDK response object on success, the UiError on
     * failure, or a cancel.
     */
    public interface CallBack {
        void onSuccess(Object o);

        void onError(UiError uiError);

        void onCancel();
    }
}
