// Stand-in for the WelviTo SDK server on 127.0.0.1: app settings, RTB ads by type and size, and the event log (waterfall logs, impressions, VAST tracking).
package server.rtb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RtbServer {
    private final HttpServer http;
    private final Map<String, String> settings = new HashMap<>();
    private final List<JSONObject> ads = new ArrayList<>();
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public RtbServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address the app is pointed at (its "welvito.server" setting). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The settings answer for an app key: providers, queues, GDPR and so on. */
    public synchronized void putSettings(String appKey, JSONObject json) {
        settings.put(appKey, json.toString());
    }

    /**
     * An ad to sell: "type" is the request type (32 banner, 4 interstitial, 2 video, 8 reward,
     * 64 audio), optional "w"/"h" its size; the rest is the answer (html or vast, click_url, ...).
     */
    public synchronized void addAd(JSONObject ad) {
        ads.add(ad);
    }

    private synchronized String answer(String path, Map<String, String> q) {
        switch (path) {
            case "/settings":
                return settings.get(q.get("key"));
            case "/ad":
                for (JSONObject ad : ads) {
                    if (!String.valueOf(ad.optInt("type")).equals(q.get("type"))) continue;
                    if (q.containsKey("w") && ad.has("w") && !(ad.optString("w").equals(q.get("w")) && ad.optString("h").equals(q.get("h"))))
                        continue;
                    if ("0".equals(q.get("gdpr_consent")) && ad.optBoolean("personalized")) continue;
                    return ad.toString();
                }
                return null;
            default:
                events.add(path.substring(1) + (q.containsKey("event") ? ":" + q.get("event") : "") + " " + q);
                return "{}";
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        String body = answer(ex.getRequestURI().getPath(), q);
        if (body == null) {
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ad") ? 204 : 404, -1);
        } else {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        }
        ex.close();
    }
}
