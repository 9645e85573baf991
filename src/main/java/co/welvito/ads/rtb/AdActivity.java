/*
 * Shows an interstitial ad full screen. The static startActivity puts the ad in a static slot, and
 * onCreate takes it from there and empties the slot. onCreate then applies the ad's orientation,
 * wraps the ad's view in a FrameLayout and lays a small close button over its top-right corner.
 * The button stays hidden until the ad reports through onAdCanBeClosed that it may close; a tap on
 * it and the Back key take the same close path. Pause and resume are passed on to the ad view when
 * it implements IAdView, and startActivity must run before creation.
 */
package co.welvito.ads.rtb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import co.welvito.inhouse.drawable.BackgroundButtonClose;

public class AdActivity extends Activity implements InterstitialAd.OnAdCanBeClosed {
    /**
     * The Intent carries no extras, so the ad reaches onCreate only through this static field.
     */
    public static InterstitialAd sInterstitialAd;

    public View mView;
    public FrameLayout mViewContainer;
    public Button mBtnClose;
    public InterstitialAd mInterstitialAd;

    public static void startActivity(Context context, InterstitialAd ad) {
        sInterstitialAd = ad;
        Intent i = new Intent(context, AdActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(i);
    }

    @Override
    public void onAdCanBeClosed() {
        // View.post runs the visibility change on the UI thread, whichever thread calls this
        // callback.
        mBtnClose.post(new Runnable() {
            @Override
            public void run() {
                mBtnClose.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the ad can't be closed, Back does nothing at all. Once it can close, an ad that
        // was never shown reports showFailed first, then close runs and super finishes the
        // activity.
        if (mInterstitialAd.canBeClosed()) {
            if (!mInterstitialAd.isShown())
                mInterstitialAd.showFailed();

            mInterstitialAd.close();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInterstitialAd = sInterstitialAd;
        // The activity keeps its own reference, so the static slot holds no ad after the handoff.
        sInterstitialAd = null;

        setRequestedOrientation(mInterstitialAd.getScreenOrientation());
        mInterstitialAd.setOnAdCanBeClosed(this);

        mView = mInterstitialAd.createView();
        mViewContainer = new FrameLayout(this);
        mViewContainer.addView(mView);

        // The sizes are in dp and scaled to pixels: at density 2.0 the button is 40x40 px with 10
        // px top and right margins.
        final float scale = getResources().getDisplayMetrics().density;
        int size = (int) (20 * scale);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.RIGHT;
        int margin_top = (int) (5 * scale);
        int margin_right = (int) (5 * scale);
        params.setMargins(0, margin_top, margin_right, 0);

        mBtnClose = new Button(this);
        mBtnClose.setTag("BUTTON_NAME_CLOSE");
        mBtnClose.setText("\u2573");
        mBtnClose.setBackgroundDrawable(new BackgroundButtonClose());
        mBtnClose.setTextColor(0xFF000000);
        int paddings = (int) (1 * scale);
        mBtnClose.setPadding(paddings, 0, paddings, paddings);

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes through onBackPressed so that the canBeClosed check and the close
                // tracking apply in the same way.
                onBackPressed();
            }
        });

        // The button starts as GONE for an ad that is not yet closable; onAdCanBeClosed makes it
        // visible later.
        if (!mInterstitialAd.canBeClosed())
            mBtnClose.setVisibility(View.GONE);

        // The button is added after the ad view, so it is drawn on top of it.
        mViewContainer.addView(mBtnClose, params);
        setContentView(mViewContainer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only views that implement IAdView get lifecycle calls; other views are left alone.
        if (mView != null && mView instanceof IAdView)
            ((IAdView) mView).onResume();
    }

    @Override
    public void onPause() {
        // The view is paused before super.onPause, the reverse of onResume, which forwards after
        // super.
        if (mView != null && mView instanceof IAdView)
            ((IAdView) mView).onPause();
        super.onPause();
    }
}
