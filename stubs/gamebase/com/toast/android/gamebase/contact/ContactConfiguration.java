// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
// Its builder is the configuration itself.
package com.toast.android.gamebase.contact;

public class ContactConfiguration
{
    public String userName;

    public static ContactConfiguration newBuilder()
    {
        return new ContactConfiguration();
    }

    public ContactConfiguration setUserName(String userName)
    {
        this.userName = userName;
        return this;
    }

    public ContactConfiguration build()
    {
        return this;
    }
}
