// Stand-in for the Bigo Ads SDK: sg.bigo.ads.BigoAdSdk.
package sg.bigo.ads;

import android.content.Context;

import sg.bigo.ads.api.AdConfig;
import standin.AdNetworkStandIn;

public final class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    static AdConfig config;

    public static boolean isInitialized() {
        return config != null;
    }

    public static void initialize(Context context, final AdConfig adConfig, final InitListener listener) {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                config = adConfig;
                listener.onInitialized();
            }
        });
    }
}
