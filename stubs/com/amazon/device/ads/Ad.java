// Stand-in for the Amazon Mobile Ads SDK: com.amazon.device.ads.Ad.
package com.amazon.device.ads;

public interface Ad {
    boolean loadAd();
}
