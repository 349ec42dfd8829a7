// Stand-in for Google's sign-in base activity, which is not rebuilt here.
package com.google.example.games.basegameutils;

import android.app.Activity;

/**
 * The body is empty here, unlike Google's sample, which builds a sign-in helper and connects it on
 * start.
 */
public abstract class BaseGameActivity extends Activity {
}
