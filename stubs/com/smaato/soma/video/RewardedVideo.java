// Stand-in for the Smaato SOMA SDK: com.smaato.soma.video.RewardedVideo; a placeholder video played through, or no ad when a test made "smaato" fail.
package com.smaato.soma.video;

import android.content.Context;

import com.smaato.soma.AdSettings;
import com.smaato.soma.internal.requests.settings.UserSettings;

import standin.AdNetworkStandIn;

public class RewardedVideo {
    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();
    private RewardedVideoListener listener;
    private boolean ready;

    public RewardedVideo(Context context) {
    }

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void asyncLoadNewBanner() {
        AdNetworkStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (AdNetworkStandIn.fails("smaato")) {
                    listener.onFailedToLoadAd();
                    return;
                }
                ready = true;
                listener.onReadyToShow();
            }
        });
    }

    public void show() {
        if (!ready || listener == null) return;
        ready = false;
        AdNetworkStandIn.shown.add("smaato");
        listener.onWillShow();
        listener.onRewardedVideoStarted();
        listener.onFirstQuartileCompleted();
        listener.onSecondQuartileCompleted();
        listener.onThirdQuartileCompleted();
        listener.onRewardedVideoCompleted();
        listener.onWillClose();
    }
}
