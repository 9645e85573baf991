// Stand-in support shared by the ad SDK stand-ins: the placeholder ad view, and the switch by which a test makes a network fail.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public final class AdNetworkStandIn {
    public static final Set<String> failing = new HashSet<>();
    public static final Set<String> shown = new HashSet<>();

    /** A test's own call: every later load of this network fails (no fill). */
    public static void fail(String network) {
        failing.add(network);
    }

    public static void reset() {
        failing.clear();
        shown.clear();
    }

    public static boolean fails(String network) {
        return failing.contains(network);
    }

    /** Runs an SDK callback later on the main thread, as the real SDKs do. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The placeholder ad: a view with a label naming the network and the kind of ad. */
    public static TextView placeholder(Context context, String network, String kind) {
        TextView v = new TextView(context);
        v.setText(network + " " + kind + " ad");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.BLACK);
        v.setBackgroundColor(Color.rgb(200, 230, 201));
        return v;
    }
}
