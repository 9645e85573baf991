package co.welvito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import co.welvito.adbanner.BannerAdContainer;
import co.welvito.adbanner.BannerListener;
import co.welvito.init.WelviTo;

import com.galnorix.vmp.Screens;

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
public class BannerWaterfallTest {
    RtbServer server;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = WelviToTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    BannerAdContainer banner(String... queue) throws Exception {
        server.putSettings("app", WelviToTestSupport.settings("banner", queue));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WelviTo.initializeSDK(activity, "app", WelviTo.MODULE_BANNER);
        BannerAdContainer container = new BannerAdContainer(activity);
        container.setBannerListener(new BannerListener() {
            public void onBannerLoad() { events.add("load"); }
            public void onBannerFailedToLoad() { events.add("failed"); }
            public void onBannerFailedToLoadProvider(String provider) { events.add("failed " + provider); }
            public void onBannerClicked() { events.add("click"); }
        });
        activity.setContentView(container);
        return container;
    }

    @Test
    public void failingProviderHandsOnToTheNextAndTheBannerShows() throws Exception {
        AdNetworkStandIn.fail("admob");
        BannerAdContainer container = banner("admob", "facebook");
        WelviToTestSupport.await(() -> events.contains("load"));
        assertEquals("[failed admob, load]", events.toString());
        assertEquals("facebook", container.manager.lastLoadedProvider);
        assertTrue(Screens.texts(container).contains("Facebook banner ad"));
        Screens.show("banner_container", container);
        WelviToTestSupport.await(() -> server.events.stream().anyMatch(e -> e.startsWith("log") && e.contains("provider=2") && e.contains("loaded=1")));
    }

    @Test
    public void whenEveryProviderFailsTheContainerIsToldOnce() throws Exception {
        AdNetworkStandIn.fail("admob");
        AdNetworkStandIn.fail("facebook");
        BannerAdContainer container = banner("admob", "facebook");
        WelviToTestSupport.await(() -> events.contains("failed"));
        // one pass over the queue, then the container hears of the failure; the waterfall goes on
        assertEquals("[failed admob, failed facebook, failed]", events.subList(0, 3).toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void refreshIntervalIsClampedAndZeroTurnsRefreshOff() throws Exception {
        BannerAdContainer container = banner("facebook");
        container.setRefreshInterval(10);
        assertEquals(25, container.getRefreshInterval());
        container.setRefreshInterval(300);
        assertEquals(120, container.getRefreshInterval());
        container.setRefreshInterval(0);
        assertEquals(false, container.isAutoRefreshAd);
    }
}
