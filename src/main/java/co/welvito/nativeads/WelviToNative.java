package co.welvito.nativeads;

import android.content.Context;

import co.welvito.common.AdProviderDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads native ads for a list's ad slots: asks the providers of the "native" queue in order, each
 * for the slots still empty, until all count slots are filled or the queue is used up.
 */
public final class WelviToNative {

    public interface AdLoadListener {
        void onAdsLoaded(List<NativeAd> ads);

        void onAdsFailed(String error);
    }

    public static void loadAd(final NativeAdsManager manager, final Context context, final int count,
                              boolean loadVideo, boolean loadImage, final AdLoadListener listener) {
        if (!manager.isInitialized()) {
            listener.onAdsFailed("Native ads are not initialized");
            return;
        }
        new Object() {
            final List<NativeAd> ads = new ArrayList<>();
            int index = 0;
            String lastError = "No Fill";

            void next() {
                List<String> queue = manager.getProviderQueue();
                while (ads.size() < count && index < queue.size()) {
                    Map<String, AdProviderDTO> settings = manager.getWelviToContext().getProvider(queue.get(index++));
                    AdProviderDTO dto = settings != null ? settings.get("native") : null;
                    if (dto == null) continue;
                    NativeAdProvider p = manager.getProvider(context, dto, new NativeAdProvider.OnAdLoadListener() {
                        boolean done;

                        @Override
                        public void onLoadAdSuccess(List<NativeAd> loaded, NativeAdProvider provider) {
                            if (done) return;
                            done = true;
                            for (NativeAd ad : loaded) if (ads.size() < count) ads.add(ad);
                            next();
                        }

                        @Override
                        public void onLoadAdFailed(String error, NativeAdProvider provider) {
                            if (done) return;
                            done = true;
                            lastError = error;
                            next();
                        }
                    });
                    if (p == null || android.os.Build.VERSION.SDK_INT < p.getMinAndroidApiVer()) continue;
                    p.loadAd(count - ads.size());
                    return;
                }
                if (ads.isEmpty()) {
                    manager.notifyNativeLoadFail(lastError);
                    listener.onAdsFailed(lastError);
                } else {
                    manager.notifyNativeLoad();
                    listener.onAdsLoaded(ads);
                }
            }
        }.next();
    }
}
