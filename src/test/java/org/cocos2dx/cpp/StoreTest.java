/*
 * Checks the store path: prices read from the items loaded at sign-in, a failed item list load
 * that is reported and then retried, and purchases that fail until the stub is marked paid and
 * then stay unconsumed.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.toast.android.gamebase.GamebaseServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import GRRR.GamebaseManager;

public class StoreTest extends AppActivityCase
{
    /**
     * Collects what the purchase callbacks hand back, in call order.
     */
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void pricesComeFromTheLoadedItems()
    {
        // Items must be added before sign-in, because the sign-in loads the product list.
        GamebaseServer.addItem("gem", 1.99f, "$1.99", "USD");
        GamebaseServer.addItem("gold", 1200f, "₩1,200", "KRW");
        GamebaseManager.startSignInIntent("google");
        assertEquals(1.99f, GamebaseManager.getProductPrice("gem"), 0f);
        assertEquals("₩1,200", GamebaseManager.getProductLocalizedPrice("gold"));
        assertEquals("USD", GamebaseManager.getProductCurrency("gem"));
        assertEquals("KRW", GamebaseManager.getProductCurrency("gold"));
        // An unknown product ID gives 0 and empty strings, not null.
        assertEquals(0f, GamebaseManager.getProductPrice("none"), 0f);
        assertEquals("", GamebaseManager.getProductLocalizedPrice("none"));
        assertEquals("", GamebaseManager.getProductCurrency("none"));
    }

    @Test
    public void failedLoadIsRetriedAfterTenSeconds() throws Exception
    {
        GamebaseServer.failNext("requestItemListPurchasable", 500);
        GamebaseManager.getProductList();
        // Index 1 is the failed load, right after the error at index 0.
        assertEquals("nativeOnPurchaseListLoad(false)", calls.get(1));
        // The retry is expected after ten seconds, so 10.5 seconds leaves some margin; it succeeds
        // because the failure was queued for one call only.
        Thread.sleep(10500);
        assertEquals("[nativeOnGamebaseError(500, 0, requestItemListPurchasable, , , requestItemListPurchasable, requestItemListPurchasable failed, , ), "
                + "nativeOnPurchaseListLoad(false), nativeOnPurchaseListLoad(true)]", calls.toString());
    }

    @Test
    public void purchaseIsUnpaidUntilPaid()
    {
        GamebaseManager.requestPurchase(controller.get(), "gem", (receipt, exception) -> answers.add(exception.getCode()));
        // 4002 is the stub's NOT_PAID code, its answer while paid is false.
        assertEquals("[4002]", answers.toString());
        assertEquals("[nativeOnGamebaseError(4002, 0, requestPurchase, , , requestPurchase, gem not paid, , )]", calls.toString());

        GamebaseServer.paid = true;
        GamebaseManager.requestPurchase(controller.get(), "gem", (receipt, exception) -> answers.add(exception == null ? receipt : exception));
        GamebaseManager.requestNotConsumedItems(controller.get(), (list, exception) -> answers.addAll(list));
        // The receipt from the paid purchase is the same object that the not-consumed request
        // lists, which makes three answers in all.
        assertNotNull(answers.get(1));
        assertEquals(answers.get(1), answers.get(2));
        assertEquals(3, answers.size());
    }
}
