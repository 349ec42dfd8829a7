/*
 * Each callback runs the base class first and then OpMain's matching method, with the billing key
 * and payload read from string resources; Android always calls onCreate before the others, so
 * mOpMain is set whenever they use it.
 */
package com.melnonor;

import android.os.Bundle;

import com.google.example.games.basegameutils.BaseGameActivity;

/**
 * The game's start activity: creates OpMain, which the game's native code then calls, and hands it
 * the activity's life.
 */
public class MainActivity extends BaseGameActivity {
	private OpMain mOpMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOpMain = new OpMain(this, getString(R.string.billing_public_key),
				getString(R.string.billing_payload));
	}

	@Override
	protected void onStart() {
		super.onStart();
		mOpMain.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mOpMain.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mOpMain.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mOpMain.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mOpMain.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// There is no super call, so back never closes the activity by itself; OpMain decides, and
		// the test shows it asks first.
		OpMain.callOnBackPressed();
	}
}
