/*
 * Info logging that passes the tag and message straight to android.util.Log.i.
 */
package com.zaldelix.zframework.utils;

import android.util.Log;

public class ZLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
