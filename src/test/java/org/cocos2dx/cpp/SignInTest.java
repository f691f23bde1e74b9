/*
 * Checks sign-in, silent sign-in, sign-out and withdrawal against the stub server. It asserts what
 * the native side hears and in what order, which error codes add a completion or a retry, and how
 * the provider and user ID change.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.toast.android.gamebase.GamebaseServer;

import org.junit.Test;

import GRRR.GamebaseManager;

public class SignInTest extends AppActivityCase
{
    /**
     * After a successful sign-in, the product list load is reported before the sign-in completes.
     */
    private static final String SIGNED_IN = "[nativeOnPurchaseListLoad(true), nativeOnSignInCompleted(true)]";

    @Test
    public void signInLoadsProductsThenCompletes()
    {
        // A null provider is expected to fall back to google, as the user ID google-1 shows.
        GamebaseManager.startSignInIntent(null);
        assertEquals(SIGNED_IN, calls.toString());
        assertEquals("google-1", GamebaseServer.userId);

        calls.clear();
        // Once signed in, another login, even with a different provider, sends nothing to the
        // native side.
        GamebaseManager.loginWithIdP(null, "facebook");
        assertEquals("[]", calls.toString());
    }

    @Test
    public void signInErrors() throws Exception
    {
        // With code 7 only the error is reported, and no sign-in completion follows.
        GamebaseServer.failNext("login", 7);
        GamebaseManager.startSignInIntent("google");
        assertEquals("[nativeOnGamebaseError(7, 0, login, , , login, login failed, , )]", calls.toString());

        calls.clear();
        GamebaseServer.failNext("login", 500);
        GamebaseManager.startSignInIntent("google");
        assertEquals("[nativeOnGamebaseError(500, 0, login, , , login, login failed, , ), nativeOnSignInCompleted(false)]", calls.toString());
        // Two failed logins leave exactly one event handler registered.
        assertEquals(1, GamebaseServer.handlers.size());

        calls.clear();
        GamebaseServer.failNext("login", 110);
        GamebaseManager.startSignInIntent("google");
        assertEquals("[nativeOnGamebaseError(110, 0, login, , , login, login failed, , )]", calls.toString());
        // With code 110 the error is reported at once and the sign-in is retried later; the
        // 2.5-second wait lets the retry succeed, since the failure was queued for one call only.
        Thread.sleep(2500);
        assertEquals("[nativeOnGamebaseError(110, 0, login, , , login, login failed, , ), nativeOnPurchaseListLoad(true), nativeOnSignInCompleted(true)]", calls.toString());
    }

    @Test
    public void silentSignInUsesTheLastProvider() throws Exception
    {
        // With no last provider the stub answers code 2 (NOT_LOGGED_IN), yet a sign-in with google
        // is expected.
        jni("signInSilently");
        assertEquals(SIGNED_IN, calls.toString());
        assertEquals("google", GamebaseServer.lastProvider);

        // facebook-2 shows the silent sign-in used the stored provider and was the second sign-in
        // since reset.
        GamebaseServer.lastProvider = "facebook";
        GamebaseServer.userId = null;
        calls.clear();
        jni("signInSilently");
        assertEquals(SIGNED_IN, calls.toString());
        assertEquals("facebook-2", GamebaseServer.userId);

        // Codes 110 and 7 both end a silent sign-in with the error and a failed completion, unlike
        // startSignInIntent, where 110 retries and 7 gives no completion.
        for (int code : new int[] { 110, 7 })
        {
            calls.clear();
            GamebaseServer.failNext("loginForLastLoggedInProvider", code);
            jni("signInSilently");
            assertEquals("[nativeOnGamebaseError(" + code + ", 0, loginForLastLoggedInProvider, facebook, facebook-2, loginForLastLoggedInProvider, "
                    + "loginForLastLoggedInProvider failed, , ), nativeOnSignInCompleted(false)]", calls.toString());
        }
    }

    @Test
    public void signOut() throws Exception
    {
        // Signing out while signed out still reports completion, the failed sign-out at 500
        // reports only the error, and the next one succeeds and clears the user ID.
        jni("signOut");
        GamebaseManager.startSignInIntent("google");
        GamebaseServer.failNext("logout", 500);
        jni("signOut");
        jni("signOut");
        assertEquals("[nativeOnSignOutCompleted(), " + SIGNED_IN.substring(1, SIGNED_IN.length() - 1)
                + ", nativeOnGamebaseError(500, 0, logout, google, google-1, logout, logout failed, , ), nativeOnSignOutCompleted()]", calls.toString());
        assertNull(GamebaseServer.userId);
    }

    @Test
    public void errorCode3001IsNotReported() throws Exception
    {
        GamebaseManager.startSignInIntent("google");
        calls.clear();
        GamebaseServer.failNext("logout", 3001);
        jni("signOut");
        // Code 3001 on logout is swallowed: neither an error nor a completion reaches the native
        // side.
        assertEquals("[]", calls.toString());
    }

    @Test
    public void withdraw() throws Exception
    {
        GamebaseManager.startSignInIntent("google");
        calls.clear();
        GamebaseServer.failNext("withdraw", 500);
        GamebaseManager.onWithdraw();
        GamebaseServer.failNext("withdraw", 110);
        GamebaseManager.onWithdraw();
        // 500 reports the error and nativeOnWithdraw(500); for 110 the wait covers a retry that
        // ends with nativeOnWithdraw(0), and that successful withdrawal clears the last provider.
        Thread.sleep(2500);
        assertEquals("[nativeOnGamebaseError(500, 0, withdraw, google, google-1, withdraw, withdraw failed, , ), nativeOnWithdraw(500), "
                + "nativeOnGamebaseError(110, 0, withdraw, google, google-1, withdraw, withdraw failed, , ), nativeOnWithdraw(0)]", calls.toString());
        assertNull(GamebaseServer.lastProvider);
    }
}
