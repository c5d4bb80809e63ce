// Stand-in for the Yodo1 SDK's online settings: read from the app's default SharedPreferences,
// where the online service would have stored them; null when absent.
package com.yodo1.sdk.game.umeng;

import android.content.Context;
import android.preference.PreferenceManager;

public class YgOnlineConfig {
    private static final YgOnlineConfig instance = new YgOnlineConfig();

    public static YgOnlineConfig getInstance() {
        return instance;
    }

    public String getOnlineConfigInfo(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
