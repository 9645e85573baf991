/*
 * Loads InMobi native ads for the manager. Construction needs an Activity context; otherwise it
 * reports a failure at once and returns before the SDK is initialized or placementId is set, so
 * every later loadAd fails the empty-placement check. When GDPR applies, the SDK is initialized
 * with a consent object, and otherwise without one. loadAd creates one InMobiNative per call, set
 * with the targeting keywords. The shared listener either reports the failure or wraps the ad for
 * adLoadSuccess, and in both cases clears nativeAd so another load can start.
 */
package co.welvito.nativeads;

import android.app.Activity;
import android.content.Context;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;
import co.welvito.init.WelviTo;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiNativeAdProvider extends NativeAdProvider {

    public String placementId;
    public InMobiNative nativeAd;
    /**
     * One listener serves every load; only the load-failed and load-succeeded callbacks have a
     * body.
     */
    public NativeAdEventListener nativeAdEventListener = new NativeAdEventListener() {
        @Override
        public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
            String error = "InMobi: " + inMobiAdRequestStatus.getMessage();
            // A NO_FILL status replaces the SDK message with "No Fill".
            if (inMobiAdRequestStatus.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL) {
                error = "No Fill";
            }
            onAdLoadListener.onLoadAdFailed(error, InMobiNativeAdProvider.this);
            nativeAd = null;
        }

        @Override
        public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
        }

        @Override
        public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
        }

        @Override
        public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
        }

        @Override
        public void onAdImpressed(InMobiNative inMobiNative) {
        }

        @Override
        public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
        }

        @Override
        public void onAdReceived(InMobiNative inMobiNative) {
        }

        @Override
        public void onAdLoadSucceeded(InMobiNative inMobiNative) {
            // This local shadows the field, which is why the field is cleared below through the
            // qualified outer reference.
            NativeAd nativeAd = new InMobiNativeAd(context, inMobiNative);
            adLoadSuccess(getAds(nativeAd));
            InMobiNativeAdProvider.this.nativeAd = null;
        }

        @Override
        public void onAdStatusChanged(InMobiNative inMobiNative) {
        }

        @Override
        public void onRequestPayloadCreated(byte[] bytes) {
        }

        @Override
        public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
        }

        @Override
        public void onAdClicked(InMobiNative inMobiNative) {
        }
    };

    public InMobiNativeAdProvider
            (Context context, Integer priority, AdProviderDTO providerDTO, NativeAdsManager manager, OnAdLoadListener onAdLoadListener) {
        super(context, priority, providerDTO, manager, onAdLoadListener);

        // InMobiNative is built with an Activity in loadAd, so any other context stops here, and
        // the failure is reported from inside the constructor.
        if (!(context instanceof Activity)) {
            onAdLoadListener.onLoadAdFailed("InMobi native load fail. Need Activity", this);
            return;
        }

        // SDK debug logging is switched on only when the library's global logging flag is set.
        if (WelviTo.isLoggingEnabled()) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }

        WelviToContext welviToContext = manager.getWelviToContext();
        boolean gdprCompliants = welviToContext.isGDPRApplicable();

        if (gdprCompliants) {
            JSONObject consent = new JSONObject();
            try {
                // The flag is true only when the stored consent equals CONSENT; any other value
                // gives false. A JSONException is only printed, and the SDK is still initialized
                // with whatever keys were set.
                consent.put("gdpr_consent_available", welviToContext.getGdprUserConsent() == GDPRUserConsent.CONSENT);
                consent.put("gdpr", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The app ID initializes the SDK, while the app key set below is used as the
            // placement.
            InMobiSdk.init(context, providerDTO.getAppId(), consent);
        } else {
            InMobiSdk.init(context, providerDTO.getAppId());
        }

        this.placementId = providerDTO.getAppKey();
    }

    public static boolean isProviderInstalled() {
        try {
            Class.forName("com.inmobi.ads.InMobiNative");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    @Override
    public void  loadAd(int countRequestAd) {
        if (placementId == null || placementId.length() == 0) {
            onAdLoadListener.onLoadAdFailed("InMobi native load fail. PLACEMENT_ID is empty", this); return;
        }

        if (this.nativeAd != null) {
            onAdLoadListener.onLoadAdFailed("InMobi is already instantiated", this);
            return;
        }

        // A non-numeric placement such as "12ab" makes Long.parseLong throw NumberFormatException
        // out of loadAd, before the field is assigned, so nativeAd stays null.
        nativeAd = new InMobiNative((Activity) this.context, Long.parseLong(placementId), nativeAdEventListener);
        WelviToContext welviToContext = nativeAdsManager.getWelviToContext();
        // The keywords come from the manager's "keywords" targeting parameter.
        nativeAd.setKeywords(welviToContext.getTargetingParam("keywords"));
        nativeAd.load();
    }

    @Override
    public int getMinAndroidApiVer() {
        // Reports 15 as the lowest Android API level for this provider.
        return 15;
    }
}
