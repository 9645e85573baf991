package co.welvito.adbanner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Test mode: instead of a network banner the container shows a label telling the SDK's state. */
public class BannerAdTest {
    public final Context context;

    public BannerAdTest(Context context) {
        this.context = context;
    }

    public void createBanner(BannerAdContainer bac, boolean waterFallInitialized, boolean moderated) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.rgb(255, 236, 179));
        label.setTextColor(Color.BLACK);
        label.setText("WelviTo test banner\nwaterfall: " + (waterFallInitialized ? "ready" : "not ready")
                + ", app: " + (moderated ? "moderated" : "not moderated"));
        bac.addView(label);
        bac.notifyBannerLoad();
    }
}
