// Stand-in for the Smaato SOMA SDK: com.smaato.soma.nativead.NativeAd; loads placeholder assets, or no ad when a test made "smaato" fail.
package com.smaato.soma.nativead;

import android.content.Context;

import com.smaato.soma.AdSettings;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.internal.nativead.BannerNativeAd;
import com.smaato.soma.internal.requests.settings.UserSettings;

import standin.AdNetworkStandIn;

public class NativeAd {
    public interface NativeAdListener {
        void onAdResponse(BannerNativeAd ad);

        void onError(ErrorCode code, String message);
    }

    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();

    public NativeAd(Context context) {
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void asyncLoadPlainNativeAd(boolean title, boolean text, boolean icon, boolean image, final NativeAdListener listener) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (AdNetworkStandIn.fails("smaato")) listener.onError(ErrorCode.NO_AD_AVAILABLE, "No ad available");
                else listener.onAdResponse(new BannerNativeAd());
            }
        });
    }
}
