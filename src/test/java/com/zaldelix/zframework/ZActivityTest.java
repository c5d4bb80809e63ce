package com.zaldelix.zframework;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.yodo1.sdk.game.Yodo14GameBasic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ZActivityTest {
    @Test
    public void launchCreatesBillingOnTheGlViewAndItsLifecycleReachesTheSdk() {
        ActivityController<ZActivity> controller = Robolectric.buildActivity(ZActivity.class).setup();
        ZActivity activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.view, content.getChildAt(0));
        assertNotNull(activity.billingManager);
        assertSame(activity, Yodo14GameBasic.getInstance().getCurrentActivity());

        controller.pause().stop().destroy();
        assertNull(Yodo14GameBasic.getInstance().getCurrentActivity());
    }
}
