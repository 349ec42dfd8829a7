// Stand-in for the ad SDK's exit dialog listener (the ad service is not rebuilt here).
package com.ultrafun.lib;

public interface ExitListener {
	void onNo();

	void onExit();
}
