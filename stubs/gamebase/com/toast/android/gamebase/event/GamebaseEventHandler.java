// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.event;

import com.toast.android.gamebase.event.data.GamebaseEventMessage;

public interface GamebaseEventHandler
{
    void onReceive(GamebaseEventMessage message);
}
