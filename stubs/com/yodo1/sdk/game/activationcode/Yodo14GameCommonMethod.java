// Stand-in for the Yodo1 SDK's activation code check, a licence check: it always refuses (state 0).
package com.yodo1.sdk.game.activationcode;

import android.app.Activity;
import android.util.Log;

public class Yodo14GameCommonMethod {
    public static void excuteCommonMethod(Activity activity, int method, String param,
            Yodo14GameCommonMethodListener listener) {
        Log.i("Yodo1SDK", "excuteCommonMethod " + method);
        listener.callback("{\"state\":0,\"error\":\"refused\"}");
    }
}
