// Stand-in for Google Play billing, which is not rebuilt here: it logs each request under the tag
// "GooglePlayBillingUtil" and answers unpaid, so no purchase ever completes.
package com.common.utils;

import android.util.Log;

public class GooglePlayBillingUtil {
	private static final String TAG = "GooglePlayBillingUtil";
	private static final GooglePlayBillingUtil sInstance = new GooglePlayBillingUtil();

	public static GooglePlayBillingUtil getInstance() {
		return sInstance;
	}

	public void init(String publicKey, String developerPayload) {
		Log.i(TAG, "init " + publicKey + " " + developerPayload);
	}

	public void callLaunchPurchaseFlow(String sku) {
		Log.i(TAG, "callLaunchPurchaseFlow " + sku + ": unpaid");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
