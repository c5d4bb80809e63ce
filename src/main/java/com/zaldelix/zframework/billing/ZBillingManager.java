/*
 * Base for in-app billing. It holds the activity and GL view that a subclass needs, plus a
 * registry of product descriptions keyed by the game's iapId. Subclasses implement purchase,
 * restore and product queries, and report results through the native methods to the game's native
 * code. ProductDescription holds only the market id; HardcodeProductDescription adds a fixed price
 * string and an amount.
 */
package com.zaldelix.zframework.billing;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ZBillingManager {
    public static class ProductDescription {
        public final String marketid;

        public ProductDescription(String marketid) {
            this.marketid = marketid;
        }
    }

    public static class HardcodeProductDescription extends ProductDescription {
        public final String price;
        public final int amount;

        public HardcodeProductDescription(String marketid, String price, int amount) {
            super(marketid);
            this.price = price;
            this.amount = amount;
        }
    }

    protected final Activity activity;
    protected final GLSurfaceView view;
    protected boolean available;
    /**
     * A LinkedHashMap keeps registration order, so iteration visits products in the order each key
     * was first added (coins then activate in the billing test).
     */
    protected final Map<String, ProductDescription> products = new LinkedHashMap<String, ProductDescription>();

    public ZBillingManager(Activity activity, GLSurfaceView view) {
        this.activity = activity;
        this.view = view;
    }

    public boolean hasProduct(String iapId) {
        return products.containsKey(iapId);
    }

    /**
     * Adding an existing iapId again replaces its description but keeps the key in its first
     * position.
     */
    public void addProduct(String iapId, ProductDescription product) {
        products.put(iapId, product);
    }

    public abstract void purchase(String iapId);

    public abstract void restorePurchases();

    public abstract boolean isAvailable();

    public abstract void requestProductsData();

    public abstract boolean showProcessingOnPurchase();

    public abstract boolean showProcessingOnProductsRequest();

    // The game's native side receives these.
    protected native void purchased(String iapId);

    protected native void purchaseCanceled(String iapId);

    protected native void productDataReceived(String iapId, String price, int amount);

    protected native void productDataRequestCompleted();
}
