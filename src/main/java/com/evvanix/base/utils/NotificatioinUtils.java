/*
 * Builds and at once posts one notification whose tap opens the app's launch activity, and all of
 * this work runs in the constructor, so creating an instance is the whole call. On Android O and
 * later it first registers a high-importance channel whose id is the package name and whose name
 * is appname, then builds the notification on that channel. Below O it uses the compat builder
 * with default vibration and priority. Each branch posts under its own fixed id, so a new
 * notification replaces the previous one instead of stacking.
 */
package com.evvanix.base.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class NotificatioinUtils {

    public NotificatioinUtils(Context context, String title, String content, int image, String appname) {
        // The launch intent of this same package becomes the tap target in both branches.
        Intent mainHtIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

            String id = context.getPackageName();
            CharSequence name = appname;
            // Re-creating a channel with an existing id does not duplicate it, and the lights,
            // vibration and importance set here take effect only when the channel is first
            // created.
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(mChannel);

            int notifyId = 0x01234;
            Notification.Builder mBuilder = new Notification.Builder(context, id);
            mBuilder.setSmallIcon(image)
                    .setContentTitle(title)
                    .setContentText(content);
            mBuilder.setAutoCancel(true);//自动消失
            try {
                // NEW_TASK is needed because the context may not be an activity, and starting an
                // activity from a non-activity context requires this flag.
                mainHtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent mainHtPendIntent = PendingIntent.getActivity(context, 0, mainHtIntent, 0);
                mBuilder.setContentIntent(mainHtPendIntent);
                // The pending intent and the notify call sit inside the try, so an exception here
                // is logged instead of leaving the constructor.
                notificationManager.notify(notifyId, mBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("DDZTAG", "极光推送出错:" + e.getMessage());
            }

        } else {
            mainHtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The single-argument compat builder takes no channel; this branch runs only below O,
            // where channels do not exist.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(image);
            // 设置通知的标题
            mBuilder.setContentTitle(title);
            // 设置通知的内容
            mBuilder.setContentText(content);
            // 点击后自动消失
            mBuilder.setAutoCancel(true);
            // If notification 111 is still showing, posting it again updates it without vibrating
            // a second time.
            mBuilder.setOnlyAlertOnce(true);
            // 震动提醒，默认优先级
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
            // FLAG_UPDATE_CURRENT keeps a matching pending intent with request code 0 but replaces
            // its extras with this intent's.
            PendingIntent mainHtPendIntent = PendingIntent.getActivity(context, 0, mainHtIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(mainHtPendIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(111, mBuilder.build());
        }
    }
}
