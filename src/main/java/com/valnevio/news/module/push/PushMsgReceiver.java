/*
 * Receives JPush broadcasts and acts on three kinds. A registration broadcast is only logged. A
 * custom message is parsed from its extra JSON and the nested "detail" object. A "real_time" entry
 * there becomes a logout or an EventBus event; any other message is shown as PushDialogActivity
 * after a countdown when the network is up, or is posted at once as a JPush local notification.
 * Opening a notification parses its flat extras and starts the screen matching type and action.
 * The "json" and "is_finish" preferences and the countDownTimer field link message arrival to the
 * delayed dialog.
 */
package com.valnevio.news.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.valnevio.news.bean.home.HomeBean;
import com.valnevio.news.module.event.FaceToFaceEvent;
import com.valnevio.news.module.event.NewMessageEvent;
import com.valnevio.news.module.event.NoreadEvent;
import com.valnevio.news.module.event.TokenEvent;
import com.valnevio.news.ui.app.LcApp;
import com.valnevio.news.ui.home.ArticleActivity;
import com.valnevio.news.ui.my.MessageInfoActivity;
import com.valnevio.news.ui.my.WonderfulMovementActivity;
import com.valnevio.news.ui.utils.CountDownTimerUtils;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.valnevio.news.ui.video.VideoDetailActivity;
import com.evvanix.base.utils.LogUtils;
import com.evvanix.base.utils.PreferenceStore;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgReceiver extends BroadcastReceiver {


    /**
     * Used only in the log line for unhandled actions.
     */
    private static final String TAG = "TalkReceiver";

    private static final int MESSAGE_ARI = 1;
    //视频
    private static final int MESSAGE_VIDEO = 2;
    private static final int MESSAGE_ACTION = 3;
    private static final int MESSAGE_TOKEN = 4;
    /**
     * Non-null while a dialog countdown is pending; the timer callback resets it so the next
     * message can start another.
     */
    private CountDownTimerUtils countDownTimer;
    private Context context;
    /**
     * 60 * 1000 = 60000 milliseconds, passed to CountDownTimerUtils together with 1000.
     */
    private int delayTime = 60 * 1000;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept because the countdown callback runs later and needs a context to start the dialog
        // or post a notification.
        this.context = context;
        LogUtils.d("PushMsgReceiver", "onReceive: ");
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        LogUtils.i("action=====", action + "");


        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            LogUtils.i("PushMsgReceiver", "用户注册成功 ");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.i("PushMsgReceiver1111", "接受到推送下来的自定义消息 ");
            final String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.i("content====", content);

            try {
                JSONObject js = new JSONObject(content);

                String detail = js.optString("detail");
                // "detail" is JSON text nested inside the extra, so it is parsed a second time.
                JSONObject jsonObject = new JSONObject(detail);
                if (jsonObject.has("real_time")) {
                    // optString returns the JSON text of a nested object as well as a plain
                    // string, so either form parses on the next line.
                    String real_time = jsonObject.optString("real_time");
                    JSONObject real_time_json = new JSONObject(real_time);
                    // realTimeType 3 logs out, 2 signals a new message and 10 a face-to-face
                    // event; other values do nothing, and no real_time message reaches the dialog
                    // or a notification.
                    if (real_time_json.optInt("realTimeType") == 3) {
                        // The user is logged out and the flag cleared before TokenEvent goes out,
                        // so subscribers already see the logged-out state.
                        UserManager.getInstance().logout();
                        LcApp.is_token = false;

                        EventBus.getDefault().post(new TokenEvent());
                    } else if (real_time_json.optInt("realTimeType") == 2) {
                        EventBus.getDefault().post(new NewMessageEvent());
                    } else if (real_time_json.optInt("realTimeType") == 10) {
                        EventBus.getDefault().post(new FaceToFaceEvent());
                    }

                } else {
                    int type = jsonObject.optInt("type");
                    if (type == 6) {
                        // Posting the unread event does not end handling; announcements are still
                        // shown as a dialog or notification.
                        EventBus.getDefault().post(new NoreadEvent());
                    }
                    if (DeviceUtils.isNetworkAvailable(context)) {
                        // The whole extra is stored, not just detail, and both the dialog and the
                        // offline fallback parse detail from it again. Each message overwrites it,
                        // so a countdown already running shows whichever message arrived last.
                        PreferenceStore.getInstance().put("json", bundle.getString(JPushInterface.EXTRA_EXTRA));
                        showDialogActivity();
                    } else {
                        // With no network the notification is posted right away instead of waiting
                        // for a countdown.
                        initNotice(context, jsonObject);

                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {

            // Local notifications posted by localNotification carry the detail object itself as
            // extras, which is why fields are read at the top level here with no "detail"
            // unwrapping.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(extras);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int type = jsonObject.optInt("type");
            int pushAction = jsonObject.optInt("action");
            int price = jsonObject.optInt("price");
            int id = jsonObject.optInt("id");
            String readCount = jsonObject.optString("readCount");
            int categoryId = jsonObject.optInt("categoryId");
            String h5Urls = jsonObject.optString("h5Urls");
            String contentUrls = jsonObject.optString("contentUrls");
            String title = jsonObject.optString("title");//标题
            String palyTime = jsonObject.optString("palyTime");
            // This bean uses h5Urls; the video route builds its own bean with contentUrls instead.
            HomeBean homeBean = new HomeBean(DeviceUtils.formatPrice(price), categoryId + "", h5Urls, id, readCount, palyTime, contentUrls, 1);

            Intent jump = new Intent();
            // Type 1 routes by action as the dialog does; types other than 1 and 6 fall to the
            // checks further down.
            if (type == 1) {
                if (pushAction == 1) {
                    jump.setClass(context, ArticleActivity.class);
                    jump.putExtra("homebean", homeBean);
                } else if (pushAction == 2) {
                    jump.setClass(context, WonderfulMovementActivity.class);
                }

            } else {
                // Announcements start the message list themselves and return, skipping the launch
                // at the end.
                if (type == 6) {
                    jump.setClass(context, MessageInfoActivity.class);
                    jump.putExtra("tab", "tab");
                    jump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(jump);
                    return;
                }
                // Any type other than 1 and 6 with action 1 opens video detail, whereas the dialog
                // also requires type 2 for that.
                if (pushAction == 1) {
                    jump.setClass(context, VideoDetailActivity.class);
                    jump.putExtra("videoBean", new HomeBean(DeviceUtils.formatPrice(price), categoryId + "", contentUrls, id, readCount, palyTime, contentUrls, title));
                }
                if (pushAction == 2) {
                    jump.setClass(context, WonderfulMovementActivity.class);
                }

            }
            // an action that names no screen opens nothing
            if (jump.getComponent() != null) {
                // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
                jump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(jump);
            }
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Both branches read title and content from the same keys, so the notification text does not
     * depend on type; the whole detail object goes along as the notification's extras.
     */
    private void initNotice(Context context, JSONObject jsonObject) throws ParseException {
        int type = jsonObject.optInt("type");
        int pushAction = jsonObject.optInt("action");
        int price = jsonObject.optInt("price");
        int id = jsonObject.optInt("id");
        String readCount = jsonObject.optString("readCount");
        int categoryId = jsonObject.optInt("categoryId");
        String content = jsonObject.optString("content");//消息内容
        String title = jsonObject.optString("title");//标题
        String h5Urls = jsonObject.optString("h5Urls");
        String contentUrls = jsonObject.optString("contentUrls");
        String palyTime = jsonObject.optString("palyTime");
        HomeBean homeBean = new HomeBean(DeviceUtils.formatPrice(price), categoryId + "", h5Urls, id, readCount, palyTime, contentUrls);
        String csendTime = jsonObject.optString("sendTime");
        if (type == 6) {
            String systemTitle = jsonObject.optString("title");
            String systemContent = jsonObject.optString("content"); //消息内容
            localNotification(context, systemContent, systemTitle, jsonObject);
        } else {
            localNotification(context, content, title, jsonObject);
        }

    }

    /**
     * Posts a JPush local notification whose extras are the given object's JSON text.
     */
    public void localNotification(Context context, String content, String title, JSONObject object) {
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setTitle(title);
        // An empty content becomes a single space, so the notification never gets an empty body.
        if (!content.isEmpty()) {
            ln.setContent(content);
        } else {
            ln.setContent(" ");
        }

        //设置跳转
        ln.setExtras(object.toString());
        // Every local notification from this receiver uses this same id.
        ln.setNotificationId(11111111);
        // Scheduled for one second (1000 ms) after now.
        ln.setBroadcastTime(System.currentTimeMillis() + 1000);// 1秒后
        JPushInterface.addLocalNotification(context, ln);
    }


    public void showDialogActivity() {
        // Schedules only when no countdown is pending on this receiver and "is_finish" exists;
        // JPushHelper.init and PushDialogActivity.finish write that key.
        if (countDownTimer == null && PreferenceStore.getInstance().contains("is_finish")) {
            Log.d("倒计时", "我执行");
            //开始倒计时
            countDownTimer = new CountDownTimerUtils(new CountDownTimerUtils.CountDownListener() {
                @Override
                public void finish() {

                    // Network is checked again when the countdown ends, since it may have dropped
                    // during the wait.
                    if (DeviceUtils.isNetworkAvailable(context)) {
                        Intent intent = new Intent(context, PushDialogActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Reads the stored message at firing time, so the latest one stored during
                        // the wait is shown.
                        intent.putExtra("cn.jpush.android.EXTRA", PreferenceStore.getInstance().getString("json"));
                        context.startActivity(intent);

                    } else {
                        // Offline at firing time: the stored message's detail becomes a local
                        // notification instead.
                        String json = PreferenceStore.getInstance().getString("json", "cn.jpush.android.EXTRA");
                        JSONObject js = null;
                        try {
                            js = new JSONObject(json);
                            String detail = js.optString("detail");
                            JSONObject jsonObject = new JSONObject(detail);
                            initNotice(context, jsonObject);
                            // Written here too, since no dialog opens whose finish would write it.
                            PreferenceStore.getInstance().put("is_finish", true);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Cleared after either outcome so the next message can start a new countdown.
                    countDownTimer = null;
                    Log.d("倒计时", "我执行" + countDownTimer);


                }

                @Override
                public void running() {

                }
            }, delayTime, 1000);
            countDownTimer.start();
        } else if (countDownTimer != null && countDownTimer.isRunning()) {
        }
    }


}
