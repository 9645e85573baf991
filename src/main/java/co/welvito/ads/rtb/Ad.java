package co.welvito.ads.rtb;

import org.json.JSONObject;

/**
 * An RTB answer: the creative (HTML or VAST markup), its click URL and advertiser domain, and how
 * to show it.
 */
public class Ad {
    public int creativeId;
    public int rtbProviderId;
    public String html;
    public String vast;
    public String clickUrl;
    public String adomain;
    public boolean zeroOffsets;
    public int orientation = -1;
    public int closeDelay;

    public static Ad fromJson(JSONObject o) {
        Ad ad = new Ad();
        ad.creativeId = o.optInt("creative_id");
        ad.rtbProviderId = o.optInt("rtb_provider_id");
        ad.html = o.optString("html", null);
        ad.vast = o.optString("vast", null);
        ad.clickUrl = o.optString("click_url", null);
        ad.adomain = o.optString("adomain", null);
        ad.zeroOffsets = o.optBoolean("zero_offsets");
        ad.orientation = o.optInt("orientation", -1);
        ad.closeDelay = o.optInt("close_delay");
        return ad;
    }

    public String getHTML() {
        return html;
    }

    public String getVAST() {
        return vast;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getAdomain() {
        return adomain;
    }

    public boolean getZeroOffsets() {
        return zeroOffsets;
    }
}
