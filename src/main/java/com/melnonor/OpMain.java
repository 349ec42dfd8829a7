/*
 * Exposes static entry points for ads, leaderboards, achievements, billing and sharing, and
 * declares native callbacks that receive results such as coin rewards. The constructor stores
 * itself in opMain and the activity in mActivity, registers reward listeners that forward coins to
 * coinsReward, starts the ad SDK, decides from manifest meta-data whether Google Play game
 * services may launch, and shows the banner. Most static methods reach the activity through
 * getOpMain(), so they need the constructor to have run and finish() not yet called. The native ad
 * methods size ads from the screen's pixel metrics. The hosting activity must forward its
 * lifecycle calls to the instance methods at the end.
 */
package com.melnonor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.common.utils.GooglePlayBillingUtil;
import com.common.utils.GooglePlaySocial;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.melnonor.util.DebugUtil;
import com.melnonor.util.UMengUtil;
import com.ultrafun.lib.AdListener;
import com.ultrafun.lib.ExitListener;
import com.ultrafun.lib.SDKAgent;
import com.ultrafun.lib.TaskActiveListener;
import com.ultrafun.lib.ads.model.AdBase;
import com.umeng.analytics.MobclickAgent;

public class OpMain {
	public static boolean sCancelInterstitial=false;
	private static final String TAG = "OpMain";
	static int pause_count = 0;
	static int result_count = 0;
	static int coins = 0;
	BaseGameActivity mActivity;
	/**
	 * Set by the constructor and cleared by finish(). Static methods that dereference getOpMain()
	 * without a null check throw NullPointerException while it is null.
	 */
	private static OpMain opMain = null;

	/**
	 * Returns true at once, whatever the user picks. The choice arrives later through the
	 * listener, where onNo leaves the game running and onExit shuts the SDK down.
	 */
	public static boolean callOnBackPressed() {
		SDKAgent.showExit(OpMain.getOpMain().getMainActivity(),
				new ExitListener() {
					@Override
					public void onNo() {

					}

					@Override
					public void onExit() {
						SDKAgent.exit(OpMain.getOpMain().getMainActivity());
						// Killing the process after SDKAgent.exit ends the whole app, not just the
						// activity.
						android.os.Process
								.killProcess(android.os.Process.myPid());
					}
				});
		return true;
	}

	public static OpMain getOpMain() {
		return opMain;
	}

	
	public static boolean hasInterstitial() {
		return false;
	}
	
	/**
	 * Returns 0 when the param is unset or malformed or no threshold is below n. For
	 * "{100,5,200,8}", n=150 gives 5 and n=250 gives 8.
	 */
	public static int getOnlineParam(int n) {
		System.out.println("wwwwwww"+n);
		String str = SDKAgent.getOnlineParam("big_banner_distance");
		System.out.println("sss1111 :"+str);
		int value = 0;
		if (str == null || str.isEmpty()) {
			return value;
		} else {
			try {
				// The param holds threshold,value pairs; take the value of the
				// largest threshold below n.
				String[] entries = str.replaceAll("\\{", "").replaceAll("\\}", "")
						.split(",");
				int threshold = 0;
				for (int i = 0; i < entries.length; i++) {
						if (i % 2 ==0) {
							// The threshold <= check makes the result independent of pair order. For
							// "{200,8,100,5}" with n=250, 200 is taken and 100 is skipped. With
							// equal thresholds the later pair wins, and n equal to a threshold
							// does not select it.
							if (n > Integer.parseInt(entries[i])&&threshold <=Integer.parseInt(entries[i])) {
								threshold = Integer.parseInt(entries[i]);
								
								// A missing value, or an entry read here that is not an integer,
								// gives 0.
								value = Integer.parseInt(entries[i + 1]);
						}

					}
				}
				System.out.println("tempVal:  "+value);
				return value;
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				System.out.println("" + e);
			}
		}
		return 0;
	}

	public static float getOnlineParamByName(String str) {
		// The argument is overwritten, so str holds the param's value, not its name, from here on.
		str = SDKAgent.getOnlineParam(str);
		if (str == null || str.isEmpty()) {
			// An unset or malformed param defaults to 0.5.
			return 0.5f;
		} else {
			try {
				return Float.parseFloat(str);
			} catch (NumberFormatException e) {
				return 0.5f;
			}
		}
	}

