// Stand-in for the InMobi SDK: com.inmobi.sdk.InMobiSdk.
package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;

import org.json.JSONObject;

public final class InMobiSdk {
    public enum LogLevel { NONE, ERROR, DEBUG }

    public enum Gender { MALE, FEMALE }

    public static String accountId;
    public static JSONObject consent;
    public static boolean muted;
    public static int age;
    public static Gender gender;
    public static Location location;

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }

    public static void init(Context context, String accountId, JSONObject consent) {
        InMobiSdk.consent = consent;
        init(context, accountId);
    }

    public static void setLogLevel(LogLevel level) {
    }

    public static void setAge(int age) {
        InMobiSdk.age = age;
    }

    public static void setGender(Gender gender) {
        InMobiSdk.gender = gender;
    }

    public static void setLocation(Location location) {
        InMobiSdk.location = location;
    }

    public static void setApplicationMuted(boolean muted) {
        InMobiSdk.muted = muted;
    }
}
