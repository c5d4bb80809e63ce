package com.zaldelix.zframework;

import static org.junit.Assert.assertTrue;

import com.zaldelix.zframework.billing.yodo1.ZYodo1BillingManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Launches ZActivity as the game does, and reads what the game's native side and the SDK were told.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<ZActivity> controller;
    protected ZActivity activity;
    protected ZYodo1BillingManager billing;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(ZActivity.class).setup();
        activity = controller.get();
        billing = activity.billingManager;
    }

    protected static List<String> calls(String tag) {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            calls.add(item.msg);
        }
        return calls;
    }

    // Twice, for the runnables that a runnable on the GL thread queues there.
    protected void flushGlThread() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            activity.view.queueEvent(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }
}
