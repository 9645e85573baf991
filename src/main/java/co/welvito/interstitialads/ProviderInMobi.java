/*
 * Drives InMobi interstitials for the provider framework, keeping one InMobiInterstitial per
 * placement: one for the provider's app key and one for each zone value. init redoes the SDK setup
 * and rebuilds the whole placement map when the activity changes or the map is empty. Setup
 * applies GDPR consent, logging, targeting (age, location, gender, keywords) and mute state, and
 * every placement that is not ready is then asked to load. getAd maps an ad type to its zone's
 * placement, falling back to the app-key placement; isAvailable and showAd both go through it. One
 * shared listener receives events from every placement and forwards them to base-class callbacks
 * without saying which placement fired.
 */
package co.welvito.interstitialads;

import android.app.Activity;
import android.os.Build;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.GDPRUserConsent;
import co.welvito.common.ProviderUpdateAction;
import co.welvito.common.TargetingParam;
import co.welvito.init.WelviTo;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProviderInMobi extends InterstitialProviderBase {

    /**
     * Held weakly so the provider does not keep an activity alive; an empty reference makes the
     * next init redo setup.
     */
    public WeakReference<Activity> mActivity = new WeakReference<Activity>( null );
    public InterstitialAdEventListener interstitialAdEventListener = new InterstitialAdEventListener() {
        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
            loadSuccess();
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            loadFail( inMobiAdRequestStatus.getMessage() );
        }

        public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
        }

        // start is reported when the ad is about to display; onAdDisplayed below does nothing.
        public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
            start();
        }

        public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
        }

        public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
        }

        public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            close();
        }

        @Override
        public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            click();
        }

        public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
        }

        // Reward unlocks are reported as reward completion.
        public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            rewardComplete();
        }

        public void onRequestPayloadCreated(byte[] bytes) {
        }

        public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {

        }
    };
    /**
     * Keyed by placement id string: the app key and each zone's value. Each of these must parse as
     * a long, because each is passed to Long.parseLong.
     */
    public Map<String, InMobiInterstitial> ads = new HashMap<>();

    public ProviderInMobi( String providerName, Map<String, AdProviderDTO> map, InterstitialAdsManager interstitialAdsManager )
    {
        super( providerName, map, interstitialAdsManager );
    }

    /**
     * Determine is provider SDK is installed
     */
    public static boolean isProviderInstalled()
    {
        try
        {
            Class.forName("com.inmobi.ads.InMobiInterstitial");
            return true;
        }
        catch( ClassNotFoundException ignored )
        {
            return false;
        }
    }

    @Override
    public int getMinAndroidApiVer()
    {
        // Declares Android 4.0.3 (API 15) as the lowest supported version.
        return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    @Override
    public void init( Activity activity, String adType )
    {
        Activity activityRef = mActivity.get();

        // Setup runs on the first call, when the weakly held activity has been collected or
        // differs from the one given, or after stop has emptied the map. Otherwise only the
        // loading step below runs.
        if( activityRef == null || !activityRef.equals(activity) || ads.size()==0 )
        {
            mActivity = new WeakReference<Activity>(activity);

            final WelviToContext welviToContext = interstitialAdsManager.getWelviToContext();

            if( WelviTo.isLoggingEnabled() )
            {
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            }

            // When GDPR applies, consent is passed as a JSON object whose gdpr_consent_available
            // is true only for CONSENT. A JSONException while filling it is printed, and init
            // continues with whatever was put.
            if( welviToContext.isGDPRApplicable() )
            {
                JSONObject consentObject = new JSONObject();
                try {
                    consentObject.put("gdpr_consent_available", welviToContext.getGdprUserConsent() == GDPRUserConsent.CONSENT);
                    consentObject.put("gdpr", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                InMobiSdk.init(activity, getProvider().getAppId(), consentObject);
            }
            else
            {
                InMobiSdk.init( activity, getProvider().getAppId() );
            }

            String keywords = welviToContext.getTargetingParam( "keywords" );
            String age = welviToContext.getTargetingParam( "age" );

            // Age must be a decimal integer string; Integer.parseInt throws NumberFormatException
            // otherwise, which ends init here.
            if(age != null) {
                InMobiSdk.setAge(Integer.parseInt(age));
            }

            String latitude = welviToContext.getTargetingParam( "latitude" );
            String longitude = welviToContext.getTargetingParam( "longitude" );

            if( latitude != null && longitude != null ) {
                InMobiSdk.setLocation(TargetingParam.getLocation(latitude, longitude));
            }

            String gender = welviToContext.getTargetingParam( "gender" );

            if( gender != null ) {
                // Any gender value other than the exact string "male" is sent as FEMALE.
                if (gender.equals("male")) {
                    InMobiSdk.setGender(InMobiSdk.Gender.MALE);
                } else {
                    InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
                }
            }

            InMobiSdk.setApplicationMuted(welviToContext.isMute());

            InMobiInterstitial interstitialAd = new InMobiInterstitial( activity, Long.parseLong(getProvider().getAppKey()), interstitialAdEventListener );
            if( keywords != null ) {
                interstitialAd.setKeywords(welviToContext.getTargetingParam("keywords"));
            }
            // Placements are put into the map before any loading starts. A zone whose value equals
            // the app key replaces the app-key entry with a new instance.
            ads.put( getProvider().getAppKey(), interstitialAd );

            for (HashMap.Entry<String, String> item : getProvider().getZones().entrySet())
            {
                interstitialAd = new InMobiInterstitial( activity, Long.parseLong(item.getValue()), interstitialAdEventListener );
                if( keywords != null ) {
                    interstitialAd.setKeywords(welviToContext.getTargetingParam("keywords"));
                }
                ads.put( item.getValue(), interstitialAd );
            }
        }

        // Every placement whose isAvailable is false is asked to load, including placements built
        // by an earlier init, so a later init call retries failed loads. Because isAvailable also
        // needs the base check, a false base result triggers a load even for a ready placement.
        // Example: with zones {"a":"111"} and only the app-key placement ready, only the placement
        // stored under "111" is loaded.
        if( !isAvailable(null) )
        {
            getAd( null ).load();
        }

        for (HashMap.Entry<String, String> item : getProvider().getZones().entrySet())
        {
            if( !isAvailable( item.getKey() ))
            {
                getAd( item.getKey() ).load();
            }
        }
    }

    @Override
    public boolean isAvailable( String adType )
    {
        final InMobiInterstitial interstitialAd = getAd(adType);
        return super.isAvailable(adType) && interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void showAd( String adType )
    {
        final InMobiInterstitial interstitialAd = getAd( adType );
        if( interstitialAd == null )
        {
            showFailed();
            return;
        }
        interstitialAd.show();
    }

    @Override
    public void stop()
    {
        // Emptying the map makes isAvailable false and makes showAd report failure. It also makes
        // updateProviderSDK return early and causes the next init to rebuild everything.
        ads.clear();
    }

    @Override
    public void updateProviderSDK( ProviderUpdateAction action, Activity activity )
    {
        if( ads.size()==0 ) { return; }

        switch( action )
        {
            case RESUME: initializeProviderSDK( activity, null ); break;
        }
    }

    private InMobiInterstitial getAd( String adType )
    {
        // The zone returned by getZone selects the placement. When no zone comes back for the
        // type, the app-key placement is used.
        final String adZone = getProvider().getZone( adType );
        if( adZone == null )
        {
            return ads.get( getProvider().getAppKey() );
        }

        return ads.get( adZone );
    }
}
