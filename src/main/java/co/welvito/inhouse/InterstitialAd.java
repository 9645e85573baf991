package co.welvito.inhouse;

import android.app.Activity;

import co.welvito.ads.rtb.InterstitialAdEventListener;
import co.welvito.init.WelviTo;

/**
 * The app's own (in-house) full-screen ad: an HTML creative from the SDK server's "inhouse" queue,
 * shown like an RTB interstitial. It starts loading when created.
 */
public class InterstitialAd extends co.welvito.ads.rtb.InterstitialAd {
    public static final int TYPE_INHOUSE = 0x40 << 1;

    public InterstitialAd(Activity activity, String adType, InterstitialAdEventListener listener) {
        super(activity, WelviTo.getWelviToContext().getSdkKey(), null, adType);
        setInterstitialAdEventListener(listener);
        load();
    }

    @Override
    public int getRequestType() {
        return TYPE_INHOUSE;
    }

    public void showAd() {
        show();
    }

    public void resume(Activity activity) {
        context = activity;
    }
}
