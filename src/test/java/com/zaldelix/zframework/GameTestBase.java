/*
 * Each test starts with a fresh ZActivity, created through its controller, with the activity and
 * its billing manager kept in fields. After each test, the SMS pay instance goes back to one that
 * never pays. Tests observe effects through the log: calls(tag) returns the messages logged under
 * a tag, in order, and that is how calls to the game's native side and to the SDK are checked.
 * Work queued on the view's GL thread is awaited with flushGlThread before the log is read.
 */
package com.zaldelix.zframework;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.yodo1.sdk.game.Yodo14GameSmsPay;
import com.yodo1.sdk.game.Yodo14GameSmsPayListener;
import com.zaldelix.zframework.billing.yodo1.ZYodo1BillingManager;

import org.junit.After;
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
        // setup() runs create, start and resume, so billing's zOnResume has already been called
        // when a test begins.
        controller = Robolectric.buildActivity(ZActivity.class).setup();
        activity = controller.get();
        billing = activity.billingManager;
    }

    @After
    public void unpaid() {
        // The field is static, so without this reset a paid() in one test would carry into the
        // next.
        Yodo14GameSmsPay.instance = new Yodo14GameSmsPay();
    }

    // Here alone, SMS pay is paid.
    protected static void paid() {
        // startPay reports success at once, on the calling thread, and isPaid is true for every
        // product id.
        Yodo14GameSmsPay.instance = new Yodo14GameSmsPay() {
            @Override
            public void startPay(Activity activity, String productId, Yodo14GameSmsPayListener listener) {
                listener.onSuccess();
            }

            @Override
            public boolean isPaid(Context context, String productId) {
                return true;
            }
        };
    }

    protected static List<String> calls(String tag) {
        List<String> calls = new ArrayList<String>();
        // Items come back in the order they were logged, so tests can compare whole call
        // sequences.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            calls.add(item.msg);
        }
        return calls;
    }

    // Twice, for the runnables that a runnable on the GL thread queues there.
    protected void flushGlThread() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            // Each latch runnable is queued behind everything already on the GL thread, so its
            // countdown means that work has run. A wait longer than five seconds fails the test.
            CountDownLatch done = new CountDownLatch(1);
            activity.view.queueEvent(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }
}
