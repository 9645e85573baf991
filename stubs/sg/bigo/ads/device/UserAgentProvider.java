// Stand-in for the Bigo Ads SDK: sg.bigo.ads.device.UserAgentProvider.
package sg.bigo.ads.device;

import android.content.Context;

public final class UserAgentProvider {
    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent", "Android");
    }
}
