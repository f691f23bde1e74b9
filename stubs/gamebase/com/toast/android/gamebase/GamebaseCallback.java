// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase;

import com.toast.android.gamebase.base.GamebaseException;

public interface GamebaseCallback
{
    void onCallback(GamebaseException exception);
}
