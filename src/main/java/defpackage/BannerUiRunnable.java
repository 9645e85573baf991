package defpackage;

import android.content.Context;

import co.welvito.adbanner.BannerAdContainer;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.WelviToCustomEventBanner;

/**
 * Runs on the UI thread: builds the banner container for the AdMob custom event and starts its
 * waterfall; the load handler tells AdMob how it went.
 */
public final class BannerUiRunnable implements Runnable {
    private final WelviToCustomEventBanner banner;
    private final Context context;
    private final BannerLoadHandler handler;
    private final CustomEventBannerListener listener;

    public BannerUiRunnable(WelviToCustomEventBanner banner, Context context, BannerLoadHandler handler, CustomEventBannerListener listener) {
        this.banner = banner;
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        BannerAdContainer container = WelviToCustomEventBanner.setBannerContainer(banner,
                WelviToCustomEventBanner.newBannerContainer(banner, context, handler));
        container.start();
    }
}
