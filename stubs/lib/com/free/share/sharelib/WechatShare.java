// Stand-in for com.free.share.sharelib.WechatShare: shares to WeChat through the WeChat opensdk and reports the result on the main thread.
package com.free.share.sharelib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.free.share.sharelib.callback.ShareCallback;
import com.free.share.sharelib.model.ShareResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class WechatShare {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Shares the page at the jump url, with its title and content. */
    public static void shareBySdk(Context context, ShareInfo info, ShareCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        if (!api.isWXAppInstalled()) {
            report(callback, BaseResp.ErrCode.ERR_UNSUPPORT, "微信未安装！");
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = info.getJumpUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = info.getShareTitle();
        message.description = info.getShareContent();
        send(api, info, message, callback);
    }

    /** Shares the image at the share image url, read off the main thread. */
    public static void shareBySdk2(Context context, final ShareInfo info, final ShareCallback callback) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        if (!api.isWXAppInstalled()) {
            report(callback, BaseResp.ErrCode.ERR_UNSUPPORT, "微信未安装！");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] image;
                try {
                    image = read(info.getShareImageUrl());
                } catch (Exception e) {
                    report(callback, BaseResp.ErrCode.ERR_SENT_FAILED, e.toString());
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        WXMediaMessage message = new WXMediaMessage(new WXImageObject(image));
                        message.title = info.getShareTitle();
                        message.description = info.getShareContent();
                        send(api, info, message, callback);
                    }
                });
            }
        }).start();
    }

    private static byte[] read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void send(IWXAPI api, ShareInfo info, WXMediaMessage message, ShareCallback callback) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = info.getType() == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (api.sendReq(req)) {
            report(callback, BaseResp.ErrCode.ERR_OK, null);
        } else {
            report(callback, BaseResp.ErrCode.ERR_SENT_FAILED, "sendReq failed");
        }
    }

    private static void report(final ShareCallback callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new ShareResult(code, message));
            }
        });
    }
}