	/**
	 * Hides the banner, then shows a full-width native ad whose height is the width divided by
	 * 1.28, and type picks the offset. On 1080x1920, adHeight is 843 and type 0 gives 1920/5*3 =
	 * 1152. Type 1 subtracts 10 pixels per whole 800 of height: 1152 - 20 = 1132. Any other type
	 * leaves the bottom tenth plus the ad height: 1920 - (192 + 843) = 885.
	 */
	public static void showNativeAd(int type, int px, int py, String str) {

		hiddenBanner();
		DisplayMetrics dm = getOpMain().getMainActivity().getResources()
				.getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int adHeight=(int) (width* 1.0f / 1.28f);

		if (type == 0) {

			SDKAgent.showNative(getOpMain().getMainActivity(), width,
					adHeight, -1, height / 5 * 3, "loading");

		} else if (type == 1) {
			int h = height / 800;
			SDKAgent.showNative(getOpMain().getMainActivity(), width,
					adHeight, -1, height / 5 * 3 - (h * 10), "loading");

		} else {

			SDKAgent.showNative(getOpMain().getMainActivity(), width,
					adHeight, -1, (height - ((height / 10) + adHeight)),
					"loading");

		}

	}

	/**
	 * Shows a full-width native ad half the screen tall, passing heightRatio of the screen height
	 * as the final position argument: 0.25 on 1920 gives 480.
	 */
	public static void OrderByButtonNativeAd(float heightRatio) {
		DisplayMetrics dm = getOpMain().getMainActivity().getResources()
				.getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		SDKAgent.showNative(getOpMain().getMainActivity(), width, height / 2,
				-1, (int) (height * heightRatio), null);

	}

	/**
	 * Acts only when the loading native ad is ready, and uses the last branch of showNativeAd, the
	 * one that places the ad above the bottom tenth.
	 */
	public static void showNativeAdByUp(int py, int px) {
		if (isNativeAdsAvailable("loading")) {
			hiddenBanner();

			System.out.println("showNativeAdByUp ");
			showNativeAd(2, py, px, "loading");
		}

	}

	
	public static void showNativeAdByPostion(float heightRatio) {
		if (isNativeAdsAvailable("loading")) {
			hiddenBanner();
			DisplayMetrics dm = getOpMain().getMainActivity().getResources()
					.getDisplayMetrics();

			int width = dm.widthPixels;
			int height = dm.heightPixels;

			// The height is the screen fraction heightRatio minus 18.75% of the width. On 1080x1920
			// with heightRatio 0.5 this gives 960 - 202.5, cast to 757, and a width of 968.
			int adHeight = (int) (height * heightRatio - width * 0.1875);

			// Keeps the 1.28 width-to-height ratio. If the width would pass the screen width, it
			// is clamped to it and the height is recomputed from it.
			int adWidth = (int) (adHeight * 1.28f);

			// This is the same 18.75% width margin subtracted from the height above, 202 on a
			// 1080-wide screen.
			int x = (int) (width * 0.1875);

			if (adWidth > width) {
				adWidth = width;
				adHeight = (int) (adWidth * 1.0f / 1.28f);
			}
			SDKAgent.showNative(getOpMain().getMainActivity(), adWidth, adHeight,
					-1, x, null);
		}

	}

	/**
	 * Maps the game's page names to SDK placement names. Any other string, "loading" included,
	 * checks the loading placement. A null str throws NullPointerException at equals.
	 */
	public static boolean isNativeAdsAvailable(String str) {
		if (str.equals("PAGE_SUCCESS")) {
			str = "success";
		} else if (str.equals("PAGE_PAUSE")) {
			str = "pause";
		} else if (str.equals("PAGE_FAIL")) {
			str = "failed";
		} else {
			str = "loading";
		}
		return SDKAgent.hasNative(str);

	}

	/**
	 * Brings the banner back, undoing the hiddenBanner call made by the native ad show methods.
	 */
	public static void hiddenNativeAd() {
		SDKAgent.hideNative(getOpMain().getMainActivity());
		showBanner();
	}

