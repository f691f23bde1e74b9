// Stand-in for the Gamebase SDK, which no registry here serves: only what GamebaseManager uses.
package com.toast.android.gamebase.base.purchase;

public class PurchasableItem
{
    public String gamebaseProductId;
    public float price;
    public String localizedPrice;
    public String currency;
}
