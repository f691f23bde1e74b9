// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.launching.data;

public class LaunchingInfo
{
    private final Status status;

    public LaunchingInfo(int code)
    {
        status = new Status(code);
    }

    public Status getStatus()
    {
        return status;
    }

    public static class Status
    {
        private final int code;

        Status(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }
    }
}
