/*
 * Makes the RTB request for a banner and passes the results on. createUriBuilder adds a width and
 * height that are snapped to one of two fixed formats. Load success or failure goes to the
 * registered listener, which is normally a BannerAdView. click and trackImpression do nothing
 * here.
 */
package co.welvito.ads.rtb;

import android.content.Context;
import android.net.Uri;

import co.welvito.init.WelviTo;
import co.welvito.requests.RequestManager;

public class BannerAd extends RTBAd {
    public BannerAdEventListener mBannerAdEventListener;
    public BannerAdView.BannerSize mBannerSize;

    public BannerAd(Context context, String sdkKey, String adUnit) {
        super(context, sdkKey, adUnit);
    }

    @Override
    public Uri.Builder createUriBuilder(Context context) {
        Uri.Builder b = RequestManager.baseUrlBuilder(context, "ad", WelviTo.MODULE_BANNER);

        String width;
        String height;

        // Any height of 250 or more asks for 300x250; every other height asks for 320x50, so
        // 320x100 asks for 320x50. setSize must be called before the request is built, because
        // mBannerSize is read without a null check.
        if (mBannerSize.height >= 250) {
            width = "300";
            height = "250";
        } else {
            width = "320";
            height = "50";
        }

        b.appendQueryParameter("w", width);
        b.appendQueryParameter("h", height);

        return b;
    }

    @Override
    public void click() {

    }

    @Override
    public void loadFailed(String error) {
        // The listener is optional; without one, results are dropped.
        if (mBannerAdEventListener != null) {
            mBannerAdEventListener.onAdFailedToLoad(error);
        }
    }

    @Override
    public void loadSuccess(int creativeId) {
        if (mBannerAdEventListener != null) {
            mBannerAdEventListener.onAdLoad(creativeId);
        }
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        mBannerAdEventListener = listener;
    }

    public void setSize(BannerAdView.BannerSize size) {
        mBannerSize = size;
    }

    @Override
    public void trackImpression() {

    }
}
