/*
 * Runs MainActivity under Robolectric on a 1080 by 1920 pixel screen (360 by 640 dp at xxhdpi's
 * 3x) and checks OpMain by what reaches the stubbed services. SDKAgent, GooglePlaySocial and
 * GooglePlayBillingUtil each log their calls under their own tag, so most tests compare those log
 * lists. Online params come from system properties, which the JVM keeps between tests, so each
 * test clears them afterwards. Coins that OpMain passes to the game land in ShadowOpMain.sCoins.
 */
package com.melnonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.common.utils.GooglePlaySocial;
import com.melnonor.util.OPUtil;
import com.melnonor.util.UMengUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Plays the game: starts MainActivity as Android does, then calls OpMain's statics as native code would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OpMainTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// The static survives from the previous test, so it is reset here; -1 means no coins have
		// arrived.
		ShadowOpMain.sCoins = -1;
		// setup() runs create, start and resume, so OpMain already exists and has logged its
		// start-up calls before any test body runs.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void clearParams() {
		// These are all the properties any test here sets; one left behind would change the online
		// params seen by later tests.
		for (String name : new String[] {"big_banner_distance", "ad_ratio", "coin_currency", "task_reward"}) {
			System.clearProperty(name);
		}
	}

	/**
	 * This only reads the log buffer and does not clear it, so entries add up until sdk() or
	 * ShadowLog.clear() runs.
	 */
	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** The ad SDK's calls since the last look. */
	private static List<String> sdk() {
		List<String> calls = logs("SDKAgent");
		// This clears every tag's logs, not only SDKAgent's. Tests call sdk() once at the start to
		// throw away the setup calls, so later reads see only the calls made in the test.
		ShadowLog.clear();
		return calls;
	}

	@Test
	public void startSetsUpEverySdk() {
		assertEquals(activity, OpMain.getOpMain().getMainActivity());
		assertTrue(GooglePlaySocial.launch);
		assertEquals(Arrays.asList("init launch=true", "clientConnet launch=true"), logs("GooglePlaySocial"));
		assertEquals(Collections.singletonList("init BILLING_PUBLIC_KEY BILLING_PAYLOAD"),
				logs("GooglePlayBillingUtil"));
		// containsAll ignores any further setup calls and their order; only these four must be
		// present.
		assertTrue(sdk().containsAll(Arrays.asList("setAdListener[true]",
				"setTaskActivedListener[true]", "onCreate[MainActivity]", "showBanner[]")));
	}

	@Test
	public void noGmsVersionTurnsSocialOffAndNoKeySkipsBilling() {
		// Removing the Play services version meta-data makes the new OpMain switch social off.
		// launch is static and setup had set it true, so false proves this OpMain reset it. A null
		// key skips billing init.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.melnonor")
				.applicationInfo.metaData.remove("com.google.android.gms.version");
		ShadowLog.clear();
		new OpMain(activity, null, null);
		assertFalse(GooglePlaySocial.launch);
		assertEquals(Collections.emptyList(), logs("GooglePlayBillingUtil"));
	}

	@Test
	public void lifecycleReachesOpMain() {
		ShadowLog.clear();
		// The SDK list is compared whole, so only pause and resume reach SDKAgent. Stop
		// disconnects social and start reconnects it, and only destroy reaches billing.
		controller.pause().stop().start().resume().destroy();
		assertEquals(Arrays.asList("clientDisconnect launch=true", "clientConnet launch=true"),
				logs("GooglePlaySocial"));
		assertEquals(Collections.singletonList("onDestroy"), logs("GooglePlayBillingUtil"));
		assertEquals(Arrays.asList("onPause[]", "onResume[]"), sdk());
	}

	@Test
	public void backPressAsksBeforeExit() {
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// A dialog button's click reaches its listener through a message on the main looper, so
		// the looper is idled before the result is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(sdk().contains("exit[]"));

		// Choosing No must leave the app running; a second back press then shows a new dialog, and
		// Exit calls the SDK's exit and kills the process.
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sdk().contains("exit[]"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void onlineParamTakesLargestThresholdBelowN() {
		// The param is read as threshold,value pairs, and the value of the largest threshold
		// strictly below n is used. For n=250, 200 gives 8. For n=150 and n=200, 100 gives 5. For
		// n=100 nothing qualifies, so the result is 0; an unset param also gives 0.
		assertEquals(0, OpMain.getOnlineParam(150));
		System.setProperty("big_banner_distance", "{200,8,100,5}");
		assertEquals(8, OpMain.getOnlineParam(250));
		assertEquals(5, OpMain.getOnlineParam(150));
		assertEquals(5, OpMain.getOnlineParam(200));
		assertEquals(0, OpMain.getOnlineParam(100));
		// An odd count of numbers, or a part that is not a number, makes the whole param give 0.
		System.setProperty("big_banner_distance", "{100,5,200}");
		assertEquals(0, OpMain.getOnlineParam(250));
		System.setProperty("big_banner_distance", "{100,x}");
		assertEquals(0, OpMain.getOnlineParam(150));
	}

	@Test
	public void onlineParamByNameDefaultsToHalf() {
		// The default is 0.5 both when the param is unset and when it does not parse as a float.
		assertEquals(0.5f, OpMain.getOnlineParamByName("ad_ratio"), 0f);
		System.setProperty("ad_ratio", "0.25");
		assertEquals(0.25f, OpMain.getOnlineParamByName("ad_ratio"), 0f);
		System.setProperty("ad_ratio", "x");
		assertEquals(0.5f, OpMain.getOnlineParamByName("ad_ratio"), 0f);
	}

	@Test
	public void nativeAdsAreSizedFromTheScreen() {
		sdk();
		OpMain.showNativeAd(0, 0, 0, "loading");
		// The width 1080 is the full screen, and 843 is 1080 / 1.28 = 843.75 cut to a whole
		// number.
		assertEquals(Arrays.asList("hideBanner[]", "showNative[1080, 843, -1, 1152, loading]"), sdk());
		OpMain.showNativeAd(1, 0, 0, "loading");
		assertTrue(sdk().contains("showNative[1080, 843, -1, 1132, loading]"));
		OpMain.showNativeAdByUp(0, 0);
		assertTrue(sdk().contains("showNative[1080, 843, -1, 885, loading]"));
		OpMain.OrderByButtonNativeAd(0.25f);
		// The list is exact, so this call shows the ad without hiding the banner first, and its
		// placement is null.
		assertEquals(Collections.singletonList("showNative[1080, 960, -1, 480, null]"), sdk());
		OpMain.showNativeAdByPostion(0.5f);
		// Showing by position first asks for the loading placement and hides the banner.
		assertEquals(Arrays.asList("hasNative[loading]", "hideBanner[]", "showNative[968, 757, -1, 202, null]"),
				sdk());
		// 900 high would be 1152 wide: clamped to the screen at the 1.28 ratio.
		OpMain.showNativeAdByPostion(0.57421875f);
		assertTrue(sdk().contains("showNative[1080, 843, -1, 202, null]"));
		OpMain.hiddenNativeAd();
		// Hiding the native ad brings the banner back.
		assertEquals(Arrays.asList("hideNative[]", "showBanner[]"), sdk());
	}

	@Test
	public void nativeAdPagesMapToPlacements() {
		sdk();
		// Every page answers true in the stub, so the test checks only the placement each page
		// maps to; an unknown page falls back to loading.
		for (String page : new String[] {"PAGE_SUCCESS", "PAGE_PAUSE", "PAGE_FAIL", "other"}) {
			assertTrue(OpMain.isNativeAdsAvailable(page));
		}
		assertEquals(Arrays.asList("hasNative[success]", "hasNative[pause]", "hasNative[failed]",
				"hasNative[loading]"), sdk());
	}

	@Test
	public void resultPageShowsBothInterstitialsAndNativeAd() {
		sdk();
		// The success page shows interstitials of types 1 and 2 and then a native ad, all under
		// the success placement.
		OpMain.gameResultAd("PAGE_SUCCESS", 0.5f, 1);
		assertEquals(Arrays.asList("showInterstitial[true, 1, success]", "showInterstitial[true, 2, success]",
				"hideBanner[]", "showNative[968, 757, -1, 202, success]"), sdk());
		OpMain.gameResultAd("other", 0.5f, 0);
		// An unknown page logs nothing at all, neither interstitials nor a native ad.
		assertEquals(Collections.emptyList(), sdk());
	}

	@Test
	public void interstitialsAskForPlacementAndType() {
		sdk();
		// Both calls return -1. The first asks for type 1 and the ByAfter call asks for type 2 for
		// the same placement; the other two calls use fixed placements.
		assertEquals(-1, OpMain.callShowInterstitial("pause"));
		assertEquals(-1, OpMain.callShowInterstitialByAfter("pause"));
		OpMain.mustbeShowInterstitial();
		OpMain.showLaunchAd();
		assertEquals(Arrays.asList("showInterstitial[true, 1, pause]", "showInterstitial[true, 2, pause]",
				"showInterstitial[main, 0]", "showInterstitial[home]"), sdk());
	}

	@Test
	public void bannerShowsAndHides() {
		sdk();
		OpMain.showBanner();
		OpMain.hideBanner();
		OpMain.hiddenBanner();
		// setBannerPos shows the banner; here it is called with the origin.
		OpMain.getOpMain().setBannerPos(0, 0);
		assertEquals(Arrays.asList("showBanner[]", "hideBanner[]", "hideBanner[]", "showBanner[]"), sdk());
	}

	@Test
	public void videoRewardIsCastBeforeMultiplying() {
		// The test name says the currency is cast before multiplying. Then 2.7 counts as 2, and
		// 100 coins means a base of 50, where multiplying first would give 135.
		System.setProperty("coin_currency", "2.7");
		assertTrue(OpMain.callIsVideoReady());
		OpMain.callVideoPlay();
		assertEquals(100, ShadowOpMain.sCoins);
	}

	@Test
	public void taskRewardReachesTheGame() {
		System.setProperty("task_reward", "30");
		OpMain.callStartRewardAwaken();
		assertEquals(30, ShadowOpMain.sCoins);
		OpMain.callOnRewardAwaken();
		// The different amount shows that the second call paid again instead of leaving 30 in
		// place.
		System.setProperty("task_reward", "40");
		OpMain.callStartRewardAwaken();
		assertEquals(40, ShadowOpMain.sCoins);
	}

	@Test
	public void offerWallMoreGamesAndLevel() {
		sdk();
		assertTrue(OpMain.hasOffer());
		OpMain.callOferrwallPlay();
		OpMain.callToMore();
		OpMain.setLevel(7);
		// Each call goes straight to the SDK once, in order, with the level passed through
		// unchanged.
		assertEquals(Arrays.asList("hasOffer[]", "showOffer[]", "showMore[]", "setLevel[7]"), sdk());
	}

	@Test
	public void iconIsSquareAndPlacedFromTheBottom() {
		sdk();
		assertTrue(OpMain.hasIcon());
		// The height is 0.1 × 1920 = 192 and the width copies it, not 0.2 × 1080. x is 0.05 × 1080
		// = 54, and y is 1920 − 0.2 × 1920 − 192 = 1344, measured up from the bottom edge.
		OpMain.showIcon(0.2f, 0.1f, 0.05f, 0.2f);
		OpMain.clickIcon();
		OpMain.hiddenIcon();
		assertEquals(Arrays.asList("hasIcon[]", "showIcon[192, 192, 54, 1344, null]", "iconClick[]",
				"hideIcon[]"), sdk());
	}

	@Test
	public void giftAdShowsWhenAvailable() {
		assertTrue(OpMain.GiftAdAvailable());
		// Only the show call is checked; the stub answers true to every availability query.
		OpMain.showGiftAd();
		assertTrue(sdk().contains("showInterstitialGift[gift]"));
	}

	@Test
	public void socialRequests() {
		ShadowLog.clear();
		OpMain.callRank();
		OpMain.callSubmitRankInfo("board", 42);
		OpMain.callAchievementsUnlock("first");
		OpMain.callToAchievements();
		OpMain.callSignOut();
		// Each call is passed to the social service with its arguments unchanged and in order.
		assertEquals(Arrays.asList("callRank launch=true", "callSubmitRankInfo board 42 launch=true",
				"callAchievementsUnlock first launch=true", "callAchievements launch=true",
				"callSignOut launch=true"), logs("GooglePlaySocial"));
	}

	@Test
	public void shareSendsAppNameAndStoreLink() {
		OpMain.callShare();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		// The store link is the market URI for the package com.melnonor.
		assertEquals("Melnonor - Best game to Play!", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Can you beat me on this game?Find  \"Melnonor\" on Google play! "
				+ "market://details?id=com.melnonor", intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void viewInMarketOpensStoreOrIsCaught() {
		OpMain.callViewInMarket();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.melnonor", intent.getDataString());
		// From here on, starting an activity that nothing resolves throws. The second call records
		// nothing and the test still passes, so OpMain catches that failure.
		shadowOf(activity.getApplication()).checkActivities(true);
		OpMain.callViewInMarket();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void purchaseIsAskedAndUnpaid() {
		ShadowLog.clear();
		OpMain.callLaunchPurchaseFlow("coins_100");
		assertEquals(Collections.singletonList("callLaunchPurchaseFlow coins_100: unpaid"),
				logs("GooglePlayBillingUtil"));
	}

	@Test
	public void guardedHelpersReturnQuietlyAfterFinish() {
		// finish() clears the static instance. Every helper below must then return without
		// reaching a service or starting an activity.
		OpMain.getOpMain().finish();
		ShadowLog.clear();
		OpMain.callRank();
		OpMain.callSignin();
		OpMain.callShare();
		OpMain.callViewInMarket();
		OpMain.callToAchievements();
		OpMain.clickIcon();
		assertNull(OpMain.getOpMain());
		assertEquals(Collections.emptyList(), ShadowLog.getLogs());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void opUtilLooksUpEntries() {
		// Entries are {key=value} groups. A missing key or blank input gives an empty string, and
		// getStrings splits on braces and spaces.
		assertEquals("2", OPUtil.getString("b", "{a=1}{b=2}"));
		assertEquals("", OPUtil.getString("c", "{a=1}{b=2}"));
		assertEquals("", OPUtil.getString("a", "  "));
		assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(OPUtil.getStrings("{a}{b} c")));
		assertEquals(0, OPUtil.getStrings(" ").length);
		assertTrue(OPUtil.isClsaaExist("com.melnonor.OpMain"));
		assertFalse(OPUtil.isClsaaExistByTapjoy());
	}

	@Test
	public void uMengPopupMapAndDefaults() {
		// After init, NODE_WIN is 3. A null popup map or a missing key both give 0.
		UMengUtil.initUmengOnlineParam(activity, true);
		assertEquals(3, UMengUtil.NODE_WIN);
		UMengUtil.sPopupMap = null;
		assertEquals(0, UMengUtil.getPopupMapVal("win"));
		UMengUtil.sPopupMap = Collections.singletonMap("win", 4);
		assertEquals(0, UMengUtil.getPopupMapVal("fail"));
		assertEquals(4, UMengUtil.getPopupMapVal("win"));
	}
}
