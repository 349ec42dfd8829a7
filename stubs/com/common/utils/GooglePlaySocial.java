// Stand-in for the Google Play Games sign-in, leaderboard and achievement service, which is not
// rebuilt here: it logs each request under the tag "GooglePlaySocial" and signs nobody in.
package com.common.utils;

import android.util.Log;

public class GooglePlaySocial {
	private static final String TAG = "GooglePlaySocial";
	private static final GooglePlaySocial sInstance = new GooglePlaySocial();
	public static boolean launch = false;

	public static GooglePlaySocial getInstance() {
		return sInstance;
	}

	private static void log(String request) {
		Log.i(TAG, request + " launch=" + launch);
	}

	public void init() {
		log("init");
	}

	public void clientConnet() {
		log("clientConnet");
	}

	public void clientDisconnect() {
		log("clientDisconnect");
	}

	public static void callRank() {
		log("callRank");
	}

	public static void callSubmitRankInfo(String leaderboardId, int score) {
		log("callSubmitRankInfo " + leaderboardId + " " + score);
	}

	public static void callAchievementsUnlock(String id) {
		log("callAchievementsUnlock " + id);
	}

	public static void callAchievements() {
		log("callAchievements");
	}

	public static void callSignOut() {
		log("callSignOut");
	}
}
