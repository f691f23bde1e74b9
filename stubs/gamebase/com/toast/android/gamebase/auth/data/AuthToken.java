// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.auth.data;

public class AuthToken
{
}
