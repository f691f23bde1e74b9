/*
 * Checks how the launching status and an initialize failure decide whether play is allowed. Each
 * case builds a fresh activity and reads mCanPlay together with the last NitroX_GBM log line.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import com.toast.android.gamebase.GamebaseServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class LaunchTest extends AppActivityCase
{
    private String launchWith(int status) throws Exception
    {
        GamebaseServer.launchingStatus = status;
        ShadowLog.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NitroX_GBM");
        // Joins the flag and the last message with a space, so "true " means play is allowed with
        // an empty last message; logs.get throws if nothing was logged under the tag.
        return jniField("mCanPlay") + " " + logs.get(logs.size() - 1).msg;
    }

    @Test
    public void launchingStatusAllowsOrBlocksPlay() throws Exception
    {
        assertEquals("true ", launchWith(200));
        assertEquals("false [initialize] You have to update this application.", launchWith(300));
        assertEquals("false [initialize] Unknown internal error.", launchWith(999));
    }

    @Test
    public void initializeErrorIsReported() throws Exception
    {
        // The failure is queued before the activity is built, so the initialize in its onCreate
        // takes it; the launch in @Before already ran against a clean server.
        GamebaseServer.failNext("initialize", 500);
        calls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("[nativeOnGamebaseError(500, 0, initialize, , , initialize, initialize failed, , )]", calls.toString());
        assertEquals(false, jniField("mCanPlay"));
    }
}
