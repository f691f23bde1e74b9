/*
 * Runs the app once on the JVM as a demonstration. It sends Android log output to the console,
 * starts AppActivity and signs in with the provider named by the provider system property, or with
 * null when that property is unset.
 */
package org.cocos2dx.cpp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import GRRR.GamebaseManager;

// The start example (README): launches AppActivity, then signs in as the game's C++ side does, with
// -Dprovider=NAME or GamebaseManager's default, printing the log lines and native calls.
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start()
    {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        GamebaseManager.startSignInIntent(System.getProperty("provider"));
    }
}
