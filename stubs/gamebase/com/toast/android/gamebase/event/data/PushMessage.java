// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.event.data;

import com.toast.android.gamebase.GamebaseServer;

import org.json.JSONObject;

public class PushMessage
{
    public String extras;

    public static PushMessage from(String json)
    {
        JSONObject object = GamebaseServer.parse(json);
        if (object == null)
        {
            return null;
        }
        PushMessage message = new PushMessage();
        // Unlike the SDK's push message, only extras is read here, and the title and body are left
        // out.
        message.extras = object.optString("extras", null);
        return message;
    }
}
