/*
 * Checks and asks for the notification permission. hasPermission treats any release below Android
 * 13 as allowed. requestPermission asks with request code 1004, and the activity's result callback
 * receives the answer.
 */
package GRRR;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class NotificationPermissionHelper
{
    private static final int REQUEST_CODE = 1004;

    // Below Android 13 there is no POST_NOTIFICATIONS permission: notifications are allowed.
    public static boolean hasPermission(Activity activity)
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    // The answer reaches the activity's onRequestPermissionsResult.
    public static void requestPermission(Activity activity, String permission)
    {
        // The permission asked for is whatever the caller passes, while hasPermission only ever
        // checks POST_NOTIFICATIONS.
        activity.requestPermissions(new String[] { permission }, REQUEST_CODE);
    }
}
