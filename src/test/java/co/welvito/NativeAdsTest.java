package co.welvito;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import co.welvito.init.WelviTo;
import co.welvito.nativeads.MediaLayout;
import co.welvito.nativeads.NativeAd;
import co.welvito.nativeads.NativeAdView;
import co.welvito.nativeads.WelviToNative;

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

import java.util.ArrayList;
import java.util.List;

import server.rtb.RtbServer;
import standin.AdNetworkStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class NativeAdsTest {
    RtbServer server;
    Activity activity;
    final List<NativeAd> ads = new ArrayList<>();
    final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = WelviToTestSupport.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server.putSettings("app", WelviToTestSupport.settings("native", "facebook"));
        WelviTo.initializeSDK(activity, "app", WelviTo.MODULE_NATIVE);
        WelviToTestSupport.await(() -> WelviTo.getNativeAdsManager() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void load(int count) throws Exception {
        WelviTo.getNativeAdsManager().loadAd(activity, count, false, true, new WelviToNative.AdLoadListener() {
            public void onAdsLoaded(List<NativeAd> loaded) { ads.addAll(loaded); }
            public void onAdsFailed(String error) { errors.add(error); }
        });
        WelviToTestSupport.await(() -> !ads.isEmpty() || !errors.isEmpty());
    }

    @Test
    public void nativeAdFillsItsSlotAndTheViewLaysItOut() throws Exception {
        load(1);
        NativeAdView view = new NativeAdView(activity);
        TextView title = new TextView(activity), cta = new TextView(activity);
        MediaLayout media = new MediaLayout(activity);
        view.addView(media);
        view.addView(title);
        view.addView(cta);
        view.setTitleView(title);
        view.setCtaTextView(cta);
        view.setMediaLayout(media);
        view.setNativeAd(ads.get(0));
        activity.setContentView(view);
        assertEquals("Facebook native ad", ads.get(0).getTitle());
        assertEquals(2, media.getChildCount());
        Screens.show("native_ad_view", view);
    }

    @Test
    public void failingNetworkLeavesTheSlotEmptyWithItsError() throws Exception {
        AdNetworkStandIn.fail("facebook");
        load(2);
        assertEquals("[No Fill]", errors.toString());
    }
}
