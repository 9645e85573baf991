// Stand-in for androidx.webkit's WebViewFeature (not on Maven Central): this host's WebView supports no optional feature.
package androidx.webkit;

public final class WebViewFeature {
    public static final String PROXY_OVERRIDE = "PROXY_OVERRIDE";

    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
