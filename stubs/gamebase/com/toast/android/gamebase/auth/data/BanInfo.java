// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.auth.data;

import com.toast.android.gamebase.base.GamebaseException;

public class BanInfo
{
    public static final int BANNED_MEMBER = 7;

    // The ban of a login that failed with the banned-member code, else null.
    public static BanInfo from(GamebaseException exception)
    {
        // Unlike the SDK's BanInfo, which carries the ban's details, the one returned here holds
        // no fields at all.
        return exception != null && exception.getCode() == BANNED_MEMBER ? new BanInfo() : null;
    }
}
