/*
 * Hosts the game on a GLSurfaceView that runs GameRenderer, and creates a ZYodo1BillingManager
 * over this activity and that view. Each lifecycle callback is passed on to both the view and the
 * billing manager. Activity results go to billing first and reach the superclass only when billing
 * returns false.
 */
package com.zaldelix.zframework;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.zaldelix.game.GameRenderer;
import com.zaldelix.zframework.billing.yodo1.ZYodo1BillingManager;

public class ZActivity extends Activity {
    protected GLSurfaceView view;
    protected ZYodo1BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new GLSurfaceView(this);
        view.setRenderer(new GameRenderer());
        setContentView(view);
        billingManager = new ZYodo1BillingManager(this, view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
        billingManager.zOnResume();
    }

    @Override
    protected void onPause() {
        // Pausing runs in the reverse order of resuming: billing first, then the view, then the
        // superclass.
        billingManager.zOnPause();
        view.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        billingManager.zOnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
