// Stand-in for the Ogury (Presage) SDK: io.presage.interstitial.optinvideo.PresageOptinVideo; a placeholder rewarded video.
package io.presage.interstitial.optinvideo;

import android.content.Context;

import io.presage.common.AdConfig;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.PresageInterstitial;

public class PresageOptinVideo extends PresageInterstitial {
    public PresageOptinVideo(Context context, AdConfig config) {
        super(context);
    }

    public void setOptinVideoCallback(PresageOptinVideoCallback callback) {
        setInterstitialCallback(callback);
    }

    @Override
    protected void played() {
        ((PresageOptinVideoCallback) callback).onAdRewarded(new RewardItem("reward", "1"));
    }
}
