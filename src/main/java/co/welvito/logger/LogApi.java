package co.welvito.logger;

import android.net.Uri;

import co.welvito.common.WelviToContext;
import co.welvito.requests.RequestManager;

/**
 * Reports waterfall events (load, fail, click, crash) of one ad type to the SDK server's "log"
 * endpoint, one GET a call, sent in the background.
 */
public class LogApi {
    public WelviToContext welviToContext;
    public String adType;

    public LogApi(WelviToContext welviToContext, String adType) {
        this.welviToContext = welviToContext;
        this.adType = adType;
    }

    public void send(boolean loaded, boolean clicked, int index, int providerId, int rtbProviderId, int code, String message) {
        send(welviToContext, adType, loaded, clicked, index, providerId, rtbProviderId, code, message, null);
    }

    public void send(boolean loaded, boolean clicked, int index, int providerId, int rtbProviderId, String message, int code, String extra, String suffix) {
        send(welviToContext, adType, loaded, clicked, index, providerId, rtbProviderId, code, message, suffix);
    }

    public static void send(WelviToContext welviToContext, String adType, boolean loaded, boolean clicked, int index,
                            int providerId, int rtbProviderId, int code, String message, String suffix) {
        if (welviToContext == null || welviToContext.getContext() == null) return;
        Uri.Builder b = RequestManager.baseUrlBuilder(welviToContext.getContext(), "log", 0);
        if (b == null) return;
        b.appendQueryParameter("key", welviToContext.getSdkKey())
                .appendQueryParameter("ad_type", adType + (suffix != null ? suffix : ""))
                .appendQueryParameter("loaded", loaded ? "1" : "0")
                .appendQueryParameter("clicked", clicked ? "1" : "0")
                .appendQueryParameter("index", String.valueOf(index))
                .appendQueryParameter("provider", String.valueOf(providerId))
                .appendQueryParameter("rtb_provider", String.valueOf(rtbProviderId))
                .appendQueryParameter("code", String.valueOf(code));
        if (message != null) b.appendQueryParameter("message", message);
        RequestManager.getAsync(b.build().toString(), null);
    }
}
