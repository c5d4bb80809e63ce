/*
 * Static bridge between the game's native code and the publishing SDK. It reads flags from the
 * basic config properties through getBasicConfigValue, combines some of them with per-channel
 * online switches, and forwards exit, more-games, share, analytics and link requests to the SDK's
 * current activity. Two native methods, setExit and setShowActivationCode, carry results back to
 * native code from the exit prompt and the activation-code dialogs. The activation-code flow runs
 * from showActivationCodeDialog, through its JSON callback, into showActivationCodeResult, whose
 * OK button reports the outcome. Helper methods copy a bundled package from assets to external
 * storage and open it for install, or launch a fixed package or link to it when it is absent.
 */
package com.zaldelix.zframework.billing.yodo1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.yodo1.sdk.game.Yodo14GameApplication;
import com.yodo1.sdk.game.Yodo14GameBasic;
import com.yodo1.sdk.game.Yodo14GameCommunity;
import com.yodo1.sdk.game.Yodo14GameSmsPay;
import com.yodo1.sdk.game.activationcode.Yodo14GameCommonMethod;
import com.yodo1.sdk.game.activationcode.Yodo14GameCommonMethodListener;
import com.yodo1.sdk.game.umeng.YgAnalytics;
import com.yodo1.sdk.game.umeng.YgOnlineConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class Yodo1SDKHelper {
	public static AlertDialog mDialog = null;
	/**
	 * Package name that intentApk looks up: it is launched if installed, otherwise a web page is
	 * opened instead.
	 */
	private static final String PACKAGE = "com.duoku.gamesearch";// 包名
	private static final String FILENAME = "temp.apk";// 写入内置存储的apk名称


	/**
	 * Implemented in native code; exitGame calls it with false when the SDK's exit prompt is
	 * declined.
	 */
	public native static void setExit(boolean replay);
	public static boolean getDebug() {
		String debugString = getBasicConfigValue("isdebug");
		// A missing key yields false, and any value other than "true" (ignoring case) also parses
		// as false.
		boolean isdebug = debugString == null ? false : Boolean.parseBoolean(debugString);
		return isdebug;
	}

	public static String getChannelName() {
		return Yodo14GameBasic.getInstance().getPublishChannelName(
				Yodo14GameBasic.getInstance().getCurrentActivity());
	}

	public static boolean isMusicAvailable() {
		return Yodo14GameBasic.getInstance().isMusicAvailable(
				Yodo14GameBasic.getInstance().getCurrentActivity());
	}

	public static void showMoreGames() {
		Yodo14GameCommunity.getInstance().showMoreGamesPage(
				Yodo14GameBasic.getInstance().getCurrentActivity());
	}

	public static void exitGame() {
		final Activity activity = Yodo14GameBasic.getInstance().getCurrentActivity();
		// The listener captures the activity fetched before the call, so finish targets the
		// activity that was current when the prompt opened.
		Yodo14GameBasic.getInstance().exitGame(activity , new Yodo14GameBasic.Yodo14GameExitListener() {
			
			@Override
			public void onGameExit(boolean isExit) {
				if(isExit) activity.finish();
				else Yodo1SDKHelper.setExit(false);
				}
		});
		}
	/**
	 * Maps the game's IAP id to the SDK product id, and a null or empty mapping reports unpaid. In
	 * debug mode "product_activate" reports paid without asking the SDK.
	 */
	public static boolean isPaid(String iapid) {
		String pid = IapIdProductIdTool.getProductId(iapid);
		boolean ispaid = false;
		if (pid != null && !"".equals(pid)) {
			if((ZYodo1BillingManager.isdebug == true) && ("product_activate".equals(pid))){
				ispaid = true;
			}else{
				ispaid = Yodo14GameSmsPay.getInstance()
						.isPaid(Yodo14GameApplication.getContext(), pid);
			}
		}
		return ispaid;
	}
	public static  boolean  hasHardBilling() {
		Log.i("Yodo1SDKHelper", "hasHardBilling()");
		String hasHardBillingString = getBasicConfigValue("hasHardBilling");
		   	// Unlike getDebug, a missing key defaults to true here, so hard billing is assumed
		   	// unless the config says otherwise.
		   	boolean hasHardBilling = hasHardBillingString == null? true : Boolean.parseBoolean(hasHardBillingString);
		   
	   return hasHardBilling;
	  }

	/**
	 * Held only in memory through setPayForCmcc; it is not read from config.
	 */
	static boolean isPayForCmcc = false;
	public static boolean payForCmcc(){
		return isPayForCmcc;
	}
	
	public static void setPayForCmcc(boolean iscmcc){
				isPayForCmcc = iscmcc;
	}
	/**
	 * Central reader for every config flag in this class. It returns null both when the properties
	 * are unavailable and when the key is absent, and each caller picks its own default for that
	 * case.
	 */
	public static String getBasicConfigValue(String key){
		Properties props = ConfigUtil.getInstance().getBasicConfigProperties();
		if(props == null){
			return null;
		}
		
		return props.getProperty(key);
	}
	
	public static  String getPhoneModel(){
		String phoneModel = "";
		// Falls back to an empty string if reading the model throws.
		try {
			phoneModel = android.os.Build.MODEL;
		} catch (Exception e) {
		}
		return phoneModel;
	}
	
	public static boolean isShowActivationCode(){
		// The telecom channel never shows the activation code, which skips the online lookup.
		if(getChannelName().equals("telecom")){
			return false;
		}
		boolean showActivationCode = false;
		Context ctx = Yodo14GameApplication.getContext();
		String channelName = Yodo14GameBasic.getInstance().getPublishChannelName(ctx);
		System.out.println("channelName"+channelName);
		System.out.println("activity"+Yodo14GameBasic.getInstance().getCurrentActivity());

		final String isfxString =  getBasicConfigValue("isFXSD");	
		// The online switch key is built from the channel, e.g. channel "abc" gives
		// "ActivateCode_abc". When isFXSD parses true, a fixed key replaces it.
		String activateCode_ = "ActivateCode_" + channelName ;
		if(isfxString != null)
		{
			boolean isfx = Boolean.parseBoolean(isfxString);
			if(isfx)
			{
				activateCode_=  "ActivateCode_" + "cmmm_fxsd";
			}
		}
		
		String on_off = YgOnlineConfig.getInstance().getOnlineConfigInfo(Yodo14GameBasic.getInstance().getCurrentActivity(), activateCode_); 
		System.out.println("on_off"+on_off);
		// Only an exact "on" enables the code; null, "off" or any other value leaves it false.
		if(on_off == null)
			showActivationCode = false;
		else if(on_off.equals("on")){
			showActivationCode = true;
		}else if(on_off.equals("off"))
			showActivationCode = false;
		
		return showActivationCode;
	}
	
	/**
	 * Both the local showActivationReward flag and the channel's online switch must be on. Unlike
	 * isShowActivationCode, there is no telecom or isFXSD handling.
	 */
	public static boolean isShowActivationReward(){
		boolean showActivationReward = false;
		
		
		String showActivationReward_string =  getBasicConfigValue("showActivationReward");
		if(showActivationReward_string == null)
			return false;
		
		Context ctx = Yodo14GameApplication.getContext();
	    String channelName = Yodo14GameBasic.getInstance().getPublishChannelName(ctx);
		
		String on_off = YgOnlineConfig.getInstance().getOnlineConfigInfo(Yodo14GameBasic.getInstance().getCurrentActivity(), "ActivateCode_" + channelName);
		boolean bShowActivationCode = false;
		if(on_off == null)
			bShowActivationCode = false;
		else if(on_off.equals("on")){
			bShowActivationCode = true;
		}else if(on_off.equals("off"))
			bShowActivationCode = false;
		
		showActivationReward = Boolean.parseBoolean(showActivationReward_string) && bShowActivationCode;
		return showActivationReward;
	}
	
	
	public static boolean isShowFenXiang(){
		
		String showFenXiang_string =  getBasicConfigValue("SHOW_FENXIANG");
		if(showFenXiang_string == null)
			return false;
		
		Context ctx = Yodo14GameApplication.getContext();
	    String channelName = Yodo14GameBasic.getInstance().getPublishChannelName(ctx);
		
		String on_off = YgOnlineConfig.getInstance().getOnlineConfigInfo(Yodo14GameBasic.getInstance().getCurrentActivity(), "SHOW_FENXIANG_" + channelName);
		// Here the online switch defaults to on: only an explicit "off" hides sharing, so the
		// local SHOW_FENXIANG flag decides when the online value is missing.
		boolean bShowFenXiang = true;
		if(on_off == null)
			bShowFenXiang = true;
		else if(on_off.equals("on")){
			bShowFenXiang = true;
		}else if(on_off.equals("off"))
			bShowFenXiang = false;
		
		return Boolean.parseBoolean(showFenXiang_string) && bShowFenXiang;
	}
	
	/**
	 * Both FENXIANG_APPID and FENXIANG_URL must be configured or nothing happens; the appid is
	 * only checked for presence. The shared text is the score, a space and the URL, so score 120
	 * gives "120 " followed by the URL.
	 */
	public static void gotoFenXiangActivity(int score) {

		final String appid = getBasicConfigValue("FENXIANG_APPID");
		if (appid == null)
			return;

		final String openurl = getBasicConfigValue("FENXIANG_URL");
		if (openurl == null)
			return;

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, score + " " + openurl);
		Yodo14GameBasic.getInstance().getCurrentActivity().startActivity(intent);
	}
	
	public static void umengEvent( String event_id ){
		// Needs a current activity, since its base context is passed to the analytics call.
		YgAnalytics.onEvent( Yodo14GameBasic.getInstance().getCurrentActivity().getBaseContext() , event_id);
	}
	public static void showActivationCodeDialog(){
		// The callback receives a JSON string with an integer "state". A missing or non-integer
		// state throws JSONException, which is only printed.
		Yodo14GameCommonMethodListener activationCodeCallback = new  Yodo14GameCommonMethodListener() {  
		    @Override  
		    public void callback(String result) {  
		    	try {
					JSONObject jo = new JSONObject(result);
					int state = -1;
					String error = "";
					state = jo.getInt("state");
									
					switch (state) {
					case 0://激活码验证失败
						error = jo.optString("error");
						showActivationCodeResult(state,"激活码验证失败");
						
						break;
					case 1://激活码验证成功
						showActivationCodeResult(state,"激活码验证成功");
						
						break;
					// State 2 turns the activation code off in native code without a dialog;
					// execution then reaches default and leaves the switch.
					case 2://激活码认证完成。
						setShowActivationCode( false);
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    }
		 };  
		
		// Method code 1 starts the SDK's activation-code flow, and its results return through the
		// callback above.
		Yodo14GameCommonMethod.excuteCommonMethod(Yodo14GameBasic.getInstance().getCurrentActivity(), 1, null, activationCodeCallback);
	}
	/**
	 * Native code hears the outcome only when the user presses OK, not when the dialog appears.
	 * Failure sends false and success sends true.
	 */
	public static void showActivationCodeResult( final int state, final String tips ){
		final Activity activity = Yodo14GameBasic.getInstance().getCurrentActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage( tips );
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				switch (state) {
				case 0://激活码验证失败
					setShowActivationCode(false);
					System.out.println("---------激活码验证失败------------------");
				break;
				case 1://激活码验证成功
					System.out.println("---------激活码验证成功------------------");
					setShowActivationCode(true);
				break;
				case 2://激活码认证完成。
					
				break;
				default:
				break;
				}
			}
		});
		builder.show();
	}
	public static boolean isDuoku(){
		boolean isduoku = false;
		String isduokuString = getBasicConfigValue("isDuoku");
		if(isduokuString == null)
			isduoku = false;
		else 
			isduoku = Boolean.parseBoolean(isduokuString);
		// A missing key or any value other than "true" gives false.
		return isduoku;
	}
	public static void duokuGameCenter(String link){
		// This method and OpenUri both hand the parsed link to an ACTION_VIEW intent on the
		// current activity.
		Uri uri = Uri.parse(link);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		Yodo14GameBasic.getInstance().getCurrentActivity().startActivity(it);
	}
	public static void OpenUri(String uri){
		Uri url = Uri.parse(uri);
        Intent it = new Intent(Intent.ACTION_VIEW,url);
        Yodo14GameBasic.getInstance().getCurrentActivity().startActivity(it);
	}
	public static void duokuMoreGame(){
		System.out.println("-----------------duokuMoreGame------------------------");
		intentApk();
	}
	

	/**
	 * Asset name of the bundled package that copyInstallAPK copies.
	 */
	private static final String ASSETNAME = "game_market_1.0.2_11652.apk"; 	//assets中apk
	/**
	 * Evaluated once at class load, so it holds the external storage root at that time; StrartAPK
	 * rebuilds the same path from it.
	 */
	private static final String FILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath(); // 写入文件的路径
	
	/**
	 * Returns true only when reading the asset, writing it and starting the install intent all
	 * finish without an IOException. The install screen is launched before the flag is set.
	 */
	private static boolean copyInstallAPK() {

		boolean isCopy = false;

		// 获取Assets管理器
	    AssetManager assetManager = Yodo14GameBasic.getInstance().getCurrentActivity().getAssets();

		try {
			// 打开指定文件对应的输入流
			InputStream is = assetManager.open(ASSETNAME);
			// asset 转byte数组
	    	byte[] apkBytes = toBytes(is);

			// 写入指定路径
			writeFile(apkBytes, FILEPATH, FILENAME);
			
			//启动安装
			StrartAPK();
			
			// 标识准确记录复制完成
			isCopy = true;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return isCopy;
	}
	//按字节输出
	public static boolean writeFile(byte[] bFile, String filePath, String fileName) {

		// Null or empty data returns false without touching the disk. Missing directories are
		// created, and an existing file of the same name is overwritten.
		boolean isWritten = false;
		FileOutputStream output = null;

		if (bFile == null || bFile.length == 0) {
			return false;
		}

		File fPath = new File(filePath);
		if (!fPath.exists()) {
			fPath.mkdirs();
		}

		File file = new File(filePath, fileName);

		try {
			output = new FileOutputStream(file);
			output.write(bFile);
			isWritten = true;
		} catch (Exception e) {
			Log.e("FileUtils", "writeFile error", e);
		} finally {
			// Closing in finally releases the stream even when the write fails.
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return isWritten;
	}
	
	//asset 转byte数组
	public static byte[] toBytes(InputStream in){
        // Copies the stream one byte at a time until read returns -1. A null stream or an
        // IOException gives null, and the input stream is left open.
        byte[] bytes = null;
        if(in==null){
            return null;
        }
        try{
            int ch = 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while((ch=in.read())!=-1){
                out.write(ch);
                
            }
            bytes = out.toByteArray();
            out.close();
            return bytes;
        }catch(IOException e){
            e.printStackTrace();
        }
        return bytes; 
    }
	
	//启动安装
	public static void StrartAPK() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Same directory and name that copyInstallAPK passes to writeFile, so the intent points at
		// the copied package.
		String path = FILEPATH + "/" + FILENAME;
		intent.setDataAndType(Uri.fromFile(new File(path)),
				"application/vnd.android.package-archive");
		Yodo14GameBasic.getInstance().getCurrentActivity().startActivity(intent);
	}
	
	
	public static boolean isInstallApk(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, which serves as
			// the not-installed signal.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public static void intentApk(){
		Activity activity = Yodo14GameBasic.getInstance().getCurrentActivity();
		if(!isInstallApk(activity , PACKAGE)){
	        Uri uri = Uri.parse("http://duokoo.baidu.com/jump/?pageid=Hdkicssp&p_tag=61693");
	        Intent it = new Intent(Intent.ACTION_VIEW,uri);
	        activity.startActivity(it);
		}else{
			PackageManager packageManager = activity.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage(PACKAGE);
			activity.startActivity(intent);
		}
	}
	/**
	 * Native sink for the activation-code outcome, called from the dialog button and from the
	 * callback's state 2.
	 */
	public static native void setShowActivationCode(boolean show);
}
