package defpackage;

import android.app.Activity;
import android.content.Context;

import co.welvito.init.WelviToInitializationListener;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.WelviToCustomEventBanner;

/**
 * The AdMob banner custom event's wait for the WelviTo SDK: once it has started, the banner is
 * built on the UI thread; if it could not start, AdMob hears of an internal error (code 0).
 */
public final class SdkInitCallback implements WelviToInitializationListener {
    private final WelviToCustomEventBanner banner;
    private final Activity hostActivity;
    private final Context context;
    private final BannerLoadHandler handler;
    private final CustomEventBannerListener listener;

    public SdkInitCallback(WelviToCustomEventBanner banner, Activity hostActivity, Context context,
                           BannerLoadHandler handler, CustomEventBannerListener listener) {
        this.banner = banner;
        this.hostActivity = hostActivity;
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onInitializationSuccess(int modules) {
        hostActivity.runOnUiThread(new BannerUiRunnable(banner, context, handler, listener));
    }

    @Override
    public void onInitializationFail(int modules) {
        listener.onAdFailedToLoad(0);
    }
}