	/**
	 * Each call bumps pause_count. Each of the three page states shows both interstitial modes for
	 * its placement. An unknown state shows none and leaves str null.
	 */
	public static void gameResultAd(String adState, float scaleHeight,
			int posY_bili_1) {
		pause_count++;
		String str = null;
		if (adState.equals("PAGE_SUCCESS")) {
			str = "success";
			callShowInterstitial(str);
			callShowInterstitialByAfter(str);
		} else if (adState.equals("PAGE_PAUSE")) {
			str = "pause";
			callShowInterstitial(str);
			callShowInterstitialByAfter(str);
		} else if (adState.equals("PAGE_FAIL")) {
			str = "failed";
			callShowInterstitial(str);
			callShowInterstitialByAfter(str);
		}

		// When posY_bili_1 is 1, adds a native ad sized as in showNativeAdByPostion with
		// scaleHeight, under the placement chosen above.
		if (posY_bili_1 == 1) {
			hiddenBanner();
			DisplayMetrics dm = getOpMain().getMainActivity().getResources()
					.getDisplayMetrics();
			int width = dm.widthPixels;
			int height = dm.heightPixels;

			int adHeight = (int) (height * scaleHeight - width * 0.1875);
			int adWidth = (int) (adHeight * 1.28f);
			int posx = (int) (width * 0.1875);
			if (adWidth > width) {
				adWidth = width;
				adHeight = (int) (adWidth * 1.0f / 1.28f);
			}
			SDKAgent.showNative(getOpMain().getMainActivity(), adWidth, adHeight,
					-1, posx, str);

		}

	}

	public static boolean hasOffer() {
		return SDKAgent.hasOffer();
	};

	public static void callOferrwallPlay() {
		SDKAgent.showOffer();
		

	};



	/**
	 * Returns quietly when there is no singleton or activity. Otherwise it posts the leaderboard
	 * call to the UI thread.
	 */
	public static void callRank() {
		if (getOpMain() == null || getOpMain().getMainActivity() == null) {
			return;
		}
		getOpMain().getMainActivity().runOnUiThread(new Runnable() {
			public void run() {
				GooglePlaySocial.callRank();
			}
		});
	};

	public static void callSubmitRankInfo(String leaderboarId, int score) {
		GooglePlaySocial.callSubmitRankInfo(leaderboarId, score);

	}

	public static void callAchievementsUnlock(String str) {
		GooglePlaySocial.callAchievementsUnlock(str);
	};


	public static void callSignin() {
		if (getOpMain() == null || getOpMain().getMainActivity() == null) {
			return;
		}
		getOpMain().getMainActivity().runOnUiThread(new Runnable() {
			public void run() {

			}
		});
	};

	public static void callSignOut() {
		GooglePlaySocial.callSignOut();
	}

	/**
	 * Builds a plain-text share from UMengUtil's templates, where %s becomes the app label and %u
	 * the store link for this package, and sends it from the UI thread.
	 */
	public static void callShare() {
		if (opMain != null) {
			opMain.mActivity.runOnUiThread(new Runnable() {
				public void run() {
					String title = getApplicationName(opMain.mActivity);
					String value = UMengUtil.sShareTitle.replace("%s", title);
					String text = UMengUtil.sShareText.replace("%s", title);
					String url = "market://details?id="
							+ opMain.mActivity.getPackageName();
					text = text.replace("%u", url).replace("%s", title);

					Intent intent = new Intent(
							android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT, value);
					intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
					opMain.mActivity.startActivity(intent);
				}
			});
		}
	};

	/**
	 * Both interstitial helpers pass the same flag and differ only in the integer mode: 1 here and
	 * 2 in callShowInterstitialByAfter. The return value is always -1.
	 */
	public static int callShowInterstitial(String placeId) {
		SDKAgent.showInterstitial(true, 1, placeId);
		return -1;
	};

	public static int callShowInterstitialByAfter(String placeId) {
		SDKAgent.showInterstitial(true, 2, placeId);
		return -1;
	};

	public static void callToMore() {
		SDKAgent.showMore();
	};

	public static void callToRate() {
	};

	/**
	 * Does nothing when no video is loaded.
	 */
	public static void callVideoPlay() {
		if (SDKAgent.hasVideo(null)) {
			SDKAgent.showVideo(null);
		}
	}

	/**
	 * Opens this app's store page. If no installed app handles the market scheme, the error is
	 * logged instead of thrown.
	 */
	public static void callViewInMarket() {
		if (opMain != null) {
			opMain.mActivity.runOnUiThread(new Runnable() {
				public void run() {

					String url = "market://details?id="
							+ opMain.mActivity.getPackageName();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					try {
						opMain.mActivity.startActivity(intent);
					} catch (android.content.ActivityNotFoundException anfe) {
						DebugUtil.e(TAG, anfe.getMessage());
					}
				}
			});
		}
	};

