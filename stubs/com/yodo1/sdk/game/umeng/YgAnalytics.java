// Stand-in for the Yodo1 SDK's analytics: events are logged.
package com.yodo1.sdk.game.umeng;

import android.content.Context;
import android.util.Log;

public class YgAnalytics {
    public static void onEvent(Context context, String eventId) {
        Log.i("Yodo1SDK", "onEvent " + eventId);
    }
}
