package co.welvito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import co.welvito.adbanner.BannerAdContainer;

import com.galnorix.vmp.Screens;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.WelviToAdapterConfiguration;
import com.mopub.mobileads.WelviToCustomEventRewardedVideo;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.WelviToCustomEvent;
import com.google.android.gms.ads.mediation.customevent.AdMobCustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.WelviToCustomEventBanner;
import com.google.android.gms.ads.reward.RewardItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.rtb.RtbServer;

/** The WelviTo SDK as AdMob and MoPub mediate it: their rewarded, interstitial and banner adapters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationAdaptersTest {
    RtbServer server;
    Activity activity;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = WelviToTestSupport.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rewardOfAWelviToAdReachesAdMob() throws Exception {
        server.putSettings("app", WelviToTestSupport.settings("reward", "facebook")
                .put("reward", new JSONObject().put("name", "coins").put("value", "5")));
        WelviToCustomEvent adapter = new WelviToCustomEvent();
        Bundle params = new Bundle();
        params.putString("appId", "app");
        adapter.initialize(activity, new InitializationCompleteCallback() {
            public void onInitializationSucceeded() { events.add("init"); }
            public void onInitializationFailed(String error) { events.add("init failed " + error); }
        }, List.of(new MediationConfiguration(AdFormat.REWARDED, params)));
        WelviToTestSupport.await(() -> co.welvito.init.WelviTo.isAvailableAd("reward"));

        adapter.loadRewardedAd(null, new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
            public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) {
                events.add("loaded");
                return new MediationRewardedAdCallback() {
                    public void onAdOpened() { events.add("opened"); }
                    public void onVideoStart() { }
                    public void reportAdImpression() { }
                    public void reportAdClicked() { }
                    public void onAdClosed() { events.add("closed"); }
                    public void onAdFailedToShow(String error) { events.add("show failed"); }
                    public void onUserEarnedReward(RewardItem reward) { events.add("reward " + reward.getAmount() + " " + reward.getType()); }
                };
            }

            public void onFailure(String error) { events.add("load failed " + error); }
        });
        adapter.showAd(activity);
        assertEquals("[init, loaded, opened, reward 5 coins, closed]", events.toString());
    }

    @Test
    public void adMobRewardedAdapterReportsAFailedStart() throws Exception {
        Bundle params = new Bundle();
        params.putString("appId", "unknown");
        new WelviToCustomEvent().initialize(activity, new InitializationCompleteCallback() {
            public void onInitializationSucceeded() { events.add("init"); }
            public void onInitializationFailed(String error) { events.add("init failed " + error); }
        }, List.of(new MediationConfiguration(AdFormat.REWARDED, params)));
        WelviToTestSupport.await(() -> !events.isEmpty());
        assertEquals("[init failed WelviTo SDK initialization failed]", events.toString());
    }

    @Test
    public void aRewardedLoadFailureDoesNotReachTheInterstitialsHost() throws Exception {
        server.putSettings("app", WelviToTestSupport.settings("interstitial", "facebook"));
        new AdMobCustomEventInterstitial().requestInterstitialAd(activity, new CustomEventInterstitialListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
            public void onAdOpened() { }
            public void onAdClicked() { }
            public void onAdClosed() { }
            public void onAdLeftApplication() { }
        }, "{\"appId\":\"app\",\"modules\":\"Interstitial,Rewarded\"}", null, null);
        WelviToTestSupport.await(() -> events.contains("loaded"));
        assertEquals("[loaded]", events.toString());
    }

    @Test
    public void adMobBannerGetsTheContainerOnceABannerShows() throws Exception {
        server.putSettings("app", WelviToTestSupport.settings("banner", "facebook"));
        WelviToCustomEventBanner customEvent = new WelviToCustomEventBanner();
        final View[] shown = new View[1];
        customEvent.requestBannerAd(activity, new CustomEventBannerListener() {
            public void onAdLoaded(View view) { shown[0] = view; }
            public void onAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
            public void onAdClicked() { }
            public void onAdOpened() { }
            public void onAdClosed() { }
            public void onAdLeftApplication() { }
        }, "{\"appId\":\"app\",\"modules\":\"Banner\"}", AdSize.BANNER, null, null);
        WelviToTestSupport.await(() -> shown[0] != null);
        assertTrue(shown[0] instanceof BannerAdContainer);
        activity.setContentView(shown[0]);
        assertTrue(Screens.texts(shown[0]).contains("Facebook banner ad"));
    }

    @Test
    public void moPubRewardedVideoReportsTheRewardOfTheSettings() throws Exception {
        server.putSettings("app", WelviToTestSupport.settings("reward", "facebook")
                .put("reward", new JSONObject().put("name", "coins").put("value", "5")));
        MoPubRewardedVideoManager.events.clear();
        WelviToCustomEventRewardedVideo video = new WelviToCustomEventRewardedVideo();
        java.util.Map<String, String> serverExtras = java.util.Map.of("appId", "app", "modules", "Rewarded");
        assertEquals(false, video.checkAndInitializeSdk(activity, java.util.Map.of(), serverExtras));
        WelviToTestSupport.await(() -> MoPubRewardedVideoManager.events.contains("loaded welvito"));
        video.showVideo();
        assertEquals("[loaded welvito, started welvito, completed coins 5 welvito, closed welvito]",
                MoPubRewardedVideoManager.events.toString());
    }

    @Test
    public void moPubNetworkInitializationReportsItsEnd() {
        new WelviToAdapterConfiguration().initializeNetwork(activity, java.util.Map.of(),
                (configuration, code) -> events.add(configuration.getSimpleName() + " " + code));
        assertEquals("[WelviToAdapterConfiguration ADAPTER_INITIALIZATION_SUCCESS]", events.toString());
    }
}
