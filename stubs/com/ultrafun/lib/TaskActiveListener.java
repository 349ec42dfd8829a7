// Stand-in for the ad SDK's task reward listener (the ad service is not rebuilt here).
package com.ultrafun.lib;

import android.content.Context;

public interface TaskActiveListener {
	void onReward(Context context, int coinsNum);
}
