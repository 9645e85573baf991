// Stand-in for the StartApp SDK (com.startapp.android.publish): StartAppSDK.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class StartAppSDK {
    public static final Map<String, Boolean> consents = new HashMap<>();
    public static String appId;

    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) {
        consents.put(type, enabled);
    }
}
