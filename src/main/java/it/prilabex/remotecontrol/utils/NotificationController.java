/*
 * Posts and removes alarm notifications, one per heater. Each notification uses the alarm's MAC as
 * the tag together with a fixed ID, so a new alarm for the same MAC replaces the earlier one, and
 * hiding by MAC removes it. Tapping a notification opens MainActivity on that alarm through a
 * PendingIntent.
 */
package it.prilabex.remotecontrol.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import it.prilabex.remotecontrol.MainActivity;
import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.attributes.AlarmFormatter;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;

public class NotificationController {

    /**
     * Shared by every alarm notification; the MAC tag is what tells them apart.
     */
    private static final int ALARM_NOTIF_ID = 12345;

    public static void showAlarmNotification(Context context, Alarm alarm, Heater heater) {
        // The request code is 0 for every alarm. FLAG_UPDATE_CURRENT gives an existing matching
        // PendingIntent this intent's extras, so whether two MACs share one PendingIntent depends
        // on the intent that MainActivity.showAlarm builds.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, MainActivity.showAlarm(context, alarm.getMac()), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        // Uses alarm category, maximum priority and DEFAULT_ALL, and auto-cancel removes the
        // notification when tapped. The title puts the heater's short name into
        // notif_alarm_content_text, and the text comes from AlarmFormatter.
        notificationBuilder
                .setSmallIcon(R.drawable.ic_notif)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentText(AlarmFormatter.alarm(context, alarm))
                .setContentTitle(context.getString(R.string.notif_alarm_content_text, heater.getShortName()))
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        // The timestamp is set only when the alarm has a received time; otherwise the builder's
        // default time is used.
        if (alarm.getReceivedAt() != null) {
            notificationBuilder.setWhen(alarm.getReceivedAt().getTime());
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(alarm.getMac(), ALARM_NOTIF_ID, notificationBuilder.build());
    }

    public static void hideAlarmNotification(Context context, String mac) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(mac, ALARM_NOTIF_ID);
    }

    /**
     * Overload that takes the MAC from the alarm and cancels the notification tagged with it.
     */
    public static void hideAlarmNotification(Context context, Alarm alarm) {
        hideAlarmNotification(context, alarm.getMac());
    }
}
