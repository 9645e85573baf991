package co.welvito.ads.rtb;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import co.welvito.requests.RequestManager;

import org.json.JSONObject;

/**
 * An ad bought through the SDK server's real-time bidding: load asks the server for one creative
 * of the subclass's request (its URL from createUriBuilder) and hands the answer to loadSuccess,
 * or the reason to loadFailed.
 */
public abstract class RTBAd {
    public Context context;
    public String sdkKey;
    public String adUnit;
    public Location location;
    public boolean gdprConsent = true;
    public Ad ad;

    public RTBAd(Context context, String sdkKey, String adUnit) {
        this.context = context;
        this.sdkKey = sdkKey;
        this.adUnit = adUnit;
    }

    public abstract Uri.Builder createUriBuilder(Context context);

    public abstract void loadSuccess(int creativeId);

    public abstract void loadFailed(String error);

    public abstract void click();

    public abstract void trackImpression();

    public void load() {
        Uri.Builder b = createUriBuilder(context);
        if (b == null) {
            loadFailed("Ad server is not set");
            return;
        }
        b.appendQueryParameter("key", sdkKey);
        if (adUnit != null) b.appendQueryParameter("ad_unit", adUnit);
        b.appendQueryParameter("gdpr_consent", gdprConsent ? "1" : "0");
        if (location != null) {
            b.appendQueryParameter("lat", String.valueOf(location.getLatitude()));
            b.appendQueryParameter("lon", String.valueOf(location.getLongitude()));
        }
        RequestManager.getAsync(b.build().toString(), new RequestManager.Callback() {
            @Override
            public void onResponse(int code, String body) {
                if (code == 204) {
                    loadFailed("No Fill");
                    return;
                }
                if (code != 200 || body == null) {
                    loadFailed("Ad request failed: " + code);
                    return;
                }
                try {
                    ad = Ad.fromJson(new JSONObject(body));
                } catch (Exception e) {
                    loadFailed("Invalid Ad response");
                    return;
                }
                loadSuccess(ad.creativeId);
            }
        });
    }

    public Ad getAd() {
        return ad;
    }

    public Context getContext() {
        return context;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setGdprConsent(boolean consent) {
        this.gdprConsent = consent;
    }

    public void openClickUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
