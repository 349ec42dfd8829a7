/*
 * Wraps android.util.Log calls at debug, info and error levels. Each call is gated on the
 * compile-time DEBUG constant, and because DEBUG is false, none of the methods reaches Log, so
 * callers can leave logging calls in place.
 */
package com.melnonor.util;

import android.util.Log;

public abstract class DebugUtil {
    private static final String TAG = "op_Debug";
    private static final boolean DEBUG = false;

    /**
     * The TAG parameter shadows the class field, so Log would receive the caller's tag, not
     * op_Debug.
     */
    public static void d(String TAG, String string) {
        if (DEBUG) {
            Log.d(TAG, string);
        }
    }

    public static void i(String TAG, String string) {
        if (DEBUG) {
            Log.i(TAG, string);
        }
    }

    public static void e(String TAG, String string) {
        if (DEBUG) {
            Log.e(TAG, string);
        }
    }

    /**
     * Debug Throwable message
     */
    public static void d(String TAG, String string, Throwable throwable) {
        if (DEBUG) {
            Log.d(TAG, string, throwable);
        }
    }

    /**
     * Debug Throwable message
     */
    public static void i(String TAG, String string, Throwable throwable) {
        if (DEBUG) {
            Log.i(TAG, string, throwable);
        }
    }

    /**
     * Debug Throwable message
     */
    public static void e(String TAG, String string, Throwable throwable) {
        if (DEBUG) {
            Log.e(TAG, string, throwable);
        }
    }
}
