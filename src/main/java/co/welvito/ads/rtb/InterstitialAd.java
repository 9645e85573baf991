package co.welvito.ads.rtb;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import co.welvito.requests.RequestManager;

/**
 * A full-screen RTB ad shown in AdActivity. It may be closed once its close delay (from the
 * answer, in seconds) has passed since it was shown.
 */
public class InterstitialAd extends RTBAd {

    public interface OnAdCanBeClosed {
        void onAdCanBeClosed();
    }

    public static final int TYPE_IMAGE = 1, TYPE_VIDEO = 2, TYPE_INTERSTITIAL = 4, TYPE_REWARD = 8;

    public String adType;
    public InterstitialAdEventListener listener;
    public OnAdCanBeClosed onAdCanBeClosed;
    public boolean loaded, shown, closable;

    public InterstitialAd(Context context, String sdkKey, String adUnit, String adType) {
        super(context, sdkKey, adUnit);
        this.adType = adType;
    }

    public int getRequestType() {
        return TYPE_INTERSTITIAL;
    }

    @Override
    public Uri.Builder createUriBuilder(Context context) {
        return RequestManager.baseUrlBuilder(context, "ad", getRequestType());
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadSuccess(int creativeId) {
        if (getAd().getHTML() == null) {
            loadFailed("Invalid Ad response");
            return;
        }
        loaded = true;
        if (listener != null) listener.onAdLoadSuccess(getAd().rtbProviderId);
    }

    @Override
    public void loadFailed(String error) {
        loaded = false;
        if (listener != null) listener.onAdLoadFailure(error);
    }

    public boolean isReadyToShow() {
        return loaded && !shown;
    }

    public void show() {
        AdActivity.startActivity(context, this);
    }

    public View createView() {
        return new HtmlAdView(context, this);
    }

    public int getScreenOrientation() {
        return getAd() != null && getAd().orientation >= 0 ? getAd().orientation : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public void setOnAdCanBeClosed(OnAdCanBeClosed onAdCanBeClosed) {
        this.onAdCanBeClosed = onAdCanBeClosed;
    }

    public boolean canBeClosed() {
        return closable;
    }

    public boolean isShown() {
        return shown;
    }

    /** Marks the ad shown, counts the impression and starts the close delay. */
    public void adShow() {
        shown = true;
        trackImpression();
        if (listener != null) listener.onAdShow();
        int delay = getAd() != null ? getAd().closeDelay : 0;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                allowClose();
            }
        }, delay * 1000L);
    }

    public void allowClose() {
        closable = true;
        if (onAdCanBeClosed != null) onAdCanBeClosed.onAdCanBeClosed();
    }

    public void showFailed() {
        if (listener != null) listener.onAdShowFailed();
    }

    public void close() {
        if (listener != null) listener.onAdClose();
    }

    @Override
    public void click() {
        if (listener != null) listener.onAdClick();
    }

    @Override
    public void trackImpression() {
        Uri.Builder b = RequestManager.baseUrlBuilder(context, "impression", getRequestType());
        if (b != null && getAd() != null)
            RequestManager.getAsync(b.appendQueryParameter("creative_id", String.valueOf(getAd().creativeId)).build().toString(), null);
    }
}
