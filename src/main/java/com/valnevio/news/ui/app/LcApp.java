/*
 * Sets up process-wide state when the app starts. onCreate stores the instance, applies the
 * optional host override, initializes preferences and push, computes the login flag and starts the
 * crash reporter. Other classes then read the static is_token, ip, getInstance and getDaoSession.
 * getIp fills ip asynchronously, and the database session is opened lazily on first request.
 */
package com.valnevio.news.ui.app;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evvanix.base.utils.PreferenceStore;
import com.valnevio.news.greendao.DaoMaster;
import com.valnevio.news.greendao.DaoSession;
import com.valnevio.news.module.logic.Hosts;
import com.valnevio.news.module.push.JPushHelper;
import com.valnevio.news.ui.utils.UserManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 应用：启动时读取服务器地址设置（系统属性 news.host），初始化存储、推送和登录状态
 */
public class LcApp extends Application {
    /** 是否已登录 */
    public static boolean is_token;
    /** 本机 IP，getIp() 之前为 null */
    public static String ip;

    private static LcApp instance;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The override is written into Hosts.HOST_URL, which RequestHelper reads on every call.
        // Requests made after this line therefore use the new host.
        String host = System.getProperty("news.host");
        if (host != null) {
            Hosts.HOST_URL = host;
        }
        PreferenceStore.init(this);
        JPushHelper.getInstance().init(this);
        // The session is reset here and built later by getDaoSession, so startup does not open the
        // database.
        daoSession = null;
        setIs_token();
        com.tencent.bugly.Bugly.init(this, "", false);
    }

    public static LcApp getInstance() {
        return instance;
    }

    public static void setIs_token() {
        // This is a snapshot: it must be called again after the stored token changes, or readers
        // such as PacketDialog see a stale login state.
        is_token = !TextUtils.isEmpty(UserManager.getInstance().getToken());
    }

    public static String getAppVersionName() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 在后台线程中取本机第一个非回环的 IPv4 地址 */
    public static void getIp() {
        // ip stays null until this thread finishes, so readers right after getIp() can still see
        // null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                ip = address.getHostAddress();
                                return;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                // The fallback is reached when no non-loopback IPv4 address exists, or when
                // enumeration throws.
                ip = "127.0.0.1";
            }
        }).start();
    }

    /**
     * Synchronized so that concurrent first callers open "news.db" only once and share one
     * session.
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(instance, "news.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
