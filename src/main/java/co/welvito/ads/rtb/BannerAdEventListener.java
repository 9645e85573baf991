package co.welvito.ads.rtb;

public interface BannerAdEventListener {
    void onAdLoad(int creativeId);

    void onAdFailedToLoad(String error);

    void onAdClicked();
}
