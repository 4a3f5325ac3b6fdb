/*
 * Schedules local notifications with AlarmManager and posts them when the alarm fires.
 * ShowNotification puts the texts and requestCode into a broadcast Intent aimed at Receiver, wraps
 * it in a PendingIntent keyed by requestCode, and sets a one-shot or daily wake-up alarm. Receiver
 * then builds the notification from those extras and posts it under the same requestCode.
 * OkApplication.init must have run first, because the context comes from OkApplication.get.
 */
package com.sdk;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanvotec.sdk.OkApplication;

/**
 * Local notifications: an alarm under requestCode (a later one with the same code replaces it)
 * whose Receiver posts the notification when it is due.
 */
public class AndroidNotificator {
    private static final String CHANNEL_ID = "game_notification";

    public static void ShowNotification(String pAppName, String pTitle, String pContent,
                                        int requestCode, int pDelaySecond, boolean pIsDailyLoop) {
        Context context = OkApplication.get();
        Intent intent = new Intent(context, Receiver.class);
        intent.putExtra("pAppName", pAppName);
        intent.putExtra("pTitle", pTitle);
        intent.putExtra("pContent", pContent);
        intent.putExtra("requestCode", requestCode);
        // The same requestCode and target match the existing PendingIntent, so FLAG_UPDATE_CURRENT
        // refreshes its extras and the alarm set below takes the place of the earlier one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The 1000L literal makes the product a long: a 60-second delay gives a trigger 60000 ms
        // from now, with no int overflow for large delays.
        long triggerAt = System.currentTimeMillis() + pDelaySecond * 1000L;
        if (pIsDailyLoop) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // From Android O a channel is required; creating the same channel id again updates
            // that channel instead of adding another one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        intent.getStringExtra("pAppName"), NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            int requestCode = intent.getIntExtra("requestCode", 0);
            // A tap opens the app's launcher activity. Because the notification id is requestCode,
            // a repeat replaces the notification already shown.
            Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(intent.getStringExtra("pTitle"))
                    .setContentText(intent.getStringExtra("pContent"))
                    .setContentIntent(PendingIntent.getActivity(context, requestCode, open,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true);
            manager.notify(requestCode, builder.build());
        }
    }
}
