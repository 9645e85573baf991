package co.welvito.ads.rtb;

public interface AudioAdEventListener {
    void onAudioAdLoad();

    void onAudioAdFailed(String error);

    void onAudioAdStart();

    void onAudioAdComplete();

    void onAudioAdPlaybackInfo(int duration, int position);

    void onAudioAdSkipAllow(boolean allow);
}
