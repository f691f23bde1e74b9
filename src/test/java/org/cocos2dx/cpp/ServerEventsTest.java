/*
 * Checks how server messages reach the game once signed in. The three kickout categories and bad
 * launching or heartbeat codes kick out, kickouts while paused finish the activity without telling
 * the native side, and a logged-out message signs in again.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.toast.android.gamebase.GamebaseServer;

import org.junit.Before;
import org.junit.Test;

import GRRR.GamebaseManager;

public class ServerEventsTest extends AppActivityCase
{
    private static final String[] KICKOUTS = { "serverPushAppKickout", "serverPushTransferKickout", "serverPushAppKickoutMessageReceived" };

    /**
     * Each test starts signed in with google, with the sign-in's own native calls cleared.
     */
    @Before
    public void signIn()
    {
        GamebaseManager.startSignInIntent("google");
        calls.clear();
    }

    @Test
    public void kickoutsReachTheNativeSide()
    {
        for (String category : KICKOUTS)
        {
            GamebaseServer.send(category, "{}");
        }
        assertEquals("[nativeOnKickOut(true), nativeOnKickOut(true), nativeOnKickOut(true)]", calls.toString());
        // Kickouts that arrive while the activity runs leave it open.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void kickoutsWhilePausedFinishTheActivity()
    {
        for (String category : KICKOUTS)
        {
            // launch() gives each category a fresh server and a running activity, rather than the
            // one the previous round finished.
            launch();
            GamebaseManager.startSignInIntent("google");
            controller.pause();
            calls.clear();
            GamebaseServer.send(category, "{}");
            assertEquals("[]", calls.toString());
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void launchingAndHeartbeatObserversKickOutOnBadCodes()
    {
        GamebaseServer.send("observerLaunching", "{\"code\":200}");
        GamebaseServer.send("observerHeartbeat", "{\"code\":5}");
        assertEquals("[]", calls.toString());
        GamebaseServer.send("observerLaunching", "{\"code\":300}");
        GamebaseServer.send("observerHeartbeat", "{\"code\":7}");
        assertEquals("[nativeOnKickOut(true), nativeOnKickOut(true)]", calls.toString());
    }

    @Test
    public void loggedOutSignsInAgainWithTheLastProvider()
    {
        // userId is cleared first so the new ID proves a fresh sign-in: google-2 is the last
        // provider with the second user number since reset.
        GamebaseServer.userId = null;
        GamebaseServer.send("loggedOut", "{}");
        assertEquals("google-2", GamebaseServer.userId);
    }
}
