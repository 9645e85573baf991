/*
 * A WebView that shows an interstitial's HTML creative. The constructor sets everything up, loads
 * the normalized HTML with adomain as the base URL, and calls adShow as soon as the load is
 * requested. A click is seen either as a touch on the view, when a click URL exists, or as a
 * navigation to a URL containing "click". Either way the URL is opened through InterstitialAd and
 * click is called. getNormalizedHtml is shared with BannerAdView.
 */
package co.welvito.ads.rtb;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HtmlAdView extends WebView implements View.OnTouchListener {

    public InterstitialAd mInterstitialAd;

    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // When the ad asks for zero offsets, the body's padding and margin are removed through
            // a javascript: URL after the page loads.
            if (mInterstitialAd.getAd().getZeroOffsets()) {
                HtmlAdView.this.loadUrl("javascript:document.body.style.padding=0;document.body.style.margin=0;");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri url = request.getUrl();

                // A navigation to the exact click URL is consumed without opening it; onTouch
                // opens that URL on ACTION_DOWN.
                String clickUrl = mInterstitialAd.getAd().getClickUrl();
                if (clickUrl != null && url.toString().equals(clickUrl)) {
                    return true;
                }

                // Any other URL containing "click" is opened and counted as a click. All other
                // URLs go to the default handling, and before API 21 this overload always uses the
                // default.
                if (url.toString().contains("click")) {
                    mInterstitialAd.openClickUrl(url.toString());
                    mInterstitialAd.click();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The String overload follows the same click rules.
            String clickUrl = mInterstitialAd.getAd().getClickUrl();
            if (clickUrl != null && url.equals(clickUrl)) {
                return true;
            }

            if (url.contains("click")) {
                mInterstitialAd.openClickUrl(url);
                mInterstitialAd.click();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };

    public HtmlAdView(Context context, InterstitialAd interstitialAd) {
        super(context);
        // The interstitial must already hold a loaded ad, because getAd is read right away with no
        // null check.
        mInterstitialAd = interstitialAd;
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (mInterstitialAd.getAd().getClickUrl() != null) {
            this.setOnTouchListener(this);
        }
        setWebViewClient(mWebViewClient);

        String normalizedHtml = getNormalizedHtml(mInterstitialAd.getAd().getHTML());
        String adomain = mInterstitialAd.getAd().getAdomain();
        if (adomain != null) {
            loadDataWithBaseURL(adomain, normalizedHtml, "text/html", "UTF-8", null);
        } else {
            loadDataWithBaseURL(null, normalizedHtml, "text/html", "UTF-8", null);
        }
        // adShow runs once the load is requested; WebView loads the page asynchronously, so the
        // page may not have rendered yet.
        mInterstitialAd.adShow();
    }

    public static String getNormalizedHtml(String html) {
        // The check is case sensitive and ignores leading whitespace. A fragment such as <img
        // src=x> becomes <html><head></head><body><img src=x></body></html>.
        boolean isWellFormed = html.trim().startsWith("<!DOCTYPE") || html.trim().startsWith("<html");
        if (!isWellFormed) {
            html = String.format("<html><head></head><body>%s</body></html>", html);
        }

        return html;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN with a click URL is consumed; other events return false and reach the
        // WebView.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            String clickUrl = mInterstitialAd.getAd().getClickUrl();
            if (clickUrl != null) {
                mInterstitialAd.openClickUrl(clickUrl);
                mInterstitialAd.click();
                return true;
            }
        }
        return false;
    }

}
