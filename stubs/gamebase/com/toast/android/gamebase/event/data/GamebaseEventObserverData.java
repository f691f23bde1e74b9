// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.event.data;

import com.toast.android.gamebase.GamebaseServer;

import org.json.JSONObject;

public class GamebaseEventObserverData
{
    public int code;

    public static GamebaseEventObserverData from(String json)
    {
        JSONObject object = GamebaseServer.parse(json);
        if (object == null)
        {
            return null;
        }
        GamebaseEventObserverData data = new GamebaseEventObserverData();
        // Unlike the SDK's observer data, only code is read here, and message and extras are
        // dropped.
        data.code = object.optInt("code");
        return data;
    }
}
