/*
 * A WebView that shows a banner's HTML creative. setKey creates the BannerAd and copies in any
 * size, location and consent set earlier; setters called later also pass their value straight to
 * it. load sends the request, and BannerAd calls back onAdLoad, which normalizes the HTML and
 * loads it. A click is seen either as a touch on the view, when a click URL exists, or as a
 * navigation to a URL containing "click". Either way the URL is opened through BannerAd and
 * onAdClicked is reported. setKey must run before load.
 */
package co.welvito.ads.rtb;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BannerAdView extends WebView implements BannerAdEventListener, View.OnTouchListener {
    public Location mLocation;
    /**
     * Consent defaults to true, and setKey passes it into each new BannerAd.
     */
    public boolean gdprConsent = true;
    public BannerAdEventListener mBannerAdEventListener;
    /**
     * The default of 320x50 means setKey always gives the BannerAd a size.
     */
    public BannerAdView.BannerSize mBannerSize = new BannerSize(320, 50);
    public BannerAd mBannerAd;

    public BannerAdView(Context context) {
        super(context);
        init();
    }

    public BannerAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public BannerAdView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        init();
    }

    public void init() {
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // mWebViewClient is not null here, because field initializers run right after super
        // returns, before init is called.
        this.setWebViewClient(mWebViewClient);
    }

    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // When the ad asks for zero offsets, the body's padding and margin are removed through
            // a javascript: URL once the page has loaded.
            if (mBannerAd.getAd().getZeroOffsets()) {
                BannerAdView.this.loadUrl("javascript:document.body.style.padding=0;document.body.style.margin=0;");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 21 and later the URL comes from the request; older versions use the default
            // handling in this overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri url = request.getUrl();

                // A navigation to the ad's exact click URL is consumed without opening it; onTouch
                // is where that URL gets opened.
                String clickUrl = mBannerAd.getAd().getClickUrl();
                if (clickUrl != null && url.toString().equals(clickUrl)) {
                    return true;
                }

                // Any other URL that contains "click" counts as a click: it is opened through
                // BannerAd and reported. All other URLs load in the WebView as usual.
                if (url.toString().contains("click")) {
                    mBannerAd.openClickUrl(url.toString());
                    onAdClicked();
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
            // The String overload follows the same rules.
            String clickUrl = mBannerAd.getAd().getClickUrl();
            if (clickUrl != null && url.equals(clickUrl)) {
                return true;
            }

            if (url.contains("click")) {
                mBannerAd.openClickUrl(url);
                onAdClicked();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };

    public void load() {
        if (mBannerAd == null) {
            // setKey must be called first, because it creates mBannerAd.
            throw new IllegalStateException("Key is not set");
        }
        mBannerAd.load();
    }

    @Override
    public void onAdClicked() {
        if (mBannerAdEventListener != null) {
            mBannerAdEventListener.onAdClicked();
        }
    }

    @Override
    public void onAdFailedToLoad(String error) {
        if (mBannerAdEventListener != null) {
            mBannerAdEventListener.onAdFailedToLoad(error);
        }
    }

    @Override
    public void onAdLoad(int creativeId) {
        // A response with no ad or no HTML is reported as a failure instead of loading an empty
        // page.
        if (mBannerAd.getAd() == null || mBannerAd.getAd().getHTML() == null) {
            onAdFailedToLoad("Invalid Ad response");
            return;
        }
        if (mBannerAd.getAd().getClickUrl() != null) {
            // The touch listener is installed only when a click URL exists.
            this.setOnTouchListener(this);
        }
        String html = HtmlAdView.getNormalizedHtml(mBannerAd.getAd().getHTML());
        String adomain = mBannerAd.getAd().getAdomain();
        if (adomain != null) {
            // When adomain is set, it is the base URL that relative links in the creative resolve
            // against; otherwise the base is null.
            this.loadDataWithBaseURL(adomain, html, "text/html", "UTF-8", null);
        } else {
            this.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
        if (mBannerAdEventListener != null) {
            mBannerAdEventListener.onAdLoad(creativeId);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN with a click URL is consumed. Every other event returns false, so the
        // WebView still handles it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            String clickUrl = mBannerAd.getAd().getClickUrl();
            if (clickUrl != null) {
                mBannerAd.openClickUrl(clickUrl);
                onAdClicked();
                return true;
            }
        }
        return false;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.mBannerAdEventListener = listener;
    }

    public void setGdprConsent(boolean consent) {
        this.gdprConsent = consent;
        // Each setter stores its value and also passes it on when a BannerAd exists, so calling it
        // before or after setKey gives the same result.
        if (mBannerAd != null) {
            mBannerAd.setGdprConsent(consent);
        }
    }

    public void setKey(String welviToKey, String adUnitKey) {
        mBannerAd = new BannerAd(getContext(), welviToKey, adUnitKey);
        mBannerAd.setBannerAdEventListener(this);
        if (mBannerSize != null) {
            mBannerAd.setSize(mBannerSize);
        }
        if (mLocation != null) {
            mBannerAd.setLocation(mLocation);
        }
        mBannerAd.setGdprConsent(gdprConsent);
    }

    public void setLocation(Location location) {
        this.mLocation = location;
        if (mBannerAd != null) {
            mBannerAd.setLocation(mLocation);
        }
    }

    public void setSize(BannerSize bannerSize) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float scale = getContext().getResources().getDisplayMetrics().density;
        // This is the screen width in dp: 1080 px at density 3.0 gives 360.
        int width = (int) (displayMetrics.widthPixels / scale);

        mBannerSize = bannerSize;
        // The BannerSize passed in is changed in place: a width of zero or less becomes the screen
        // width in dp, and a height of zero or less becomes 50. BannerAd later snaps this size to
        // 320x50 or 300x250.
        if (mBannerSize.width <= 0) {
            mBannerSize.width = width;
        }
        if (mBannerSize.height <= 0) {
            mBannerSize.height = 50;
        }
        if (mBannerAd != null) {
            mBannerAd.setSize(mBannerSize);
        }
    }

    public static class BannerSize {
        public int width;
        public int height;

        public BannerSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
