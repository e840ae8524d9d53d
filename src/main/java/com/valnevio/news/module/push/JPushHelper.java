/*
 * Wraps JPush SDK calls in a lazily created singleton that keeps the Context handed to init. The
 * stop, resume, status, alias and tag methods all pass that stored context to JPushInterface, so
 * init has to run first. changeJPushStatus reads whether push is stopped and calls stopJPush or
 * resumeJPush only when the wanted state differs. init also writes the "is_finish" preference that
 * gates pushed-message dialogs.
 */
package com.valnevio.news.module.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.evvanix.base.utils.PreferenceStore;

import java.util.HashSet;
import java.util.Set;

public class JPushHelper {


    /**
     * Null until the first getInstance call.
     */
    private static JPushHelper instance;
    /**
     * Set only by init; methods called before init hand JPushInterface a null context.
     */
    private Context context;


    public void init(Context context) {
        this.context = context;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
        // No pushed-message dialog is open at start: PushMsgReceiver schedules one only when this key exists.
        PreferenceStore.getInstance().put("is_finish", true);
    }

    private JPushHelper() {

    }

    public static JPushHelper getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (JPushHelper.class) {
                if (instance == null) {
                    instance = new JPushHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 停止推送
     */
    public void stopJPush() {
        JPushInterface.stopPush(context);
    }

    /**
     * 重新恢复推送
     */
    public void resumeJPush() {
        JPushInterface.resumePush(context);
    }

    /**
     * 是否停止推送
     */
    public boolean isJPushStopped() {
        return JPushInterface.isPushStopped(context);
    }


    /**
     * 设置极光推送状态
     */
    public void changeJPushStatus(boolean open) {
        // True means push is currently stopped.
        boolean status = isJPushStopped();
        // Example: open=true while stopped resumes push; open=true while running makes no SDK
        // call, so repeating the same value changes nothing.
        if (open) {
            if (status) { //开启极光推送
                resumeJPush();
            }
        } else {
            if (!status) {
                stopJPush(); //关闭极光推送
            }
        }
    }


    /**
     * 设置别名
     */
    public void setAlias(String alias) {
        // The fixed 1 is the sequence argument JPush attaches to the request; every alias and tag
        // call here sends the same value.
        JPushInterface.setAlias(context, 1, alias);
    }

    /**
     * 删除别名
     */
    public void deleteAlias() {
        JPushInterface.setAlias(context, 1, "");
    }


    /**
     * 设置标签
     */
    public void addTags(String tag) {
        // Each call sends exactly one tag.
        Set<String> set = new HashSet<>();
        set.add(tag);
        JPushInterface.addTags(context, 1, set);
    }

    /**
     * 删除标签
     */
    public void deleteTags() {
        // Removes all tags at once, not just the one a given addTags call sent.
        JPushInterface.cleanTags(context, 1);
    }




}
