package co.welvito.ads.rtb;

/** An ad view that follows its host activity's pause and resume. */
public interface IAdView {
    void onResume();

    void onPause();
}
