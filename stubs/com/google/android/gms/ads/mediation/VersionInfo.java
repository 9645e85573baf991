// Stand-in for com.google.android.gms.ads.mediation.VersionInfo (Google Mobile Ads SDK).
package com.google.android.gms.ads.mediation;

public class VersionInfo {
    public final int major, minor, micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }
}
