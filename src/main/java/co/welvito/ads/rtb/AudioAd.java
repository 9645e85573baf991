/*
 * Loads and plays a VAST audio ad, giving InstreamaticLoader the first chance at every step. load
 * falls back to the RTBAd request when the loader declines or reports onLoadFailed, and
 * loadSuccess then parses the response's VAST into mVastAd. play, pause, resume and skip touch the
 * MediaPlayer only when the matching loader call returns false. A direct play picks an "audio/mp3"
 * media file, prepares it synchronously and starts it. onPrepared then sends the start event and
 * starts a 500 ms timer, which reports quartiles, progress and skip permission to the listener on
 * the UI thread. Completion or skip cancels the timer, and loader callbacks reach the same
 * listener.
 */
package co.welvito.ads.rtb;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import co.welvito.common.WelviToContext;
import co.welvito.logger.AdsATALog;
import co.welvito.requests.RequestManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioAd extends RTBAd implements InstreamaticLoader.InstreamaticLoaderListener {

    /**
     * Created on the first direct play. Released and set to null after a skip or a failed prepare,
     * so null means there is no direct playback.
     */
    public MediaPlayer mediaPlayer;

    public Timer mAudioTimer;
    /**
     * The position in ms at the last timer tick. It lets each quartile event fire only as playback
     * crosses that threshold, and it is reset to 0 on completion.
     */
    public int prevPlaybackTime = 0;
    /**
     * The skip state last reported. It starts as true, so if isSkippable is false at the first
     * tick, onAudioAdSkipAllow(false) is sent then.
     */
    public boolean skippable = true;
    public AudioAdEventListener audioAdEventListener;
    public VASTAd mVastAd;
    public InstreamaticLoader instreamaticLoader;
    public WelviToContext welviToContext;

    public AudioAd(WelviToContext welviToContext, String ad_unit) {
        super(welviToContext.getContext(), welviToContext.getSdkKey(), ad_unit);
        this.welviToContext = welviToContext;
        this.instreamaticLoader = new InstreamaticLoader(this.welviToContext, this);
    }

    private void startTimer() {
        mAudioTimer = new Timer();
        mAudioTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The context must be an Activity; any other context makes this cast throw a
                // ClassCastException.
                Activity activity = (Activity) getContext();
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Completion or skip may have cancelled the timer and set it to null
                        // before this queued runnable runs; the null check drops such a late tick.
                        if (mAudioTimer != null) {

                            int current = mediaPlayer.getCurrentPosition();
                            int duration = mediaPlayer.getDuration();
                            // The thresholds use integer division: for 10000 ms they are 2500,
                            // 5000 and 7500. An event fires when the position passes a threshold
                            // it had not reached at the last tick. For example, going from 2400 to
                            // 2900 sends firstQuartile. Because of the else-if chain, a tick sends
                            // at most one event.
                            if (current >= duration / 4 && current > prevPlaybackTime && prevPlaybackTime < duration / 4) {
                                VASTHelper.trackEvent(getVastAd(), "firstQuartile");
                            } else if (current >= duration / 2 && current > prevPlaybackTime && prevPlaybackTime < duration / 2) {
                                VASTHelper.trackEvent(getVastAd(), "midpoint");
                            } else if (current >= 3 * (duration / 4) && current > prevPlaybackTime && prevPlaybackTime < 3 * (duration / 4)) {
                                VASTHelper.trackEvent(getVastAd(), "thirdQuartile");
                            }
                            prevPlaybackTime = current;

                            if (audioAdEventListener != null) {
                                audioAdEventListener.onAudioAdPlaybackInfo(duration, current);
                            }

                            boolean allow = isSkippable();
                            // The listener hears about skip permission only when it changes, not
                            // on every tick.
                            if (audioAdEventListener != null && allow != skippable) {
                                audioAdEventListener.onAudioAdSkipAllow(allow);
                            }

                            skippable = allow;
                        }
                    }
                });
            }
        }, 500, 500);
    }

    @Override
    public Uri.Builder createUriBuilder(Context context) {
        return RequestManager.baseUrlBuilder(context, "ad", 64);
    }

    public VASTAd getVastAd() {
        return this.mVastAd;
    }

    public boolean isPlaying() {
        // Playback counts as playing if the loader is playing or the direct MediaPlayer is.
        return instreamaticLoader.isPlaying() || (mediaPlayer != null && mediaPlayer.isPlaying());
    }

    public boolean isSkippable() {
        boolean allow = false;
        // Skipping is refused while no VAST is parsed or no player exists.
        if (getVastAd() == null || mediaPlayer == null) {
            return false;
        }
        int skipTime = 0;
        // The "skipTime" extension is used, or "skipTime2" if it is absent. Only the text before
        // the first ':' is read as whole seconds, so "5:00" allows skipping once the position
        // reaches 5000 ms. With neither key, skipping is allowed at once.
        String tmp = getVastAd().extensions.get("skipTime");
        if (tmp == null) {
            tmp = getVastAd().extensions.get("skipTime2");
        }
        if (tmp != null) {
            String[] parts = tmp.split(":");
            skipTime = Integer.parseInt(parts[0]);
            allow = mediaPlayer.getCurrentPosition() / 1000 >= skipTime;
        } else {
            allow = true;
        }
        return allow;
    }

    @Override
    public void load() {
        // A false return means the loader will not handle this ad, so the regular RTB request runs
        // instead.
        if (!instreamaticLoader.load()) {
            super.load();
        }
    }

    @Override
    public void loadFailed(String error) {
        if (audioAdEventListener != null) {
            audioAdEventListener.onAudioAdFailed(error);
        }
    }

    @Override
    public void loadSuccess(int creativeId) {
        // RTB path: a null VAST string or a failed parse goes to loadFailed, and a parsed ad is
        // announced through onAudioAdLoad.
        VASTParser vastParser = new VASTParser();
        String vast = this.getAd().getVAST();
        if (vast != null) {
            mVastAd = vastParser.parse(vast);
            if (mVastAd == null) {
                loadFailed("Audio ad parsing error. VAST is invalid");
                return;
            }
            if (audioAdEventListener != null) {
                audioAdEventListener.onAudioAdLoad();
            }
        } else {
            loadFailed("Video ad format error. VAST is null");
        }
    }

    @Override
    public void onLoadFailed() {
        // When the loader fails, the RTB request runs; its result arrives through loadSuccess or
        // loadFailed.
        super.load();
    }

    @Override
    public void onLoadSuccess() {
        if (audioAdEventListener != null) {
            audioAdEventListener.onAudioAdLoad();
        }
    }

    @Override
    public void trackImpression() {
        VASTHelper.trackImpression(getVastAd());
    }

    @Override
    public void click() {
    }

    public void pause() {
        // A true return means the loader handled the pause itself.
        if (instreamaticLoader.pause())
            return;

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            VASTHelper.trackEvent(getVastAd(), "pause");
        }
    }

    public void play() {
        if (instreamaticLoader.play()) {
            return;
        }
        if (getVastAd() == null) {
            return;
        }

        // An existing player means play was called before, so playback resumes instead of building
        // a new player.
        if (mediaPlayer != null) {
            resume();
        } else {
            VASTAd.MediaFile audioFile = null;
            // The loop keeps the last "audio/mp3" match. If there is none, play returns without an
            // event or error.
            for (VASTAd.MediaFile mf : getVastAd().creative.mediaFiles) {
                if (mf.type.equals("audio/mp3")) {
                    audioFile = mf;
                }
            }

            if (audioFile != null) {
                mediaPlayer = new MediaPlayer();
                // The listeners are set before prepare, so onPrepared can send start, begin the
                // timer and notify the listener.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        VASTHelper.trackEvent(getVastAd(), "start");
                        startTimer();
                        if (audioAdEventListener != null) {
                            audioAdEventListener.onAudioAdStart();
                        }
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        VASTHelper.trackEvent(getVastAd(), "complete");
                        if (mAudioTimer != null) {
                            mAudioTimer.cancel();
                            mAudioTimer = null;
                        }
                        prevPlaybackTime = 0;
                        if (audioAdEventListener != null) {
                            audioAdEventListener.onAudioAdComplete();
                        }
                    }
                });

                try {
                    mediaPlayer.setDataSource(audioFile.url);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    AdsATALog.e("AudioAd play error: " + e.getMessage());
                    mediaPlayer.release();
                    mediaPlayer = null;
                    loadFailed("AudioAd play error: " + e.getMessage());
                    return;
                }

                mediaPlayer.start();
            }
        }
    }

    public void resume() {
        if (instreamaticLoader.play()) {
            return;
        }
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // After a completion the timer is cancelled and null, so progress ticks are restarted
            // here.
            if (mAudioTimer == null) {
                startTimer();
            }
            VASTHelper.trackEvent(getVastAd(), "resume");
        }
    }

    public void rewind() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.seekTo(0);
        VASTHelper.trackEvent(getVastAd(), "rewind");
    }

    public void setAudioAdEventListener(AudioAdEventListener audioAdEventListener) {
        this.audioAdEventListener = audioAdEventListener;
    }

    public void skip() {
        if (instreamaticLoader.skip())
            return;

        // The player is stopped, the timer cancelled and the player released only when skipping is
        // allowed; the next play then builds a new player.
        if (mediaPlayer != null && isSkippable()) {
            mediaPlayer.stop();
            VASTHelper.trackEvent(getVastAd(), "skip");
            if (mAudioTimer != null) {
                mAudioTimer.cancel();
                mAudioTimer = null;
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onAudioAdStart() {
        if (audioAdEventListener != null) {
            audioAdEventListener.onAudioAdStart();
        }
    }

    @Override
    public void onAudioAdComplete() {
        if (audioAdEventListener != null) {
            audioAdEventListener.onAudioAdComplete();
        }
    }
}
