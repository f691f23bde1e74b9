// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.event.data;

public class GamebaseEventMessage
{
    public final String category;
    public final String data;

    public GamebaseEventMessage(String category, String data)
    {
        this.category = category;
        this.data = data;
    }
}
