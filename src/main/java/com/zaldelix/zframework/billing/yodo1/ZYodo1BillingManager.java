/*
 * Billing backend that sends purchases of the game's IAP ids through the SDK's SMS payment and
 * reports results to the base billing manager on the GL thread via view.queueEvent. Product data
 * is never fetched remotely: requestProductsData replays the hardcoded price and amount of each
 * registered product, then signals completion. In debug mode, purchases skip payment and succeed
 * at once. Lifecycle callbacks forward resume, pause and destroy to the SDK.
 */
package com.zaldelix.zframework.billing.yodo1;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.yodo1.sdk.game.Yodo14GameBasic;
import com.yodo1.sdk.game.Yodo14GameSmsPay;
import com.yodo1.sdk.game.Yodo14GameSmsPayListener;
import com.zaldelix.zframework.ZLifecycle;
import com.zaldelix.zframework.ZOnActivityResultListener;
import com.zaldelix.zframework.billing.ZBillingManager;
import com.zaldelix.zframework.utils.ZLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZYodo1BillingManager extends ZBillingManager implements ZLifecycle, ZOnActivityResultListener {
    private static final String TAG = "Yodo1Billing";
    /**
     * Static so Yodo1SDKHelper.isPaid can read it. When true, purchases are granted without
     * payment and "product_activate" reports paid.
     */
    public static boolean isdebug = false;
    
    /**
     * Set on each accepted purchase request and not cleared here.
     */
    protected String lastPurchaseProductId = "";

    private class SkuData {
        public final String id;
        public final String price;
        public final int amount;

        public SkuData(String id, String price, int amount) {
            this.id = id;
            this.price = price;
            this.amount = amount;
        }
    }

    public ZYodo1BillingManager(Activity activity, GLSurfaceView view) {
        super(activity, view);
        // Marks billing usable from construction; no SDK setup happens here.
        available = true;
    }

    /**
     * Reports the purchase from the GL thread. Exceptions from purchased are printed so they don't
     * escape the queued event.
     */
    public void doNativePurchase(final String productId) {
        view.queueEvent(new Runnable() {
            public void run() {
            	try {
                    ZLog.i(TAG, "Item purchased is: " + productId);
                    purchased(productId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });    	
    }

    @Override
    public void purchase(final String iapId) {
    	ZLog.i(TAG, "Requesting purchase for " + iapId);

        // Requests for unknown ids, or made while unavailable, are dropped without any callback.
        if (hasProduct(iapId) && available) {
            lastPurchaseProductId = iapId;
            
            if(isdebug){
            	doNativePurchase(iapId);
            }else{
            	// The SDK receives the mapped product id, while every callback reports the
            	// original iapId.
            	String productId = IapIdProductIdTool.getProductId(iapId);
            	
            	System.out.println("yodo1productid"+productId);
                Yodo14GameSmsPay.getInstance().startPay(activity, productId,
                		new Yodo14GameSmsPayListener() {
                	
                	@Override
                	public void onSuccess() {
                		// Success is queued here, and doNativePurchase queues again, so purchased
                		// runs two GL events later.
                		view.queueEvent(new Runnable() {
                			public void run() {
                				doNativePurchase(iapId);
                				ZLog.i(TAG, "purchaseonSuccess");
                			}
                		});
                	}
                	@Override
                	public void onFailed() {

                		// A payment failure is reported the same way as a user cancel.
                		view.queueEvent(new Runnable() {
                			public void run() {
                				ZYodo1BillingManager.this.purchaseCanceled(iapId);
                				ZLog.i(TAG, "purchaseonSuccess");
                			}
                		});
                	}
                	@Override
                	public void onCanceled() {
                		view.queueEvent(new Runnable() {
                			public void run() {
                				ZYodo1BillingManager.this.purchaseCanceled(iapId);
                			}
                		});
                	}
                });
            }
        }
    }

    public List<String> getSkus() {
        List<String> skus = new ArrayList<String>();
        // Collects each product's marketid, not the map key.
        for (Map.Entry<String, ProductDescription> entry : products.entrySet()) {
        	skus.add(entry.getValue().marketid);
        }
    	
        return skus;
    }

    @Override
    public void restorePurchases() {
        ZLog.i(TAG, "Restoring purchases");
    }

    @Override
    public boolean isAvailable() {
    	// Always true, whatever the available field holds.
    	return true;
    }

    @Override
    public void requestProductsData() {
    	ZLog.i(TAG, "Requesting products data");

        for (Map.Entry<String, ProductDescription> entry : products.entrySet()) {
            String iapId = entry.getKey();
            // The cast requires every registered product to be a HardcodeProductDescription; any
            // other type throws ClassCastException.
            HardcodeProductDescription product = (HardcodeProductDescription)entry.getValue();
            ZLog.i(TAG, "Received product data for " + iapId +": price = " + product.price + ", amount = " + product.amount);
    		productDataReceived(iapId, product.price, product.amount);
        }
        ZLog.i(TAG, "Products data request completed");
		productDataRequestCompleted();    	
    }

    @Override
    public boolean showProcessingOnPurchase() {
        return false;
    }
    
    @Override
    public boolean showProcessingOnProductsRequest() {
        return false;
    }    
    
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing here consumes activity results, so the result is always left for other
        // listeners.
        return false;
    }

	@Override
	public void zOnDestroy() {
		Yodo14GameBasic.getInstance().destroy();
	}

	@Override
	public void zOnResume() {
		Yodo14GameBasic.getInstance().onResume(activity);
	}

	@Override
	public void zOnPause() {
		Yodo14GameBasic.getInstance().onPause(activity);
	}
}
