package com.valnevio.news.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.free.share.sharelib.ShareAppEnum;
import com.free.share.sharelib.ShareInfo;
import com.free.share.sharelib.WechatShare;
import com.free.share.sharelib.callback.ShareCallback;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.task.StandardOneButtonDialog;
import com.evvanix.base.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 微信分享
 */
public class WechatUtils {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * The share methods test only for 1, so any other shareType goes to the friend circle, not
     * just 2.
     */
    public static final int FRIEND = 1;
    public static final int FRIEND_CICLE = 2;
    /**
     * {0}, {1} and {2} are MessageFormat-style slots for the app id, the secret and the code. The
     * user info URL takes the access token and the openid.
     */
    public static final String REQUEST_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid={0}&secret={1}&code={2}&grant_type=authorization_code";
    public static final String REQUEST_USER_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token={0}&openid={1}";

    private static final String TAG = WechatUtils.class.getSimpleName();
    public static final String WX_ACCOUNT = "WX_ACCOUNT";
    public static final String SPKEY_TOKEN = "spkey_token"; // 保存在SP里面token
    public static final String SPKEY_TOKEN_TIME = "spkey_token_time"; //token获取的时间
    /**
     * 5 * 60 * 1000 ms = 300000 ms, which is five minutes.
     */
    public static final long REFRESH_TOKEN_TIME = 5 * 60 * 1000;//自动刷新Token时间周期

    // 应用程序登陆的标记
    public static final String APP_STATE_LOGIN = "WxForward_login";
    public static final String SERVER_ACCOUNT = "SERVER_ACCOUNT";


    //存放需要分享的App应用名称
    private static final List<String> needPackages = new ArrayList<>();
    //存放需要分享的App应用名称
    private static final List<String> shareAppPackages = new ArrayList<>();
    //存放需要分享的App应用名称
    private static final List<ShareAppEnum> shareApps = new ArrayList<>();

    static {
        needPackages.add("com.ss.android.article.news");

        // shareAppPackages and shareApps must be filled in the same order. An index found in
        // shareAppPackages picks the ShareAppEnum at the same position in shareApps. Adding an
        // app to only one list shifts every later entry out of line.
        shareAppPackages.add(ShareAppEnum.UC.getPackageName());
        shareApps.add(ShareAppEnum.UC);
        shareAppPackages.add(ShareAppEnum.BAIDU.getPackageName());
        shareApps.add(ShareAppEnum.BAIDU);
        shareAppPackages.add(ShareAppEnum.QQBROWSER.getPackageName());
        shareApps.add(ShareAppEnum.QQBROWSER);
        shareAppPackages.add(ShareAppEnum.WEIBO.getPackageName());
        shareApps.add(ShareAppEnum.WEIBO);
        shareAppPackages.add(ShareAppEnum.TOUTIAO.getPackageName());
        shareApps.add(ShareAppEnum.TOUTIAO);
        shareAppPackages.add(ShareAppEnum.QQ.getPackageName());
        shareApps.add(ShareAppEnum.QQ);
        shareAppPackages.add(ShareAppEnum.JD.getPackageName());
        shareApps.add(ShareAppEnum.JD);
        shareAppPackages.add(ShareAppEnum.WIFILOCATING.getPackageName());
        shareApps.add(ShareAppEnum.WIFILOCATING);
        shareAppPackages.add(ShareAppEnum.BAIDUMAP.getPackageName());
        shareApps.add(ShareAppEnum.BAIDUMAP);
    }


    private static IWXAPI mWxApi;

    /**
     * @return wx的API
     */
    public static IWXAPI getWxApi() {
        // Created once, with the application context rather than an Activity. The third argument
        // asks the SDK to check the app signature.
        if (mWxApi == null) {
            synchronized (WechatUtils.class) {
                if (mWxApi == null) {

                    mWxApi = WXAPIFactory.createWXAPI(LcApp.getInstance()
                                    .getApplicationContext(), APP_ID,
                            true);
                }
            }
        }
        return mWxApi;
    }

