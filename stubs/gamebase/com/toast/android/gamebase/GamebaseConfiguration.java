// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
// Its builder is the configuration itself; nothing in the stand-in reads the settings.
package com.toast.android.gamebase;

public class GamebaseConfiguration
{
    /**
     * appId, appVersion and storeCode are dropped, while the SDK's builder keeps them for
     * initialize.
     */
    public static GamebaseConfiguration newBuilder(String appId, String appVersion, String storeCode)
    {
        return new GamebaseConfiguration();
    }

    public GamebaseConfiguration enablePopup(boolean enable)
    {
        return this;
    }

    public GamebaseConfiguration enableBanPopup(boolean enable)
    {
        return this;
    }

    public GamebaseConfiguration build()
    {
        return this;
    }
}
