package co.welvito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import co.welvito.ads.rtb.AdActivity;
import co.welvito.ads.rtb.AudioAd;
import co.welvito.ads.rtb.AudioAdEventListener;
import co.welvito.ads.rtb.BannerAdEventListener;
import co.welvito.ads.rtb.BannerAdView;
import co.welvito.common.GDPRUserConsent;
import co.welvito.init.WelviTo;
import co.welvito.interstitialads.SingleListenerAdapterBase;
import co.welvito.interstitialads.WelviToListenerAdapter;

import com.galnorix.vmp.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.rtb.RtbServer;
import standin.AdNetworkStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class InterstitialAndRtbTest {
    RtbServer server;
    Activity activity;
    final List<String> events = new ArrayList<>();
    // held here: the SDK's adapter keeps its listeners weakly
    final SingleListenerAdapterBase.OnSingleListenerLoadEvents loadEvents = new SingleListenerAdapterBase.OnSingleListenerLoadEvents() {
        public void onLoadSuccess() { events.add("loaded"); }
        public void onLoadFail(String error) { events.add("load failed"); }
    };
    final SingleListenerAdapterBase.OnSingleListenerShowEvents showEvents = new SingleListenerAdapterBase.OnSingleListenerShowEvents() {
        public void onStart() { events.add("start"); }
        public void onClick() { events.add("click"); }
        public void onRewardComplete() { events.add("reward"); }
        public void onClose() { events.add("close"); }
        public void onShowFailed() { events.add("show failed"); }
    };

    @Before
    public void setUp() throws Exception {
        server = WelviToTestSupport.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    WelviToListenerAdapter startSdk(int modules) throws Exception {
        JSONObject s = WelviToTestSupport.settings("interstitial", "welvito", "admob");
        JSONObject reward = WelviToTestSupport.settings("reward", "facebook");
        s.getJSONObject("providers").put("facebook", reward.getJSONObject("providers").getJSONObject("facebook"));
        s.getJSONObject("queues").put("reward", reward.getJSONObject("queues").getJSONArray("reward"));
        server.putSettings("app", s);
        WelviToListenerAdapter adapter = SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class);
        adapter.addLoadEventsListener(loadEvents);
        WelviTo.setInterstitialListener(adapter);
        WelviTo.initializeSDK(activity, "app", modules);
        return adapter;
    }

    @Test
    public void rtbInterstitialShowsInAdActivityAndRewardReachesItsCaller() throws Exception {
        server.addAd(new JSONObject().put("type", 4).put("creative_id", 7).put("rtb_provider_id", 3)
                .put("html", "<div>RTB interstitial</div>").put("close_delay", 1));
        WelviToListenerAdapter adapter = startSdk(WelviTo.MODULE_INTERSTITIAL | WelviTo.MODULE_REWARDED);
        WelviToTestSupport.await(() -> WelviTo.isAvailableAd("interstitial") && WelviTo.isAvailableAd("reward"));

        adapter.show(showEvents);
        WelviTo.showInterstitialAd();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        ad.onBackPressed(); // not yet closable: the close delay has not passed
        assertTrue(!ad.isFinishing() && ad.mBtnClose.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, ad.mBtnClose.getVisibility());
        Screens.show("ad_activity", ad.mViewContainer);
        ad.mBtnClose.performClick();
        assertTrue(ad.isFinishing());
        WelviToTestSupport.await(() -> server.events.stream().anyMatch(e -> e.startsWith("impression") && e.contains("creative_id=7")));

        adapter.show(showEvents);
        WelviTo.showInterstitialAd("reward");
        assertTrue(events.contains("loaded"));
        events.removeIf("loaded"::equals);
        assertEquals("[start, close, start, reward, close]", events.toString());
        assertTrue(AdNetworkStandIn.shown.contains("facebook"));
    }

    @Test
    public void withNoRtbAdTheWaterfallFallsToTheNextNetwork() throws Exception {
        startSdk(WelviTo.MODULE_INTERSTITIAL);
        WelviToTestSupport.await(() -> WelviTo.isAvailableAd("interstitial"));
        WelviToListenerAdapter.instance.show(showEvents);
        WelviTo.showInterstitialAd();
        assertTrue(AdNetworkStandIn.shown.contains("admob"));
        assertEquals("[loaded, start, close]", events.toString());
    }

    @Test
    public void rtbBannerAndAudioAdLoadAndReportTheirEvents() throws Exception {
        String url = server.url();
        server.addAd(new JSONObject().put("type", 32).put("w", "320").put("h", "50").put("creative_id", 11).put("html", "<b>RTB banner</b>"));
        server.addAd(new JSONObject().put("type", 64).put("creative_id", 12).put("vast",
                "<VAST><Ad><InLine><Impression>" + url + "/track?event=impression</Impression><Creatives><Creative><Linear>"
                        + "<TrackingEvents><Tracking event=\"start\">" + url + "/track?event=start</Tracking>"
                        + "<Tracking event=\"complete\">" + url + "/track?event=complete</Tracking></TrackingEvents>"
                        + "<MediaFiles><MediaFile type=\"audio/mp3\">" + url + "/media/ad.mp3</MediaFile></MediaFiles>"
                        + "</Linear></Creative></Creatives></InLine></Ad></VAST>"));
        BannerAdView banner = new BannerAdView(activity);
        banner.setKey("app", "unit");
        banner.setBannerAdEventListener(new BannerAdEventListener() {
            public void onAdLoad(int creativeId) { events.add("banner " + creativeId); }
            public void onAdFailedToLoad(String error) { events.add("banner failed"); }
            public void onAdClicked() { events.add("banner click"); }
        });
        banner.load();

        WelviTo.getWelviToContext().setContext(activity);
        WelviTo.getWelviToContext().sdkKey = "app";
        AudioAd audio = new AudioAd(WelviTo.getWelviToContext(), "audio-unit");
        audio.setAudioAdEventListener(new AudioAdEventListener() {
            public void onAudioAdLoad() { events.add("audio loaded"); }
            public void onAudioAdFailed(String error) { events.add("audio failed " + error); }
            public void onAudioAdStart() { events.add("audio start"); }
            public void onAudioAdComplete() { events.add("audio complete"); }
            public void onAudioAdPlaybackInfo(int duration, int position) { }
            public void onAudioAdSkipAllow(boolean allow) { }
        });
        audio.load();
        WelviToTestSupport.await(() -> events.contains("banner 11") && events.contains("audio loaded"));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "/media/ad.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        audio.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        audio.mAudioTimer = null;
        WelviToTestSupport.await(() -> server.events.stream().filter(e -> e.startsWith("track:")).count() == 2);
        assertTrue(events.containsAll(List.of("audio start", "audio complete")));
    }

    @Test
    public void keptGdprRefusalReachesTheRtbRequest() throws Exception {
        WelviTo.setGdprUserConsent(activity, GDPRUserConsent.NOT_CONSENT);
        WelviTo.welviToContext = null;
        server.addAd(new JSONObject().put("type", 4).put("personalized", true).put("html", "<div>personalized</div>"));
        JSONObject s = WelviToTestSupport.settings("interstitial", "welvito", "admob").put("gdpr", true);
        server.putSettings("app", s);
        WelviTo.initializeSDK(activity, "app", WelviTo.MODULE_INTERSTITIAL);
        WelviToTestSupport.await(() -> WelviTo.isAvailableAd("interstitial"));
        assertEquals(GDPRUserConsent.NOT_CONSENT, WelviTo.getWelviToContext().getGdprUserConsent());
        WelviTo.showInterstitialAd();
        assertTrue(AdNetworkStandIn.shown.contains("admob"));
    }

    @Test
    public void rtbRewardedVideoPlaysInAdActivityAndRewardsAtTheEnd() throws Exception {
        String url = server.url();
        server.addAd(new JSONObject().put("type", 8).put("creative_id", 21).put("vast",
                "<VAST><Ad><InLine><Impression>" + url + "/track?event=impression</Impression><Creatives><Creative><Linear>"
                        + "<MediaFiles><MediaFile type=\"video/mp4\">" + url + "/media/ad.mp4</MediaFile></MediaFiles>"
                        + "</Linear></Creative></Creatives></InLine></Ad></VAST>"));
        server.putSettings("app", WelviToTestSupport.settings("reward", "welvito"));
        WelviToListenerAdapter adapter = SingleListenerAdapterBase.getInstance(WelviToListenerAdapter.class);
        WelviTo.setInterstitialListener(adapter);
        WelviTo.initializeSDK(activity, "app", WelviTo.MODULE_REWARDED);
        WelviToTestSupport.await(() -> WelviTo.isAvailableAd("reward"));

        adapter.show(showEvents);
        WelviTo.showInterstitialAd("reward");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, ad.mBtnClose.getVisibility());
        shadowOf((android.widget.VideoView) ad.mView).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ad.mBtnClose.getVisibility());
        ad.mBtnClose.performClick();
        assertEquals("[start, reward, close]", events.toString());
    }
}
