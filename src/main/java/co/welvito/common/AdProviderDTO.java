package co.welvito.common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One provider's settings for one ad type, as the SDK server sends them: ids and keys, zones
 * (placement name to zone id), options (the RTB ad unit) and per-size banner keys.
 */
public class AdProviderDTO {

    public static class BannerSize {
        public String size;
        public String appId;
        public String appKey;

        public BannerSize(String size, String appId, String appKey) {
            this.size = size;
            this.appId = appId;
            this.appKey = appKey;
        }

        public String getSize() {
            return size;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }
    }

    public String providerId;
    public String providerName;
    public String appId;
    public String appKey;
    public String options;
    public Map<String, String> zones = new HashMap<>();
    public Map<String, BannerSize> banners = new HashMap<>();

    public static AdProviderDTO fromJson(String name, JSONObject o) {
        AdProviderDTO d = new AdProviderDTO();
        d.providerName = name;
        d.providerId = o.optString("id", "0");
        d.appId = o.optString("app_id", null);
        d.appKey = o.optString("app_key", null);
        d.options = o.optString("options", null);
        JSONObject zones = o.optJSONObject("zones");
        if (zones != null) {
            for (Iterator<String> it = zones.keys(); it.hasNext(); ) {
                String k = it.next();
                d.zones.put(k, zones.optString(k));
            }
        }
        JSONArray banners = o.optJSONArray("banners");
        if (banners != null) {
            for (int i = 0; i < banners.length(); i++) {
                JSONObject b = banners.optJSONObject(i);
                d.banners.put(b.optString("size"), new BannerSize(b.optString("size"), b.optString("app_id", null), b.optString("app_key", null)));
            }
        }
        return d;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /** The zone id of a placement; null for a placement the provider does not map. */
    public String getZone(String placement) {
        return zones.get(placement);
    }

    public Map<String, String> getZones() {
        return zones;
    }

    public String getOptions() {
        return options;
    }

    public BannerSize getBanner(String size) {
        return banners.get(size);
    }
}
