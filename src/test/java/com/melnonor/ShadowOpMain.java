/*
 * Under Robolectric this replaces OpMain's coinsReward, so coins paid to the game land in sCoins
 * for tests to read.
 */
package com.melnonor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Plays the game's native library: records the coins that reach it. */
@Implements(OpMain.class)
public class ShadowOpMain {
	static int sCoins = -1;

	@Implementation
	protected static void coinsReward(int coins) {
		sCoins = coins;
	}
}
