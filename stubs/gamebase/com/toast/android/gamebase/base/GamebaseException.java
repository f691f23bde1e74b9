// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.base;

public class GamebaseException extends Exception
{
    private final String domain;
    private final int code;

    public GamebaseException(String domain, int code, String message)
    {
        super(message);
        this.domain = domain;
        this.code = code;
    }

    public String getDomain()
    {
        return domain;
    }

    public int getCode()
    {
        return code;
    }

    // The stand-in's errors carry no detail from a server behind it.
    public int getDetailCode()
    {
        return 0;
    }

    public String getDetailDomain()
    {
        return null;
    }

    public String getDetailMessage()
    {
        return null;
    }
}
