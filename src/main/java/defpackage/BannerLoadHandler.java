package defpackage;

import co.welvito.adbanner.BannerListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.WelviToCustomEventBanner;

/**
 * Hands the WelviTo banner container's events to AdMob: the container is given to AdMob once it
 * shows a banner; a failed pass is a no-fill (code 3).
 */
public final class BannerLoadHandler implements BannerListener {
    private final WelviToCustomEventBanner banner;
    private final CustomEventBannerListener listener;

    public BannerLoadHandler(WelviToCustomEventBanner banner, CustomEventBannerListener listener) {
        this.banner = banner;
        this.listener = listener;
    }

    @Override
    public void onBannerLoad() {
        listener.onAdLoaded(banner.bannerContainer);
    }

    @Override
    public void onBannerFailedToLoad() {
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    @Override
    public void onBannerFailedToLoadProvider(String provider) {
    }

    @Override
    public void onBannerClicked() {
        listener.onAdClicked();
        listener.onAdOpened();
        listener.onAdLeftApplication();
    }
}
