/*
 * Sets up the Criteo SDK and a CriteoBannerView as a banner provider. init registers the banner ad
 * unit, plus an interstitial unit when the same provider has an "interstitial" entry in the
 * context. It then builds the view on the banner unit and loads it. The provider is itself the
 * listener that reports received, failed and clicked ads to the base class. Only 320x50 and
 * 300x250 are listed as supported sizes.
 */
package co.welvito.adbanner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import co.welvito.common.WelviToContext;
import co.welvito.common.AdProviderDTO;
import co.welvito.common.ProviderUpdateAction;

import com.criteo.publisher.Criteo;
import com.criteo.publisher.CriteoBannerAdListener;
import com.criteo.publisher.CriteoBannerView;
import com.criteo.publisher.CriteoErrorCode;
import com.criteo.publisher.model.BannerAdUnit;
import com.criteo.publisher.model.InterstitialAdUnit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProviderCriteo extends BannerProviderBase implements CriteoBannerAdListener {
	/**
	 * Built in init from the banner's app key and size. The same unit is used for SDK registration
	 * and for the view.
	 */
	public BannerAdUnit bannerAdUnit;
	public CriteoBannerView bannerView;

	public static boolean isProviderInstalled(){
		try {
			Class.forName("com.criteo.publisher.CriteoBannerView");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public ProviderCriteo(AdProviderDTO dto) {
		super(dto);
	}
	
	/**
	 * Any size other than 300x250 becomes 320x50. That includes 728x90, which getSupportedSizes
	 * does not list.
	 */
	private com.criteo.publisher.model.AdSize getAdSize() {

        AdSize size = mBac.getSize();
        if (size == AdSize.BANNER_320x50) {
            return new com.criteo.publisher.model.AdSize(320, 50);

        } else if (size == AdSize.BANNER_300x250) {
			return new com.criteo.publisher.model.AdSize(300, 250);
        }

        // The last default case
		return new com.criteo.publisher.model.AdSize(320, 50);

    }

	@Override
	public void adToView() {
		if (bannerView == null) {
			return;
		}
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		mBac.addView(bannerView, params);
	}

	@Override
	public Set<AdSize> getSupportedSizes() {
		Set<AdSize> sizes = new HashSet<AdSize>();
		sizes.add(AdSize.BANNER_320x50);
		sizes.add(AdSize.BANNER_300x250);
		return sizes;
	}

	@Override
	public void init(Context context) {
		// The list is raw because banner and interstitial unit types are mixed in it.
		List adUnits = new ArrayList<>();

		WelviToContext welviToContext = mBac.manager.getBannerAdsManager().getWelviToContext();
		// Provider entries are keyed by ad type, such as "interstitial". Both unit kinds can
		// therefore be registered in one SDK init.
		Map<String, AdProviderDTO> adProviderDTOS = welviToContext.getProvider(getProviderDTO().getProviderName());


		AdProviderDTO.BannerSize banner = this.getBannerForView();
		bannerAdUnit = new BannerAdUnit(banner.getAppKey(), getAdSize());
		adUnits.add(bannerAdUnit);

		AdProviderDTO interstitialAdProviderDTO = adProviderDTOS.get("interstitial");
		if (interstitialAdProviderDTO != null) {
			adUnits.add(new InterstitialAdUnit(interstitialAdProviderDTO.getAppKey()));
		}

		try {
			// The application context is cast to Application for the builder, which takes the
			// banner's app id.
			Criteo.Builder criteo = new Criteo.Builder((Application) mBac.getContext().getApplicationContext(), banner.getAppId());
			criteo.adUnits(adUnits).init();
		}catch (Throwable e){
			// initialization failures are ignored; the banner view is still created
		}

		// The view is built even if SDK init threw, so loadNextAd still attempts a request.
		bannerView = new CriteoBannerView(mBac.getContext(), bannerAdUnit);
		bannerView.setCriteoBannerAdListener(this);

		loadNextAd();
	}


	@Override
	public void loadNextAd() {

		if (bannerView != null) {
			bannerView.loadAd();

		}else{
			// With no view, the attempt is reported as a failure with an empty reason, so the base
			// class still hears back.
			failLoad("");
		}
	}
	
	// criteo implementation
	@Override
	public void onAdFailedToReceive(CriteoErrorCode errorCode) {
		// The error enum's text serves as the failure reason.
		failLoad(errorCode.toString());
	}
	@Override
	public void onAdClosed() {
		
	}
	@Override
	public void onAdLeftApplication() {
		
	}
	@Override
	public void onAdOpened() {
		
	}
	@Override
	public void onAdReceived(View view) {
		loadSuccess();
	}
	@Override
	public void onAdClicked() {
		click();
	}
	@Override
	public void updateProviderSDK(ProviderUpdateAction action, Activity activity) {
		// Only DESTROY acts here. PAUSE and RESUME do nothing for this provider.
		if (bannerView == null) {
			return;
		}
		switch (action) {
			case PAUSE:
				break;
			case RESUME:
				break;
			case DESTROY:
				bannerView.destroy();
				break;
		}
		
	}

}
