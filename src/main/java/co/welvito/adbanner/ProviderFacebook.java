/*
 * Uses an Audience Network AdView as a banner provider, with the provider itself as the listener.
 * init registers test devices and starts a load. Every loadNextAd destroys any old view and builds
 * a new one from the banner's app key and mBac's size. onError also destroys the view before
 * reporting failure, so after an error adToView has nothing to add. onAdLoaded and onAdClicked
 * report to the base class.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;

import java.util.HashSet;
import java.util.Set;

public class ProviderFacebook extends BannerProviderBase implements AdListener{

	public static boolean isProviderInstalled(){
		try {
			Class.forName("com.facebook.ads.AdView");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
    
	public ProviderFacebook(AdProviderDTO dto) {
		super(dto);
	}

	/**
	 * 320x50, 300x50 and any unlisted size all map to the 50-high banner. These SDK sizes fix only
	 * the height, which matches the match_parent width used in adToView.
	 */
	private com.facebook.ads.AdSize getAdSize() {
		
		if (mBac.getSize() == AdSize.BANNER_320x50){
			return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
		}else if (mBac.getSize() == AdSize.BANNER_300x50){
			return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        } else if (mBac.getSize() == AdSize.BANNER_300x250) {
			return com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250;
        } else if (mBac.getSize() == AdSize.BANNER_728x90) {
			return com.facebook.ads.AdSize.BANNER_HEIGHT_90;
        } else {
            return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        }
    }
    
    public AdView adView;
    
	
	@Override
	public void adToView() {
		
		if (adView == null){
			return;
		}
		
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mBac.addView(adView, llParams);
	}

	@Override
	public Set<AdSize> getSupportedSizes() {
		Set<AdSize> sizes = new HashSet<AdSize>();
		sizes.add(AdSize.BANNER_300x250);
		sizes.add(AdSize.BANNER_320x50);
		sizes.add(AdSize.BANNER_300x50);
		sizes.add(AdSize.BANNER_728x90);
		return sizes;
	}

	@Override
	public void init(Context context) {
        // set Global Testing devices
        AdSettings.addTestDevice("56c29dbc09169a18417a80f79a6c4d88");
        AdSettings.addTestDevice("379e2ce0-4742-46e9-908e-c0246b4649db");
        AdSettings.addTestDevice("356b4fce-1560-40fd-8956-ef5403e562a8");
        
        // The test devices are registered before the first load, so that load already treats them
        // as test devices.
        loadNextAd();
	}


	@Override
	public void loadNextAd() {

		AdProviderDTO.BannerSize banner = this.getBannerForView();
		// Destroying first keeps at most one live view per provider.
		if (adView != null){
			adView.destroy();
			adView = null;
		}
		// The banner's app key is passed as the placement id, and the size comes from mBac.
		adView = new AdView(mBac.getContext(), banner.getAppKey(), this.getAdSize());
		adView.setAdListener(this);
		adView.loadAd();
	}
	
	@Override
	public void onAdLoaded(Ad ad) {
		this.loadSuccess();
	}
	@Override
	public void onError(Ad ad, AdError error) {
		
		// The failed view is released at once, so adToView and updateProviderSDK see null until
		// the next load.
		if (adView != null){
			adView.destroy();
			adView = null;
		}
		
		// The SDK's error message becomes the failure reason.
		this.failLoad(error.getErrorMessage());
	}
	@Override
	public void onAdClicked(Ad bannerView) {
		this.click();
	}
	
	
	@Override
	public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
		
		if (adView == null) {
			return;
		}
		
		// Only DESTROY acts here. PAUSE and RESUME are ignored.
		switch (action){
		case PAUSE:
			break;
		case RESUME:
			break;
		case DESTROY:
			adView.destroy();
			break;
		}
	}
	/**
	 * Impressions are not passed on to the base class.
	 */
	@Override
	public void onLoggingImpression(Ad ad) {
		
	}
}
