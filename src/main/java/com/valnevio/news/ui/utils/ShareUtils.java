/*
 * Static share entry points. Page and poster shares go straight to WechatUtils with the caller's
 * target and callback, and the extra page methods are the same call under other names. The mini
 * program share first checks that the WeChat app is installed, then downloads the logo bytes on a
 * background thread. It then builds and sends the request on the main thread, always to a friend
 * chat.
 */
package com.valnevio.news.ui.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evvanix.base.utils.ToastUtils;
import com.free.share.sharelib.callback.ShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.valnevio.news.ui.app.LcApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The screens' share entry: a page or a poster to a WeChat friend (target 1) or the moments
 * (any other target), through {@link WechatUtils}; an article as a WeChat mini program.
 */
public class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Shares the page at url with its title, text and icon.
     */
    public static void share(String title, String content, String url, String imageUrl, int target, Activity activity, ShareCallback callback) {
        // Target and callback are passed on unchanged; choosing between friend and moments happens
        // in WechatUtils.
        WechatUtils.shareToWechat(title, content, url, imageUrl, target, activity, callback);
    }

    public static void shareWebPage(String title, String content, String url, String imageUrl, int target, Activity activity, ShareCallback callback) {
        share(title, content, url, imageUrl, target, activity, callback);
    }

    public static void shareWeb(String title, String content, String url, String imageUrl, int target, Activity activity, ShareCallback callback) {
        share(title, content, url, imageUrl, target, activity, callback);
    }

    /**
     * Shares the poster picture at imageUrl.
     */
    public static void sharePoster(String title, String content, String url, String imageUrl, int target, Activity activity, ShareCallback callback) {
        // Differs from the page share only in calling shareImageToWechat.
        WechatUtils.shareImageToWechat(title, content, url, imageUrl, target, activity, callback);
    }

    /**
     * Shares the mini program userName at path to a WeChat friend (webPageUrl opens where mini
     * programs are not supported); the logo is its picture.
     */
    public static void share(final String title, final String desc, final String webPageUrl, final String path, final String logoUrl, final String userName) {
        final IWXAPI api = WechatUtils.getWxApi();
        // Without the app nothing is sent: a toast through the application instance says so, and
        // no thread is started.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(LcApp.getInstance(), "未安装手机微信客户端");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking download, hence the background thread; it gives null on failure, and
                // the message is then still sent, only without thumbData.
                final byte[] thumb = read(logoUrl);
                // The request is built and sent on the main thread once the download has finished.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        WXMiniProgramObject program = new WXMiniProgramObject();
                        program.webpageUrl = webPageUrl;
                        program.userName = userName;
                        program.path = path;
                        WXMediaMessage message = new WXMediaMessage(program);
                        message.title = title;
                        message.description = desc;
                        message.thumbData = thumb;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The time suffix gives each request its own transaction string.
                        req.transaction = "miniProgram" + System.currentTimeMillis();
                        req.message = message;
                        // Session scene, so this always goes to a friend chat and never to
                        // moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the whole response into memory in 8 KB chunks; any exception, a null or malformed url
     * included, gives null instead of propagating.
     */
    private static byte[] read(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                // Closed in finally, so the stream is freed when reading fails too.
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
