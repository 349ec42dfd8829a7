/*
 * Holds ad-network, sharing and popup settings in public static, non-final fields that start as
 * empty strings, zero or false, so any code can read or reassign them. initUmengOnlineParam runs a
 * fixed sequence of private init steps (node, banner, popup ratio, id, share text, native, native
 * id, first), but only when its flag is true. getPopupMapVal reads per-name integers from
 * sPopupMap.
 */
package com.melnonor.util;

import android.content.Context;

import java.util.Map;

public abstract class UMengUtil {

	private static final String TAG = "UMengUtil";
	
	//Admob
	public static boolean sIsAdmobBannerShow = false;
	public static String sAdmobBannerUnitID = "";
	public static int sAdmobBanner = 0;
	public static String sAdmobInterstialUnitID = "";
	
	public static String sAdmobNativeUnitID = "";
	public static int sAdmobNative = 0;

	//Unity3D
	public static String sUnity3dVideoUnitId = "";
	
	//Vungle
	public static String sVungleVideoUnitId = "";

	//Facebook
	public static String sFacebookBannerUnitID = "";
	public static boolean sIsFacebookBannerShow = false;
	public static int sFacebookBanner = 0;
	public static String sFacebookInterstialUnitID = "";
	public static String sFacebookNativeUnitID = "";
	public static int sFacebookNative = 0;

	public static String facebookdTestDeviceId = "";
	
	public static int sFirstBanner = 0;
	
	//Chartboost
	public static String sChartboostAppID = "";
	public static String sChartboostAppSignature = "";
	
	//Vungle
	public static int sVungleUseNum = 0;
	
	//Tapjoy
	public static String sTapjoyAppId = "";
	public static String sTapjoySecretKey = "";
	
	public static String sShareTitle = "%s - Best game to Play!";
	public static String sShareText = "Can you beat me on this game?Find  \"%s\" on Google play! %u";
	

	public static int NODE_WIN = 3;
	public static int NODE_FAILE = 3;
	public static int NODE_PAUSE = 3;
	public static int NODE_LAUNCH = 0;
	public static int NODE_OPEN = 1;
	
	private static void initAdNativeId(Context aContext) {
	}
	
	public static void initUmengOnlineParam(Context aContext,
			boolean aIsUseUmengOnlineConfig) {
		// With the flag false the method returns at once and none of the init steps run.
		if (!aIsUseUmengOnlineConfig) {	
			return;
		}
		
		initAdNode(aContext);
		initAdBanner(aContext);
		initAdPopupRatio(aContext);
		initMyid(aContext);
		initShareText(aContext);
		initAdNative(aContext);
		initAdNativeId(aContext);
		initFirst(aContext);
	}
	private static void initAdBanner(Context aContext) {
	}

	private static void initFirst(Context aContext) {
	}
	private static void initShareText(Context aContext) {
	}
	
	private static void initAdNative(Context aContext) {
	}

	private static void initMyid(Context aContext) {
	}

	private static void initAdPopupRatio(Context aContext) {
	}

	private static void initAdNode(Context aContext) {
	}

    /**
     * Stays null until some code assigns it, a case that getPopupMapVal tolerates.
     */
    public static Map<String, Integer> sPopupMap;
	
	public static int getPopupMapVal(String aName){
		// Checking both the map and the looked-up value avoids unboxing a null Integer, so a
		// missing map or a map without the name gives 0.
		if (null != sPopupMap && null != sPopupMap.get(aName)) {
			return sPopupMap.get(aName);
		}
		else {
			return 0;
		}
	}

}