    /**
     * 分享到微信
     *
     * @param title     标题
     * @param content   内容
     * @param jumpUrl   跳转地址
     * @param imageUrl  图片
     * @param shareType 分享类型
     * @param context   Context
     * @param shr       回调
     */
    public static void shareToWechat(String title, String content,
                                     String jumpUrl, String imageUrl, int shareType, Context context, ShareCallback shr) {

        // Any shareType other than 1 goes to the friend circle.
        if (FRIEND == shareType) {//分享给好友
            shareToFriend(title, content, jumpUrl, imageUrl, context, shr);
        } else {//分享到朋友圈
            shareToFriendCircle(title, content, jumpUrl, imageUrl, context, shr);
        }
    }

    public static void shareImageToWechat(String title, String content,
                                          String jumpUrl, String imageUrl, int shareType, Context context, ShareCallback shr) {

        if (FRIEND == shareType) {//分享给好友
            shareImageToWechatFriend(title, content, jumpUrl, imageUrl, context, shr);
        } else {//分享到朋友圈
            shareImageToWechatFriendCircle(title, content, jumpUrl, imageUrl, context, shr);
        }
    }


    public static void shareToFriend(String title, String content,
                                      String jumpUrl, String imageUrl, Context context, ShareCallback shr) {
        // The share is sent through another installed app from shareAppPackages, picked at random. A
        // negative result means none was found.
        int appIndex = pickInstalledShareApp();

        if (appIndex < 0) {
            // An Activity context must be a FragmentActivity, or the cast throws. Other contexts
            // get a toast instead.
            if (context instanceof Activity) {
                StandardOneButtonDialog shareNullWXDialog = new StandardOneButtonDialog();
                shareNullWXDialog.showDialog(((FragmentActivity) context));
            } else {
                ToastUtils.show(context,"分享需要UC浏览器配合才能完成,请安装一个再来分享哦！");
            }
        } else {
            ShareInfo shareInfo = new ShareInfo();
            // appIndex indexes shareAppPackages, and shareApps holds the matching enum at the same
            // position.
            shareInfo.setShareApp(shareApps.get(appIndex));
            shareInfo.setType(0);//0表示分享给好友，1表示分享到朋友圈
            shareInfo.setShareTitle(title);
            shareInfo.setShareContent(content);
            shareInfo.setJumpUrl(jumpUrl);
            shareInfo.setShareImageUrl(imageUrl);
            WechatShare.shareBySdk(LcApp.getInstance()
                            .getApplicationContext(), shareInfo,
                    shr);
        }
    }

    private static void shareToFriendCircle(String title, String content,
                                            String jumpUrl, String imageUrl, Context context, ShareCallback shr) {
        int appIndex = pickInstalledShareApp();
        if (appIndex < 0) {
            if (context instanceof Activity) {
                StandardOneButtonDialog shareNullWXDialog = new StandardOneButtonDialog();
                shareNullWXDialog.showDialog(((FragmentActivity) context));
            } else {
                ToastUtils.show(context,"分享需要UC浏览器配合才能完成,请安装一个再来分享哦！");
            }
        } else {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareApp(shareApps.get(appIndex));
            shareInfo.setType(1);//0表示分享给好友，1表示分享到朋友圈
            shareInfo.setShareTitle(title);
            shareInfo.setShareContent(content);
            shareInfo.setJumpUrl(jumpUrl);
            shareInfo.setShareImageUrl(imageUrl);
            WechatShare.shareBySdk(LcApp.getInstance()
                            .getApplicationContext(), shareInfo,
                    shr);
        }
    }

