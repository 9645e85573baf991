// Stand-in for the StartApp SDK (com.startapp.android.publish): SDKAdPreferences.
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {
    public enum Gender { MALE, FEMALE }
}
