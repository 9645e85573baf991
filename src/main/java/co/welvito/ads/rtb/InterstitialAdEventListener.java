package co.welvito.ads.rtb;

/** Events of a full-screen RTB or in-house ad. */
public interface InterstitialAdEventListener {
    void onAdLoadSuccess(int rtbProviderId);

    void onAdLoadFailure(String error);

    void onAdShow();

    void onAdClick();

    void onAdShowFailed();

    void onAdRewardComplete();

    void onAdClose();
}
