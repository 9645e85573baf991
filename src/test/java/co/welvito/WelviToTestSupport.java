package co.welvito;

import android.os.Looper;

import co.welvito.init.WelviTo;

import org.json.JSONObject;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import server.rtb.RtbServer;
import standin.AdNetworkStandIn;

/** Starts the SDK server stand-in for a test and waits for the SDK's background answers. */
public final class WelviToTestSupport {
    public static RtbServer start() throws Exception {
        RtbServer server = new RtbServer();
        System.setProperty("welvito.server", server.url());
        WelviTo.welviToContext = null;
        co.welvito.interstitialads.WelviToListenerAdapter.instance = null;
        AdNetworkStandIn.reset();
        return server;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Settings of one ad type: each named provider with its id, in queue order. */
    public static JSONObject settings(String adType, String... providers) throws Exception {
        JSONObject ps = new JSONObject();
        org.json.JSONArray queue = new org.json.JSONArray();
        for (int i = 0; i < providers.length; i++) {
            ps.put(providers[i], new JSONObject().put(adType, new JSONObject().put("id", String.valueOf(i + 1))
                    .put("app_id", providers[i] + "-unit").put("app_key", providers[i] + "-key").put("options", "unit-" + i)));
            queue.put(providers[i]);
        }
        return new JSONObject().put("providers", ps).put("queues", new JSONObject().put(adType, queue));
    }
}
