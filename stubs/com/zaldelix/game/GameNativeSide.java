// Stand-in for the game's native side: Robolectric shadows (listed in robolectric.properties)
// that log, under the tag "GameNative", each call to the native methods of Yodo1SDKHelper and ZBillingManager.
package com.zaldelix.game;

import android.text.TextUtils;
import android.util.Log;

import com.zaldelix.zframework.billing.ZBillingManager;
import com.zaldelix.zframework.billing.yodo1.Yodo1SDKHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class GameNativeSide {
    public static final String TAG = "GameNative";

    static void call(String name, Object... args) {
        Log.i(TAG, name + "(" + TextUtils.join(", ", args) + ")");
    }

    @Implements(Yodo1SDKHelper.class)
    public static class Helper {
        @Implementation
        protected static void setExit(boolean replay) {
            call("setExit", replay);
        }

        @Implementation
        protected static void setShowActivationCode(boolean show) {
            call("setShowActivationCode", show);
        }
    }

    @Implements(ZBillingManager.class)
    public static class Billing {
        @Implementation
        protected void purchased(String iapId) {
            call("purchased", iapId);
        }

        @Implementation
        protected void purchaseCanceled(String iapId) {
            call("purchaseCanceled", iapId);
        }

        @Implementation
        protected void productDataReceived(String iapId, String price, int amount) {
            call("productDataReceived", iapId, price, amount);
        }

        @Implementation
        protected void productDataRequestCompleted() {
            call("productDataRequestCompleted");
        }
    }
}
