package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmRecevierTest
{
    @Test
    public void postsTheNotificationFromTheExtras()
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AlarmRecevier.class)
                .putExtra("push_title", "title").putExtra("push_text", "text").putExtra("push_id", 3);
        new AlarmRecevier().onReceive(context, intent);

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(3);
        assertEquals("title", shadowOf(notification).getContentTitle());
        assertEquals("text", shadowOf(notification).getContentText());
    }
}
