// Stand-in for the StartApp SDK (com.startapp.android.publish): NativeAdPreferences.
package com.startapp.android.publish.ads.nativead;

import com.startapp.android.publish.common.model.AdPreferences;

public class NativeAdPreferences extends AdPreferences {
}
