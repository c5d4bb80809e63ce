// Stand-in for the Yodo1 SDK's basic services: the current activity, the publish channel
// (the manifest's meta-data Yodo1PublishChannel), music (the ringer mode) and the exit dialog.
package com.yodo1.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.util.Log;

public class Yodo14GameBasic {
    public interface Yodo14GameExitListener {
        void onGameExit(boolean isExit);
    }

    static final String TAG = "Yodo1SDK";
    private static final Yodo14GameBasic instance = new Yodo14GameBasic();
    private Activity currentActivity;

    public static Yodo14GameBasic getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
        currentActivity = activity;
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        currentActivity = null;
    }

    public String getPublishChannelName(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("Yodo1PublishChannel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isMusicAvailable(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public void exitGame(Activity activity, final Yodo14GameExitListener listener) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onGameExit(which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Yes", answer).setNegativeButton("No", answer).show();
    }
}
