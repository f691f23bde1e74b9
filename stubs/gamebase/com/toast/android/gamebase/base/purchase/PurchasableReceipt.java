// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.base.purchase;

import com.toast.android.gamebase.GamebaseServer;

public class PurchasableReceipt
{
    public static PurchasableReceipt from(String json)
    {
        // Unlike the SDK's receipt, which carries fields such as price and currency, the one
        // returned here holds none.
        return GamebaseServer.parse(json) == null ? null : new PurchasableReceipt();
    }
}
