package co.welvito.ads.rtb;

import co.welvito.requests.RequestManager;

import java.util.List;

/** Fires a VAST ad's tracking URLs. */
public final class VASTHelper {

    public static void trackEvent(VASTAd ad, String event) {
        if (ad == null) return;
        List<String> urls = ad.creative.trackingEvents.get(event);
        if (urls != null) for (String url : urls) RequestManager.getAsync(url, null);
    }

    public static void trackImpression(VASTAd ad) {
        if (ad == null) return;
        for (String url : ad.impressions) RequestManager.getAsync(url, null);
    }
}
