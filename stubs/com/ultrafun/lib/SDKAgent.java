// Stand-in for the ad SDK's agent: the ad service is not rebuilt here. Each call is logged under
// the tag "SDKAgent" with its arguments; the online params are the JVM's system properties, and
// every ad is ready at once.
package com.ultrafun.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.ultrafun.lib.ads.model.AdBase;

import java.util.Arrays;

public class SDKAgent {
	private static final String TAG = "SDKAgent";
	private static Activity sActivity;
	private static AdListener sAdListener;
	private static TaskActiveListener sTaskListener;

	private static boolean log(String call, Object... args) {
		Log.i(TAG, call + Arrays.toString(args));
		return true;
	}

	public static String getOnlineParam(String name) {
		return System.getProperty(name);
	}

	public static float getCoinCurrency() {
		String value = getOnlineParam("coin_currency");
		return value == null ? 1 : Float.parseFloat(value);
	}

	public static void setUnityZoneId(String id) {
		log("setUnityZoneId", id);
	}

	public static void setUmengAnalyticsType(int type) {
		log("setUmengAnalyticsType", type);
	}

	public static void setFacebookAnalytics(boolean on) {
		log("setFacebookAnalytics", on);
	}

	public static void setAdListener(AdListener listener) {
		sAdListener = listener;
		log("setAdListener", listener != null);
	}

	public static void setTaskActivedListener(TaskActiveListener listener) {
		sTaskListener = listener;
		log("setTaskActivedListener", listener != null);
	}

	public static void onCreate(Activity activity) {
		sActivity = activity;
		log("onCreate", activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		log("onPause");
	}

	public static void onResume(Activity activity) {
		log("onResume");
	}

	public static void showExit(Activity activity, final ExitListener listener) {
		log("showExit");
		new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("Exit", (dialog, which) -> listener.onExit())
				.setNegativeButton("No", (dialog, which) -> listener.onNo())
				.show();
	}

	public static void exit(Activity activity) {
		log("exit");
	}

	public static void showBanner(Activity activity) {
		log("showBanner");
	}

	public static void hideBanner(Activity activity) {
		log("hideBanner");
	}

	public static boolean hasNative(String placement) {
		return log("hasNative", placement);
	}

	public static void showNative(Activity activity, int width, int height, int x, int y, String placement) {
		log("showNative", width, height, x, y, placement);
	}

	public static void hideNative(Activity activity) {
		log("hideNative");
	}

	public static void showInterstitial(boolean show, int type, String placement) {
		log("showInterstitial", show, type, placement);
	}

	public static void showInterstitial(String placement, int type) {
		log("showInterstitial", placement, type);
	}

	public static void showInterstitial(String placement) {
		log("showInterstitial", placement);
	}

	public static boolean hasInterstitialGift(String placement) {
		return log("hasInterstitialGift", placement);
	}

	public static void showInterstitialGift(String placement) {
		log("showInterstitialGift", placement);
	}

	public static boolean hasVideo(String placement) {
		return log("hasVideo", placement);
	}

	/** Ends as a finished video does: the ad listener is rewarded. */
	public static void showVideo(String placement) {
		log("showVideo", placement);
		if (sAdListener != null) {
			sAdListener.onRewarded(new AdBase());
		}
	}

	/** Pays the task listener the coins of the online param "task_reward", when it is set. */
	public static void exeActiveTaskReward() {
		String coins = getOnlineParam("task_reward");
		log("exeActiveTaskReward", coins);
		if (coins != null && sTaskListener != null) {
			sTaskListener.onReward(sActivity, Integer.parseInt(coins));
		}
	}

	public static boolean hasOffer() {
		return log("hasOffer");
	}

	public static void showOffer() {
		log("showOffer");
	}

	public static void showMore() {
		log("showMore");
	}

	public static void setLevel(int level) {
		log("setLevel", level);
	}

	public static boolean hasIcon() {
		return log("hasIcon");
	}

	public static void showIcon(Activity activity, int width, int height, int x, int y, String placement) {
		log("showIcon", width, height, x, y, placement);
	}

	public static void hideIcon(Activity activity) {
		log("hideIcon");
	}

	public static void iconClick() {
		log("iconClick");
	}
}
