package co.welvito.ads.rtb;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

/** A full-screen VAST video ad; it can be closed when the video completes. */
public class VideoAd extends InterstitialAd {
    public VASTAd vastAd;

    public VideoAd(Context context, String sdkKey, String adUnit) {
        super(context, sdkKey, adUnit, "video");
    }

    @Override
    public int getRequestType() {
        return TYPE_VIDEO;
    }

    @Override
    public void loadSuccess(int creativeId) {
        vastAd = getAd().getVAST() != null ? new VASTParser().parse(getAd().getVAST()) : null;
        if (vastAd == null) {
            loadFailed("Video ad parsing error. VAST is invalid");
            return;
        }
        loaded = true;
        if (listener != null) listener.onAdLoadSuccess(getAd().rtbProviderId);
    }

    @Override
    public View createView() {
        return new VideoAdView(context);
    }

    @Override
    public void adShow() {
        shown = true;
        trackImpression();
        if (listener != null) listener.onAdShow();
    }

    @Override
    public void trackImpression() {
        VASTHelper.trackImpression(vastAd);
    }

    public void onVideoComplete() {
        VASTHelper.trackEvent(vastAd, "complete");
        allowClose();
    }

    /** Plays the ad's first video media file. */
    public class VideoAdView extends VideoView implements IAdView {
        public VideoAdView(Context context) {
            super(context);
            for (VASTAd.MediaFile mf : vastAd.creative.mediaFiles) {
                if (mf.type.startsWith("video/")) {
                    setVideoURI(Uri.parse(mf.url));
                    break;
                }
            }
            setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onVideoComplete();
                }
            });
            adShow();
            VASTHelper.trackEvent(vastAd, "start");
            start();
        }

        @Override
        public void onResume() {
            start();
        }

        @Override
        public void onPause() {
            pause();
        }
    }
}
