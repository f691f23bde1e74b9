// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.event.data;

import com.toast.android.gamebase.GamebaseServer;

public class GamebaseEventLoggedOutData
{
    public static GamebaseEventLoggedOutData from(String json)
    {
        return GamebaseServer.parse(json) == null ? null : new GamebaseEventLoggedOutData();
    }
}