	/**
	 * Checks only the singleton, then posts the achievements screen to the UI thread.
	 */
	public static void callToAchievements() {
		if (getOpMain() == null) {
			return;
		}
		getOpMain().getMainActivity().runOnUiThread(new Runnable() {
			public void run() {
				GooglePlaySocial.callAchievements();
			}
		});
	};

	public static void callLaunchPurchaseFlow(String str) {
		GooglePlayBillingUtil.getInstance().callLaunchPurchaseFlow(str);

	};

	public static void showlog() {
		System.out.print("come in opjni");
	};

	/**
	 * Resolves the label through the application context's PackageManager, using the activity's
	 * own package name.
	 */
	public static String getApplicationName(Activity context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager
					.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	/**
	 * Implemented in native code. coinsReward receives every coin reward raised by the listeners
	 * in this class.
	 */
	public static native void OnlineParamValue(String fname);

	public static native void paySucc(String orderId);

	public static native void signOutSucc();

	public static native void signSucc();

	public static native void coinsReward(int coins);

	public static native void coinsRewardByTapjoy(int coins);

	public static void callStartRewardAwaken() {
		System.out.println("call callStartRewardAwaken ");
		SDKAgent.exeActiveTaskReward();
	}

	public static void mustbeShowInterstitial() {
		SDKAgent.showInterstitial("main",0);
	}


	/**
	 * Registers a task reward listener like the constructor's, which logs before forwarding
	 * coinsNum to coinsReward.
	 */
	public static void callOnRewardAwaken() {
		System.out.println("opmain onReward is coming ");
		SDKAgent.setTaskActivedListener(new TaskActiveListener() {
			@Override
			public void onReward(Context context, int coinsNum) {
				System.out.println("opmain onReward is coming1 ");
				coinsReward(coinsNum);
			}
		});

	}

	public static void showBanner() {
		System.out.println("====lihai=====");
		SDKAgent.showBanner(OpMain.getOpMain().getMainActivity());
	}

	/**
	 * Does the same call as hiddenBanner.
	 */
	public static void hideBanner() {
		SDKAgent.hideBanner(OpMain.getOpMain().getMainActivity());
	}

	public static void showLaunchAd() {
		SDKAgent.showInterstitial("home");
	}

	public static void setLevel(int level) {
		SDKAgent.setLevel(level);
	}

	public static void hiddenIcon() {

		SDKAgent.hideIcon(getOpMain().getMainActivity());

	}

	public static void clickIcon() {
		if (getOpMain() == null) {
			return;
		}
		getOpMain().getMainActivity().runOnUiThread(new Runnable() {
			public void run() {
				SDKAgent.iconClick();
			}
		});

	};

	public static boolean hasIcon() {
		return SDKAgent.hasIcon();
	};

	/**
	 * Each ratio is a fraction of the screen's pixel size, so xRatio 0.1 on a 1080-wide screen
	 * puts the icon at 108.
	 */
	public static void showIcon(float widthRatio, float heightRatio, float xRatio,
			float yRatio) {
		DisplayMetrics dm = getOpMain().getMainActivity().getResources()
				.getDisplayMetrics();
		float density = getOpMain().getMainActivity().getResources()
				.getDisplayMetrics().density;
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		System.out.println("showIcon Xxxxx " + width + "heightPixels "
				+ height + " bili width:" + widthRatio + " height" + heightRatio + " x:"
				+ xRatio + " y:" + yRatio);
		int width_icon = (int) (width * widthRatio);
		int height_icon = (int) (height * heightRatio);
		int posx_icon = (int) (width * xRatio);
		// yRatio is measured from the bottom edge, and subtracting the icon height gives the
		// top. For 1920 with heightRatio 0.1 and yRatio 0.2: 1536 - 192 = 1344.
		int posy_icon = (int) (height * (1 - yRatio)) - height_icon;
		int width_Den = (int) (width / density);
		int height_Den = (int) (height / density);

		System.out.println("showIcon X " + width_Den + "height_Den "
				+ height_Den);
		// The icon is square, sized by the height.
		SDKAgent.showIcon(getOpMain().getMainActivity(), height_icon,
				height_icon, posx_icon, posy_icon, null);

	}

	public static boolean callIsVideoReady() {
		return SDKAgent.hasVideo(null);

	}

	public static boolean GiftAdAvailable() {
		return SDKAgent.hasInterstitialGift("gift");
	}

	/**
	 * Shows the gift interstitial only when one is available, so a call with none loaded does
	 * nothing.
	 */
	public static void showGiftAd() {
		if (SDKAgent.hasInterstitialGift("gift")) {
			SDKAgent.showInterstitialGift("gift");
		}

	}

	public static void hiddenBanner() {
		SDKAgent.hideBanner(getOpMain().getMainActivity());

	}

	/**
	 * Returns null once finish() has run.
	 */
	public BaseGameActivity getMainActivity() {
		return this.mActivity;
	}


	public OpMain(BaseGameActivity activity, String publicKey,
			String developerPayload) {
		System.out.println("come in opmain");
		// Assigned before any SDK call, so the listeners registered below can reach the activity
		// through getOpMain().
		opMain = this;
		this.mActivity = activity;
		// Class.forName forces AsyncTask's static initialization on the calling thread on API 16
		// and below. Any throwable is swallowed.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
			try {
				Class.forName("android.os.AsyncTask");
			} catch (Throwable ignore) {
			}
		}

		SDKAgent.setUnityZoneId("rewardedVideo");
		SDKAgent.setUmengAnalyticsType(1);

		SDKAgent.setFacebookAnalytics(true);
		SDKAgent.setAdListener(new AdListener() {
			@Override
			public void onRewarded(AdBase adBase) {
				OpMain.getOpMain().getMainActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						System.out.println("adlistener coming");
						// The cast truncates the currency before multiplying, so a currency of 2.7
						// would credit 100 coins, not 135. The reward is delivered on the UI
						// thread.
						OpMain.coinsReward((int)SDKAgent.getCoinCurrency()*50);
					}
				});
			}

