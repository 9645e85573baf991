package co.welvito.requests;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import co.welvito.logger.AdsATALog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP requests of the SDK. The server's address is a setting: the system property
 * "welvito.server" (scheme://host:port); without it no request is made.
 */
public final class RequestManager {

    public interface Callback {
        /** Called on the main looper; code is the HTTP status or -1, body may be null. */
        void onResponse(int code, String body);
    }

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static String getServerUrl() {
        return System.getProperty("welvito.server");
    }

    /**
     * Base URL of an endpoint with the request type (the SDK module flag of the ad) and the app
     * package; null when no server is set.
     */
    public static Uri.Builder baseUrlBuilder(Context context, String path, int type) {
        String server = getServerUrl();
        if (server == null) return null;
        Uri.Builder b = Uri.parse(server).buildUpon().appendPath(path);
        if (type != 0) b.appendQueryParameter("type", String.valueOf(type));
        if (context != null) b.appendQueryParameter("bundle", context.getPackageName());
        return b;
    }

    public static void getAsync(final String url, final Callback callback) {
        if (url == null) {
            if (callback != null) callback.onResponse(-1, null);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String body = null;
                HttpURLConnection c = null;
                try {
                    c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    code = c.getResponseCode();
                    InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                    if (in != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        int n;
                        try {
                            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                        } finally {
                            in.close();
                        }
                        body = out.toString("UTF-8");
                    }
                } catch (Exception e) {
                    AdsATALog.e("Request failed: " + e.getMessage());
                } finally {
                    if (c != null) c.disconnect();
                }
                if (callback != null) {
                    final int fCode = code;
                    final String fBody = body;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(fCode, fBody);
                        }
                    });
                }
            }
        });
    }
}
