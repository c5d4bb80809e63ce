// Stand-in for the Yodo1 SDK's application class: it keeps the application's context.
package com.yodo1.sdk.game;

import android.app.Application;
import android.content.Context;

public class Yodo14GameApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
