// Stand-in for the ad SDK's ad listener (the ad service is not rebuilt here).
package com.ultrafun.lib;

import com.ultrafun.lib.ads.model.AdBase;

public interface AdListener {
	void onRewarded(AdBase adBase);

	void onAdNoFound(AdBase adBase);

	void onAdLoadSucceeded(AdBase adBase);

	void onAdError(AdBase adBase, String s, Exception e);
}
