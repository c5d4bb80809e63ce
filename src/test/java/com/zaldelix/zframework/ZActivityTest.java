/*
 * Checks that launching makes the GL view the first child of the content root, creates billing and
 * registers the activity as the SDK's current activity, and that a full teardown clears that
 * registration.
 */
package com.zaldelix.zframework;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.yodo1.sdk.game.Yodo14GameBasic;

import org.junit.Test;

public class ZActivityTest extends GameTestBase {
    @Test
    public void launchCreatesBillingOnTheGlViewAndItsLifecycleReachesTheSdk() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.view, content.getChildAt(0));
        assertNotNull(billing);
        assertSame(activity, Yodo14GameBasic.getInstance().getCurrentActivity());

        // Only the full teardown through destroy is expected to clear the SDK's current activity.
        controller.pause().stop().destroy();
        assertNull(Yodo14GameBasic.getInstance().getCurrentActivity());
    }
}
