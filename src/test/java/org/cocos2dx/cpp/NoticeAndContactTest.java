/*
 * Checks the image notice and contact paths: the callback order when a notice image is clicked,
 * that an SDK error still closes the notice, and that the contact page opens in a view intent or
 * an error is reported instead.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.toast.android.gamebase.GamebaseServer;

import org.junit.Test;

import GRRR.GamebaseManager;

public class NoticeAndContactTest extends AppActivityCase
{
    @Test
    public void imageNoticeClickComesBeforeClose()
    {
        GamebaseServer.clickedImageCommand = "open shop";
        GamebaseManager.showImageNotices();
        // The stub calls clickCallback before closeCallback, and the native calls are expected in
        // that same order.
        assertEquals("[nativeOnClickImageNoticeClickCallback(open shop), nativeOnClickImageNoticeCallback()]", calls.toString());
    }

    @Test
    public void imageNoticeErrorStillCloses()
    {
        GamebaseServer.clickedImageCommand = "open shop";
        GamebaseServer.failNext("showImageNotices", 500);
        GamebaseManager.showImageNotices();
        // With the failure, the stub skips the click and hands the error to the close callback;
        // only the close reaches the native side, with no nativeOnGamebaseError.
        assertEquals("[nativeOnClickImageNoticeCallback()]", calls.toString());
    }

    @Test
    public void contactOpensThePageWithTheUserName()
    {
        GamebaseManager.openContact("some name");
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The space in the user name is URL-encoded as "+".
        assertEquals("http://localhost/contact?userName=some+name", intent.getDataString());

        GamebaseServer.failNext("requestContactURL", 500);
        GamebaseManager.openContact("some name");
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals("[nativeOnGamebaseError(500, 0, requestContactURL, , , requestContactURL, requestContactURL failed, , )]", calls.toString());
    }
}