    private static boolean isInstallNeedPackage() {
        List<PackageInfo> packages = LcApp.getInstance().getApplicationContext().getPackageManager()
                .getInstalledPackages(0);
        boolean flag = false;
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // 只显示非系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (needPackages.contains(packageInfo.packageName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Lists every installed package without FLAG_SYSTEM, in random order. Preinstalled system apps
     * are left out even when they appear in shareAppPackages.
     */
    private static List<String> getInstalledUserPackages() {
        List<PackageInfo> packages = LcApp.getInstance().getApplicationContext().getPackageManager()
                .getInstalledPackages(0);
        List<String> mlist = new ArrayList<>();

        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // 只显示非系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                mlist.add(packageInfo.packageName);
            }
        }
        // When several share apps are installed, shuffling lets the chosen one change from call to
        // call.
        Collections.shuffle(mlist);
        return mlist;
    }

    /**
     * Keeps only installed names that appear in shareAppPackages and returns the shareAppPackages index
     * of the first one left. Because of the shuffle, that is a random one. Returns -1 when
     * retainAll reports no change.
     */
    private static int pickInstalledShareApp() {
        int mposition = -1;
        List<String> mlist = getInstalledUserPackages();
        boolean flag = mlist.retainAll(shareAppPackages);
        if (flag) {
            for (int i = 0; i < mlist.size(); i++) {
                // The body returns on its first pass, so only the first remaining name is ever
                // used.
                return shareAppPackages.indexOf(mlist.get(i));
            }
        }
        return mposition;
    }


    /**
     * 分享文本
     *
     * @param jumpUrl   跳转地址
     * @param context   Context
     */
    public static void shareText(String jumpUrl, Context context) {
            // NEW_TASK lets this start from a non-Activity context. jumpUrl is offered as plain
            // text through the system chooser.
            Intent shareIntent = new Intent();
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, jumpUrl);
            shareIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }


    /**
     * Same flow as shareToFriend, but the share goes through shareBySdk2.
     */
    public static void shareImageToWechatFriend(String title, String content,
                                                 String jumpUrl, String imageUrl, Context context, ShareCallback shr) {
        int appIndex = pickInstalledShareApp();
        Log.d("xxxxxx",""+appIndex);

        if (appIndex < 0) {
            if (context instanceof Activity) {
                StandardOneButtonDialog shareNullWXDialog = new StandardOneButtonDialog();
                shareNullWXDialog.showDialog(((FragmentActivity) context));
            } else {
                ToastUtils.show(context,"分享需要UC浏览器配合才能完成,请安装一个再来分享哦！");
            }
        } else {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareApp(shareApps.get(appIndex));
            shareInfo.setType(0);//0表示分享给好友，1表示分享到朋友圈
            shareInfo.setShareTitle(title);
            shareInfo.setShareContent(content);
            shareInfo.setJumpUrl(jumpUrl);
            shareInfo.setShareImageUrl(imageUrl);
            WechatShare.shareBySdk2(LcApp.getInstance()
                            .getApplicationContext(), shareInfo,
                    shr);
        }
    }

    /**
     * Same flow as shareToFriendCircle, but the share goes through shareBySdk2.
     */
    public static void shareImageToWechatFriendCircle(String title, String content,
                                                       String jumpUrl, String imageUrl, Context context, ShareCallback shr) {
        int appIndex = pickInstalledShareApp();
        if (appIndex < 0) {
            if (context instanceof Activity) {
                StandardOneButtonDialog shareNullWXDialog = new StandardOneButtonDialog();
                shareNullWXDialog.showDialog(((FragmentActivity) context));
            } else {
                ToastUtils.show(context,"分享需要UC浏览器配合才能完成,请安装一个再来分享哦！");
            }
        } else {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareApp(shareApps.get(appIndex));
            shareInfo.setType(1);//0表示分享给好友，1表示分享到朋友圈
            shareInfo.setShareTitle(title);
            shareInfo.setShareContent(content);
            shareInfo.setJumpUrl(jumpUrl);
            shareInfo.setShareImageUrl(imageUrl);
            WechatShare.shareBySdk2(LcApp.getInstance()
                            .getApplicationContext(), shareInfo,
                    shr);
        }
    }


    /**
     * Built once at class load from the external storage root. Writing here needs the storage
     * permission.
     */
    public static final String PARENT_PATH
            = Environment.getExternalStorageDirectory() + "/sdcrad/wxf_forward/";


    /**
     * Writes bm as a PNG under PARENT_PATH and returns its absolute path. Exceptions are only
     * logged, so the path is returned even when no file was written.
     */
    public static String saveBitmap(Bitmap bm, String picName) {

        File pfile = new File(PARENT_PATH);
        if (!pfile.exists() || !pfile.isDirectory()) {
            // mkdirs also creates any missing parent folders.
            pfile.mkdirs();
        }
        File f = new File(PARENT_PATH, picName);
        // An older file with the same name is removed, so the new image replaces it.
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so the quality value 90 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e(TAG, "saveBitmap", e);
        }

        return f.getAbsolutePath();
    }

}
