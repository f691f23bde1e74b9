// Stand-in for the game's C++ side: a Robolectric shadow of GamebaseManager's native methods. It
// records each call in order, with its arguments, in calls, and prints it.
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import GRRR.GamebaseManager;

/**
 * Under Robolectric, these methods run in place of GamebaseManager's native ones, so no C++ code
 * is reached. A call such as nativeOnGamebaseError(3, 0, "f", …) is recorded as the string
 * "nativeOnGamebaseError(3, 0, f, …)".
 */
@Implements(GamebaseManager.class)
public class ShadowGamebaseManager
{
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void record(String name, Object... args)
    {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++)
        {
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        calls.add(call.append(')').toString());
        System.out.println("native " + call);
    }

    @Implementation
    protected static void nativeOnKickOut(boolean isKickOut) { record("nativeOnKickOut", isKickOut); }

    @Implementation
    protected static void nativeOnSignInCompleted(boolean isComplete) { record("nativeOnSignInCompleted", isComplete); }

    @Implementation
    protected static void nativeOnGamebaseError(int iCodeNum, int detailCodeNum, String sFuncName, String sIdPType, String sId,
            String sDomain, String sMessage, String sDetailDomain, String sDetailMessage)
    {
        record("nativeOnGamebaseError", iCodeNum, detailCodeNum, sFuncName, sIdPType, sId, sDomain, sMessage, sDetailDomain, sDetailMessage);
    }

    @Implementation
    protected static void nativeOnSignOutCompleted() { record("nativeOnSignOutCompleted"); }

    @Implementation
    protected static void nativeOnWithdraw(int nResultCode) { record("nativeOnWithdraw", nResultCode); }

    @Implementation
    protected static void nativeOnClickImageNoticeCallback() { record("nativeOnClickImageNoticeCallback"); }

    @Implementation
    protected static void nativeOnClickImageNoticeClickCallback(String sMessage) { record("nativeOnClickImageNoticeClickCallback", sMessage); }

    @Implementation
    protected static void nativeOnClickOpenContact(String sMessage) { record("nativeOnClickOpenContact", sMessage); }

    @Implementation
    protected static void nativeOnPurchaseListLoad(boolean isLoad) { record("nativeOnPurchaseListLoad", isLoad); }

    @Implementation
    protected static void nativeOnCheckPushPermission(boolean isUserAgree) { record("nativeOnCheckPushPermission", isUserAgree); }
}
