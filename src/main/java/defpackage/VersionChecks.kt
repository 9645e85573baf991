package defpackage

import android.os.Build

// True when the offered version code is above 87 and the device meets its minimum SDK
fun VersionRange.hasNewVersion(): Boolean {
    // Both checks must pass, and the bound is exclusive: 88 passes, while 87 fails.
    return 87 < versionMax() && Build.VERSION.SDK_INT >= sdkMin()
}
