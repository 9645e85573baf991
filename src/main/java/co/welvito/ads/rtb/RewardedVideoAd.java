package co.welvito.ads.rtb;

import android.content.Context;

/** A VAST video ad whose completion earns the user the reward. */
public class RewardedVideoAd extends VideoAd {

    public RewardedVideoAd(Context context, String sdkKey, String adUnit) {
        super(context, sdkKey, adUnit);
        adType = "reward";
    }

    @Override
    public int getRequestType() {
        return TYPE_REWARD;
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) listener.onAdRewardComplete();
        super.onVideoComplete();
    }
}
