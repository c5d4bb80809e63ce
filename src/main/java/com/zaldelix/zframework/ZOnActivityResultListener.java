/*
 * Handles an activity result and returns true when it consumed it; ZActivity passes a result to
 * its superclass only on false.
 */
package com.zaldelix.zframework;

import android.content.Intent;

public interface ZOnActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
