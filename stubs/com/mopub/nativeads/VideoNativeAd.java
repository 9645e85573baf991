// Stand-in for the MoPub SDK: com.mopub.nativeads.VideoNativeAd.
package com.mopub.nativeads;

public class VideoNativeAd extends BaseNativeAd {
}
