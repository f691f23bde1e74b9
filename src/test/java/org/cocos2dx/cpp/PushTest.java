/*
 * Checks local push and push permission: scheduling an alarm and posting its notification,
 * refusing without consent, asking for the permission when it is missing, and turning push on at
 * registration only when the permission is held.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.toast.android.gamebase.GamebaseServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystem;

import GRRR.GamebaseManager;

public class PushTest extends AppActivityCase
{
    private static final String[] PERMISSION = { Manifest.permission.POST_NOTIFICATIONS };

    private ShadowAlarmManager alarms()
    {
        // Robolectric's shadow of the activity's AlarmManager, through which the tests list and
        // fire alarms.
        return shadowOf((AlarmManager)controller.get().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void localPushIsScheduledPostedAndCancelled()
    {
        GamebaseManager.setUserPushAgree(true);
        long now = ShadowSystem.currentTimeMillis();
        // Both reservations use ID 3, so the second is expected to replace the first and leave one
        // alarm, due 60 seconds from now.
        GamebaseManager.onReservationLocalPush("earlier", "push", 30, 3);
        GamebaseManager.onReservationLocalPush("title", "text", 60, 3);
        assertEquals(1, alarms().getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // A delay of 60 seconds becomes now + 60000 ms, an absolute wall-clock time that also
        // wakes a sleeping device.
        assertEquals(now + 60000, alarm.getTriggerAtMs());

        // Firing delivers the broadcast to AlarmRecevier; idling the main looper runs its
        // onReceive before the notification is looked up under ID 3.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager)controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(3);
        assertEquals("title", shadowOf(notification).getContentTitle());
        assertEquals("text", shadowOf(notification).getContentText());

        // Cancelling by the same ID 3 is expected to remove the alarm.
        GamebaseManager.onCancelLocalPush(3);
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void withoutAgreementNothingIsScheduled()
    {
        GamebaseManager.setUserPushAgree(false);
        GamebaseManager.onReservationLocalPush("title", "text", 60, 3);
        // Without consent no alarm is set, and the native side hears the permission state as
        // false.
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals("[nativeOnCheckPushPermission(false)]", calls.toString());
    }

    @Test
    public void pushPermissionIsCheckedOrAsked()
    {
        GamebaseManager.checkPushPermission();
        // The permission is missing here, so the check asks for it; answering denied with code
        // 1004 through the activity is expected to report false.
        assertEquals(PERMISSION[0], shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        controller.get().onRequestPermissionsResult(1004, PERMISSION, new int[] { PackageManager.PERMISSION_DENIED });

        // Once the permission is granted, the check is expected to report true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        GamebaseManager.checkPushPermission();
        assertEquals("[nativeOnCheckPushPermission(false), nativeOnCheckPushPermission(true)]", calls.toString());
    }

    @Test
    public void pushIsRegisteredEnabledOnlyWithThePermission()
    {
        GamebaseManager.registerPush(true, true);
        // Without the permission, the configuration the stub stores has push turned off.
        assertEquals(false, GamebaseServer.pushConfiguration.pushEnabled);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        GamebaseManager.registerPush(true, true);
        assertEquals(true, GamebaseServer.pushConfiguration.pushEnabled);
    }
}
