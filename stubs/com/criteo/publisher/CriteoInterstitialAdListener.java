// Stand-in for the Criteo Publisher SDK: com.criteo.publisher.CriteoInterstitialAdListener.
package com.criteo.publisher;

public interface CriteoInterstitialAdListener {
    void onAdReceived();

    void onAdFailedToReceive(CriteoErrorCode code);

    void onAdLeftApplication();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
