// Stand-in for the Yodo1 SDK's SMS billing: nothing is ever paid. Only a test may put
// a paying subclass in `instance`.
package com.yodo1.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Yodo14GameSmsPay {
    public static Yodo14GameSmsPay instance = new Yodo14GameSmsPay();

    public static Yodo14GameSmsPay getInstance() {
        return instance;
    }

    public void startPay(Activity activity, String productId, Yodo14GameSmsPayListener listener) {
        Log.i(Yodo14GameBasic.TAG, "startPay " + productId);
        listener.onFailed();
    }

    public boolean isPaid(Context context, String productId) {
        return false;
    }
}
