// Stand-in for the Smaato SOMA SDK: com.smaato.soma.video.RewardedVideoListener.
package com.smaato.soma.video;

public interface RewardedVideoListener {
    void onReadyToShow();

    void onFailedToLoadAd();

    void onWillShow();

    void onWillOpenLandingPage();

    void onWillClose();

    void onRewardedVideoStarted();

    void onFirstQuartileCompleted();

    void onSecondQuartileCompleted();

    void onThirdQuartileCompleted();

    void onRewardedVideoCompleted();
}
