package co.welvito.logger;

import android.util.Log;

import co.welvito.init.WelviTo;

/**
 * The SDK's log: lines go to logcat under "WelviTo" while logging is enabled; errors always do.
 */
public final class AdsATALog {
    public static final String TAG = "WelviTo";

    public static void i(String message) {
        if (WelviTo.isLoggingEnabled()) Log.i(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        if (WelviTo.isLoggingEnabled()) Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }
}
