// Stand-in for the MoPub SDK: com.mopub.mobileads.MoPubRewardedVideoManager; it keeps the events custom events report, in order.
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.ArrayList;
import java.util.List;

public final class MoPubRewardedVideoManager {
    public static final List<String> events = new ArrayList<>();

    private static void add(String event, String adNetworkId) {
        events.add(event + " " + adNetworkId);
    }

    public static void onRewardedVideoLoadSuccess(Class<? extends CustomEventRewardedVideo> c, String id) {
        add("loaded", id);
    }

    public static void onRewardedVideoLoadFailure(Class<? extends CustomEventRewardedVideo> c, String id, MoPubErrorCode code) {
        add("load failed " + code, id);
    }

    public static void onRewardedVideoStarted(Class<? extends CustomEventRewardedVideo> c, String id) {
        add("started", id);
    }

    public static void onRewardedVideoPlaybackError(Class<? extends CustomEventRewardedVideo> c, String id, MoPubErrorCode code) {
        add("playback error " + code, id);
    }

    public static void onRewardedVideoClicked(Class<? extends CustomEventRewardedVideo> c, String id) {
        add("clicked", id);
    }

    public static void onRewardedVideoCompleted(Class<? extends CustomEventRewardedVideo> c, String id, MoPubReward reward) {
        add("completed " + reward.getLabel() + " " + reward.getAmount(), id);
    }

    public static void onRewardedVideoClosed(Class<? extends CustomEventRewardedVideo> c, String id) {
        add("closed", id);
    }
}
