/*
 * Tests the billing manager with two hardcoded products. Product data is reported from the
 * registered descriptions, purchases go to SMS pay by mapped product id and are answered to the
 * native side, and skus are the market ids. Purchase results arrive on the GL thread, so purchase
 * tests flush it before reading the log.
 */
package com.zaldelix.zframework;

import static com.zaldelix.game.GameNativeSide.TAG;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaldelix.zframework.billing.ZBillingManager.HardcodeProductDescription;

import org.junit.Before;
import org.junit.Test;

public class ZYodo1BillingManagerTest extends GameTestBase {
    @Before
    public void registerProducts() {
        billing.addProduct("coins", new HardcodeProductDescription("market.coins", "2.00", 100));
        billing.addProduct("activate", new HardcodeProductDescription("market.activate", "6.00", 1));
    }

    @Test
    public void requestProductsDataTellsTheGameEachPriceAndAmountThenCompletion() {
        // Expected synchronously, so unlike purchase no flush is needed.
        billing.requestProductsData();
        assertEquals(asList("productDataReceived(coins, 2.00, 100)", "productDataReceived(activate, 6.00, 1)",
                "productDataRequestCompleted()"), calls(TAG));
    }

    @Test
    public void unpaidPurchaseOfTheMappedProductIsCanceled() throws Exception {
        billing.purchase("coins");
        flushGlThread();
        // coins maps to product_coins, as logged by startPay. The never-paying SMS pay reports
        // failure, which the game receives as purchaseCanceled.
        assertTrue(calls("Yodo1SDK").contains("startPay product_coins"));
        assertEquals(asList("purchaseCanceled(coins)"), calls(TAG));
    }

    @Test
    public void paidPurchaseTellsTheGamePurchased() throws Exception {
        paid();
        billing.purchase("activate");
        flushGlThread();
        assertEquals(asList("purchased(activate)"), calls(TAG));
    }

    @Test
    public void unregisteredIapIdReachesNeitherSmsPayNorTheGame() throws Exception {
        // gems is not registered, so SMS pay is never asked and the native side hears nothing, not
        // even a cancel.
        billing.purchase("gems");
        flushGlThread();
        assertFalse(calls("Yodo1SDK").toString().contains("startPay"));
        assertEquals(asList(), calls(TAG));
    }

    @Test
    public void skusAreTheMarketIds() {
        assertEquals(asList("market.coins", "market.activate"), billing.getSkus());
    }

    @Test
    public void activityResultIsLeftToTheActivityAndPauseReachesTheSdk() {
        // Billing does not consume the result, so ZActivity passes it on to its superclass.
        assertFalse(billing.onActivityResult(1, Activity.RESULT_OK, null));
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        controller.pause();
        assertTrue(calls("Yodo1SDK").contains("onPause " + activity));
    }
}
