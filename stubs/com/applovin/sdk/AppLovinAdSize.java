// Stand-in for the AppLovin SDK: com.applovin.sdk.AppLovinAdSize.
package com.applovin.sdk;

public enum AppLovinAdSize {
    BANNER, MREC, LEADER
}
