/*
 * Turns an alarm broadcast into a notification. The intent's push_title, push_text and push_id
 * extras become the notification's title, text and ID, so posting again with the same ID replaces
 * the earlier notification.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Posts the local push that GamebaseManager.onReservationLocalPush scheduled.
public class AlarmRecevier extends BroadcastReceiver
{
    private static final String CHANNEL_ID = "local_push";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists does not add a second one, so this can run for
        // every alarm; on Android 8 and later a notification must name a channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Local push", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("push_title"))
                .setContentText(intent.getStringExtra("push_text"))
                .setAutoCancel(true)
                .build();
        // An intent without push_id posts under ID 0.
        manager.notify(intent.getIntExtra("push_id", 0), notification);
    }
}
