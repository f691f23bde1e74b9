// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
// Its builder is the configuration itself.
package com.toast.android.gamebase.base.push;

public class PushConfiguration
{
    public final boolean pushEnabled;
    public final boolean adAgreement;
    public final boolean adAgreementNight;

    private PushConfiguration(boolean pushEnabled, boolean adAgreement, boolean adAgreementNight)
    {
        this.pushEnabled = pushEnabled;
        this.adAgreement = adAgreement;
        this.adAgreementNight = adAgreementNight;
    }

    public static PushConfiguration newBuilder(boolean pushEnabled, boolean adAgreement, boolean adAgreementNight)
    {
        return new PushConfiguration(pushEnabled, adAgreement, adAgreementNight);
    }

    public PushConfiguration build()
    {
        return this;
    }
}
