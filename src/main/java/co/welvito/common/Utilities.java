package co.welvito.common;

import android.content.Context;
import android.content.SharedPreferences;

import co.welvito.init.WelviTo;

/** Small helpers: values kept in the SDK's own preferences, and the activity lifecycle check. */
public final class Utilities {
    public static final String PREFS = "welvito_sdk";

    public static String readStringLocalData(Context context, String key) {
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return p.getString(key, "");
    }

    public static void saveStringLocalData(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Drops the SDK context's activity once it is finishing or destroyed, so later callbacks do
     * not post to a dead screen.
     */
    public static void checkActivityLifeCycleSync() {
        WelviToContext c = WelviTo.getWelviToContext();
        if (c != null && c.getActivity() != null && (c.getActivity().isFinishing() || c.getActivity().isDestroyed())) {
            c.setContext(null);
        }
    }
}
