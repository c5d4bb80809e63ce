// Stand-in for the Yodo1 SDK's community: the more-games page is logged.
package com.yodo1.sdk.game;

import android.app.Activity;
import android.util.Log;

public class Yodo14GameCommunity {
    private static final Yodo14GameCommunity instance = new Yodo14GameCommunity();

    public static Yodo14GameCommunity getInstance() {
        return instance;
    }

    public void showMoreGamesPage(Activity activity) {
        Log.i(Yodo14GameBasic.TAG, "showMoreGamesPage " + activity);
    }
}