			@Override
			public void onAdNoFound(AdBase adBase) {

			}

			@Override
			public void onAdLoadSucceeded(AdBase adBase) {

			}

			@Override
			public void onAdError(AdBase adBase, String s, Exception e) {

			}

			
		});
		SDKAgent.setTaskActivedListener(new TaskActiveListener() {
			@Override
			public void onReward(Context context, int coinsNum) {
				coinsReward(coinsNum);
			}
		});
		SDKAgent.onCreate(mActivity);

		System.out.println("come in opmain11");

		try {
			// A missing com.google.android.gms.version key reads as 0 and disables
			// GooglePlaySocial launching, as does a package that can't be found.
			int gmsVersion = mActivity
					.getPackageManager()
					.getApplicationInfo(mActivity.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getInt(
							"com.google.android.gms.version", 0);
			System.out.println(gmsVersion);
			if (gmsVersion == 0) {
				GooglePlaySocial.launch = false;
			} else {
				GooglePlaySocial.launch = true;
			}

		} catch (PackageManager.NameNotFoundException e) {
			System.out.println("come in opmain22");
			e.printStackTrace();
			GooglePlaySocial.launch = false;
		}

		GooglePlaySocial.getInstance().init();

		showBanner();
		// Without a public key, billing setup is skipped and developerPayload is not used.
		if (publicKey != null) {
			GooglePlayBillingUtil.getInstance().init(publicKey,
					developerPayload);
		}
		System.out.println("Opmain create is finish");

	}


	/**
	 * Connecting here and disconnecting in onStop tie the game services client to the activity's
	 * started state, so the activity must forward both callbacks.
	 */
	public void onStart() {
		googleConnet();
	}

	public void onStop() {
		GooglePlaySocial.getInstance().clientDisconnect();
	}

	/**
	 * The ad SDK and UMeng analytics each get the pause, and onResume mirrors it for both.
	 */
	public void onPause() {
		SDKAgent.onPause(this.mActivity);
		MobclickAgent.onPause(this.mActivity);
	}

	public void onResume() {
		SDKAgent.onResume(this.mActivity);
		MobclickAgent.onResume(this.mActivity);
	}

	public void googleConnet() {
		GooglePlaySocial.getInstance().clientConnet();
	}

	/**
	 * Only billing is torn down here. finish() clears the singleton separately.
	 */
	public void onDestroy() {
		GooglePlayBillingUtil.getInstance().onDestroy();
	}

	public void newAdmobBanner(Activity activity) {
	}
	public void setBannerPos(int x,int y){SDKAgent.showBanner(mActivity);};
	
	/**
	 * Clearing both references lets the activity go. After this, callShare and callViewInMarket do
	 * nothing, while methods calling getOpMain().getMainActivity() throw NullPointerException.
	 */
	public void finish() {
		mActivity = null;
		opMain = null;
	}
}
