/*
 * Adds a rewarded path on top of the base AdColony provider. Construction, the installation check
 * and initialization are delegated to the parent, and init then registers a global AdColony reward
 * listener that reports rewardComplete.
 */
package co.welvito.interstitialads.rewarded;

import android.app.Activity;

import co.welvito.common.AdProviderDTO;
import co.welvito.interstitialads.InterstitialAdsManager;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

import java.util.Map;

public final class ProviderAdColony extends co.welvito.interstitialads.ProviderAdColony {

    public ProviderAdColony(String id, Map<String, AdProviderDTO> settings, InterstitialAdsManager interstitialAdsManager) {
        super(id, settings, interstitialAdsManager);
    }

    public static boolean isProviderInstalled() {
        return co.welvito.interstitialads.ProviderAdColony.isProviderInstalled();
    }

    @Override
    public void init(Activity activity, String scope) {
        super.init(activity, scope);
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                // Unsuccessful rewards are ignored, so nothing at all is reported for them.
                if (adColonyReward.success()) {
                    rewardComplete();
                }
            }
        });
    }
}
