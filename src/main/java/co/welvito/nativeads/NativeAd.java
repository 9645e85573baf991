package co.welvito.nativeads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import co.welvito.requests.RequestManager;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * One loaded native ad, whatever network it came from: its assets, and the default way it binds
 * to a NativeAdView (texts into the asset TextViews), opens its click URL and fires its
 * impression tracker (once a URL).
 */
public abstract class NativeAd {
    public Context context;
    public Set<String> trackedImpressions = new HashSet<>();
    /** When the network's ad stops being valid to show; null for no limit. */
    public Date expiredDate;

    public NativeAd(Context context) {
        this.context = context;
    }

    public abstract String getTitle();

    public abstract String getDescriptionText();

    public abstract String getCtaText();

    public abstract float getStarRaiting();

    public abstract float getImageWidth();

    public abstract float getImageHeight();

    public abstract String getImageUrl();

    public abstract String getClickUrl();

    public abstract float getIconWidth();

    public abstract float getIconHeight();

    public abstract String getIconUrl();

    public abstract String getImpressionTrackingUrl();

    public void setExpiredDate(Date expiredDate) {
        this.expiredDate = expiredDate;
    }

    public boolean isVideo() {
        return false;
    }

    public void attachToView(NativeAdView view) {
        setText(view.getTitleView(), getTitle());
        setText(view.getDescriptionTextView(), getDescriptionText());
        setText(view.getCtaTextView(), getCtaText());
    }

    static void setText(View v, String text) {
        if (v instanceof TextView && text != null) ((TextView) v).setText(text);
    }

    public void detachFromView() {
    }

    public void displayAndHandleClick(Context context) {
        String url = getClickUrl();
        if (url == null) return;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public void trackImpression() {
        String url = getImpressionTrackingUrl();
        if (url != null && trackedImpressions.add(url)) RequestManager.getAsync(url, null);
    }
}
