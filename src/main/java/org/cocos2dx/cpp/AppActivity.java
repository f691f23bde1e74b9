/*
 * Starts the Gamebase layer and feeds it this activity's events. onCreate passes the package and
 * version names to GamebaseManager.initialize, pause and resume toggle its pause flag, and
 * activity results and the notification permission answer are forwarded.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import GRRR.GamebaseManager;

// The start: hands the activity's life to GamebaseManager.
public class AppActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // versionName stays null when the package lookup fails, and initialize is still called
        // with it.
        String versionName = null;
        try
        {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) { }
        GamebaseManager.initialize(this, getPackageName(), versionName);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // ServerEventsTest expects kickouts that arrive while this flag is set to finish the
        // activity rather than reach the native side.
        GamebaseManager.setIsPause(true);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        GamebaseManager.setIsPause(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        GamebaseManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // The request code is not checked; only a POST_NOTIFICATIONS entry is passed on, and any
        // other permission in the same answer is ignored.
        for (int i = 0; i < permissions.length; i++)
        {
            if (Manifest.permission.POST_NOTIFICATIONS.equals(permissions[i]))
            {
                GamebaseManager.setUserPushAgree(grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }
}
