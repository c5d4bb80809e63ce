/*
 * Tests the static helper against the basic config, online switches kept in the default
 * SharedPreferences, its dialogs, and the intents it starts for sharing, links, downloads and
 * install. The config object is the one shared by ConfigUtil's singleton, so tests edit it in
 * place and restore the shipped entries afterwards. Calls that reach the game's native side are
 * read from the log under TAG.
 */
package com.zaldelix.zframework;

import static com.zaldelix.game.GameNativeSide.TAG;
import static com.zaldelix.zframework.billing.yodo1.Yodo1SDKHelper.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.zaldelix.zframework.billing.yodo1.ConfigUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class Yodo1SDKHelperTest extends GameTestBase {
    /**
     * This is the live object held by ConfigUtil, not a copy, so setProperty here changes what the
     * helper reads.
     */
    private Properties config;
    private Properties asShipped;

    @Before
    public void readSettings() {
        config = ConfigUtil.getInstance().getBasicConfigProperties();
        // A shallow copy of the shipped entries, taken before the test edits anything.
        asShipped = (Properties) config.clone();
    }

    @After
    public void restoreConfig() {
        // Restores in place with clear and putAll; assigning a new object to the field would not
        // reach the singleton.
        config.clear();
        config.putAll(asShipped);
    }

    // Where the online service would have stored its settings.
    private void setOnline(String key, String value) {
        // commit writes synchronously, so the very next helper call sees the value.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, value).commit();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The click posts the dialog's callback to the main looper, and idle runs it before the test
     * asserts.
     */
    private void answerLatestDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configFlagsPresentAndAbsent() {
        config.setProperty("isdebug", "true");
        config.setProperty("hasHardBilling", "false");
        config.setProperty("isDuoku", "true");
        assertTrue(getDebug());
        assertFalse(hasHardBilling());
        assertTrue(isDuoku());
        config.clear();
        assertFalse(getDebug());
        assertTrue(hasHardBilling());
        assertFalse(isDuoku());
    }

    @Test
    public void channelAndMusicComeFromTheSdk() {
        assertEquals("cmmm", getChannelName());
        assertTrue(isMusicAvailable());
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertFalse(isMusicAvailable());
    }

    @Test
    public void isPaidAsksSmsPayForMappedIapIdsOnly() {
        assertFalse(isPaid("coins"));
        paid();
        assertTrue(isPaid("coins"));
        assertFalse(isPaid("gems"));
    }

    @Test
    public void exitGameNoTellsTheGameAndYesFinishes() {
        exitGame();
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(asList("setExit(false)"), calls(TAG));
        assertFalse(activity.isFinishing());
        exitGame();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activationCodeFollowsTheOnlineSwitchOfTheChannel() {
        assertFalse(isShowActivationCode());
        setOnline("ActivateCode_cmmm", "on");
        setOnline("ActivateCode_telecom", "on");
        assertTrue(isShowActivationCode());
        config.setProperty("isFXSD", "true");
        assertFalse(isShowActivationCode());
        setOnline("ActivateCode_cmmm_fxsd", "on");
        assertTrue(isShowActivationCode());
        setOnline("ActivateCode_cmmm_fxsd", "off");
        assertFalse(isShowActivationCode());
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("Yodo1PublishChannel", "telecom");
        assertFalse(isShowActivationCode());
    }

    @Test
    public void rewardAndFenXiangNeedTheirConfigAndTheOnlineSwitch() {
        setOnline("ActivateCode_cmmm", "on");
        assertFalse(isShowActivationReward());
        assertFalse(isShowFenXiang());
        config.setProperty("showActivationReward", "true");
        config.setProperty("SHOW_FENXIANG", "true");
        assertTrue(isShowActivationReward());
        assertTrue(isShowFenXiang());
        setOnline("ActivateCode_cmmm", "off");
        setOnline("SHOW_FENXIANG_cmmm", "off");
        assertFalse(isShowActivationReward());
        assertFalse(isShowFenXiang());
    }

    @Test
    public void refusedActivationCodeIsShownAndItsOkTellsTheGame() {
        showActivationCodeDialog();
        assertEquals("激活码验证失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(asList(), calls(TAG));
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(asList("setShowActivationCode(false)"), calls(TAG));
    }

    @Test
    public void fenXiangSharesTheScoreOnlyWithItsSettings() {
        config.setProperty("FENXIANG_APPID", "app");
        gotoFenXiangActivity(42);
        assertNull(nextStarted());
        config.setProperty("FENXIANG_URL", "http://example.com/game");
        gotoFenXiangActivity(42);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("42 http://example.com/game", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void linksAreViewed() {
        OpenUri("http://example.com/a");
        assertEquals("http://example.com/a", nextStarted().getDataString());
        duokuGameCenter("http://example.com/b");
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void duokuMoreGameDownloadsOrLaunchesTheInstalledApp() {
        duokuMoreGame();
        assertEquals("duokoo.baidu.com", nextStarted().getData().getHost());
        ComponentName duoku = new ComponentName("com.duoku.gamesearch", "com.duoku.gamesearch.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(duoku);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(duoku, launcher);
        duokuMoreGame();
        assertEquals(duoku, nextStarted().getComponent());
    }

    @Test
    public void apkIsWrittenReadBackAndOfferedForInstall() throws Exception {
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        byte[] apk = {1, 2, 3};
        assertFalse(writeFile(new byte[0], dir, "temp.apk"));
        assertTrue(writeFile(apk, dir, "temp.apk"));
        assertArrayEquals(apk, toBytes(new FileInputStream(new File(dir, "temp.apk"))));
        StrartAPK();
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("temp.apk", install.getData().getLastPathSegment());
    }

    @Test
    public void eventsAndMoreGamesReachTheSdk() {
        umengEvent("level_1");
        showMoreGames();
        assertTrue(calls("Yodo1SDK").contains("onEvent level_1"));
        assertTrue(calls("Yodo1SDK").contains("showMoreGamesPage " + activity));
    }
}
