package defpackage;

import co.welvito.init.WelviTo;
import co.welvito.interstitialads.rewarded.RewardedAdValues;

import com.google.android.gms.ads.mediation.WelviToCustomEvent;
import com.google.android.gms.ads.reward.RewardItem;

/** The reward AdMob hands on when a WelviTo rewarded ad completes: the reward the settings name. */
public final class RewardEarnedEvent implements RewardItem {
    private final WelviToCustomEvent source;

    public RewardEarnedEvent(WelviToCustomEvent source) {
        this.source = source;
    }

    @Override
    public String getType() {
        return WelviTo.getRewardedAdValues().getName();
    }

    @Override
    public int getAmount() {
        RewardedAdValues values = WelviTo.getRewardedAdValues();
        return Integer.parseInt(values.getValue());
    }
}
