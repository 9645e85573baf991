/*
 * Runs the app's background audio playback: an ExoPlayer-based AudioPlayer plays tracks, and a
 * MediaSessionCompat plus a notification mirror what it is doing. Buttons, broadcasts, session
 * callbacks and audio-focus changes mostly call resume, pause, next or previous, and those hand
 * the request to the shared PlaybackStateRepository. The service subscribes to the repository's
 * playlist, current-track, cover, seek and repeat streams, and to PlayerCommandBus commands, and
 * drives the player from them. A new track goes through switchTrack, then loadTrack (resolved on
 * an io scheduler), then startPlayback, which builds an HLS or progressive source and plays it. A
 * 500 ms main-thread runnable feeds progress back to the repository and the session. onCreate must
 * run initialize before anything else, and releaseResources tears everything down and stops the
 * service.
 */
package com.galnorix.vmp.service.music;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;

import androidx.preference.PreferenceManager;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.galnorix.vmp.R;
import com.galnorix.vmp.app.App;
import com.galnorix.vmp.service.downloading.CacheService;

import defpackage.AppDatabase;
import defpackage.AudioPlayer;
import defpackage.BackgroundSchedulers;
import defpackage.BandwidthMeterProvider;
import defpackage.BufferLoadControl;
import defpackage.ClockSource;
import defpackage.CoverUpdate;
import defpackage.DataSourceProvider;
import defpackage.DisposableBag;
import defpackage.DisposableHandle;
import defpackage.EqualizerSettings;
import defpackage.EqualizerSettingsRepository;
import defpackage.MainThreadSchedulers;
import defpackage.MediaButtonIntentReceiver;
import defpackage.MediaEntry;
import defpackage.MediaSourceFactoryImpl;
import defpackage.MediaSourceProvider;
import defpackage.PendingIntentFlags;
import defpackage.PlaybackAnalytics;
import defpackage.PlaybackNotification;
import defpackage.PlaybackStateRepository;
import defpackage.PlayerApi;
import defpackage.PlayerCommand;
import defpackage.PlayerCommandBus;
import defpackage.PlayerError;
import defpackage.PrefKey;
import defpackage.ProgressiveSource;
import defpackage.RenderersFactoryImpl;
import defpackage.RxTransformers;
import defpackage.SeekPosition;
import defpackage.ServiceEvents;
import defpackage.Track;
import defpackage.TrackDisplayInfo;
import defpackage.TrackDisplayInfoMapper;
import defpackage.TrackLoader;
import defpackage.TrackSelectorImpl;
import defpackage.VkTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class MusicService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Returned from onBind, so in-process clients can reach this instance through
     * LocalBinder.getService.
     */
    public final IBinder binder = new LocalBinder();
    /**
     * Set true in switchTrack and when a cache job is started, and reset to false in
     * startPlayback.
     */
    public boolean cacheStarted = false;
    /**
     * Set only on a transient focus loss, to whether playback was on at that moment. Every pause
     * clears it, and a focus gain reads it to decide whether to resume.
     */
    public boolean resumeAfterFocusLoss = false;
    /**
     * A private copy of the repository's playlist. setPlaylist replaces the whole list on each
     * emission.
     */
    public List<Track> playlist = new ArrayList<>();
    /**
     * A pending seek in milliseconds. The player applies it once when it becomes ready and then
     * resets it to 0, so 0 means there is no pending seek.
     */
    public long savedPosition = 0;
    /**
     * Limits maybeCacheCurrentTrack to one cache request per track. startPlayback resets it when a
     * track starts.
     */
    public boolean cacheRequested = false;

    public final PlayerCommandBus mediaRepository;
    public final PlaybackStateRepository playbackStateRepository;
    public final EqualizerSettingsRepository libraryRepository;
    public final TrackDisplayInfoMapper metadataMapper;

    /**
     * Holds the queue, cover and equalizer subscriptions. They live until releaseResources
     * disposes them.
     */
    public final DisposableBag disposables;

    /**
     * Holds the seek, command and repeat subscriptions. A non-empty bag is also how
     * subscribeSettings tells that it has already subscribed.
     */
    public final DisposableBag serviceDisposables;
    /**
     * The subscription for the track load in progress. loadTrack replaces it each time, so a slow
     * load of an earlier track cannot start after a newer one.
     */
    public DisposableHandle playbackDisposable;

    /**
     * Bound to the main looper. positionUpdater runs on it.
     */
    public Handler mainHandler;
    public AudioManager audioManager;
    public MediaSessionCompat mediaSession;

    public AppDatabase database;
    public PlaylistHelper playlistHelper;
    /**
     * Resolves a track into a playable one before startPlayback receives it.
     */
    public TrackLoader playbackQueue;
    public SharedPreferences preferences;
    /**
     * The two source factories share one HTTP data source factory. startPlayback picks one per
     * URL.
     */
    public HlsMediaSource.Factory hlsFactory;
    public ProgressiveSource.Factory progressiveFactory;

    public MusicService.PlaybackListener listener;
    /**
     * Null until the first current-track emission. Many methods below dereference it without a
     * check.
     */
    public Track currentTrack;
    /**
     * The user id read under PrefKey.UID. It is compared with a track's owner id to choose between
     * the "added" and "add" session actions.
     */
    public String addedToMusicId;

    // ExoPlayer
    public AudioPlayer player;

    /**
     * Registered at runtime in initMediaSession and unregistered in releaseResources.
     */
    public BroadcastReceiver mediaButtonReceiver = new MediaButtonIntentReceiver();
    /**
     * Stays null if creating it failed. applyEqualizerSettings and isEqualizerActive check for
     * that.
     */
    public Equalizer equalizer;

    /**
     * Only gets the singletons and makes the subscription bags here. Any work that needs the
     * service as a Context waits for onCreate, because the base context is attached after
     * construction.
     */
    public MusicService() {
        mediaRepository = PlayerCommandBus.getInstance();
        playbackStateRepository = PlaybackStateRepository.getInstance();
        libraryRepository = EqualizerSettingsRepository.getInstance();
        metadataMapper = new TrackDisplayInfoMapper();
        disposables = new DisposableBag();
        serviceDisposables = new DisposableBag();
    }

    /**
     * Maps the app's playback broadcast actions onto the static helpers below. Actions in the
     * filter that have no case here are received and do nothing.
     */
    public final BroadcastReceiver playbackActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.galnorix.vmp.playback.play_pause":
                    toggleFromService(MusicService.this, true);
                    break;
                case "com.galnorix.vmp.playback.play_prev":
                    previousFromService(MusicService.this);
                    break;
                case "com.galnorix.vmp.playback.play_next":
                    nextFromService(MusicService.this, true);
                    break;
                case "com.galnorix.vmp.playback.fast_backward":
                    rewindFromService(MusicService.this);
                    break;
                case "com.galnorix.vmp.playback.fast_forward":
                    fastForwardFromService(MusicService.this);
                    break;
                case "com.galnorix.vmp.playback.update":
                    updateSessionFromService(MusicService.this);
                    break;
                case "com.galnorix.vmp.playback.add_to_music":
                    addToMusicFromService(MusicService.this);
                    break;
                case "com.galnorix.vmp.playback.close":
                    closeFromService(MusicService.this);
                    break;
            }
        }
    };

    /**
     * ACTION_AUDIO_BECOMING_NOISY is sent when audio is about to move to the loudspeaker, for
     * example when headphones are unplugged. Playback is paused so it does not suddenly play out
     * loud.
     */
    public final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                    // Goes through the repository like any other pause, and clears
                    // resumeAfterFocusLoss, so a later focus gain will not restart playback.
                    pause(false);
                }
            }
        }
    };

    public final BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action != null && action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // For ACTION_HEADSET_PLUG, 0 means unplugged and 1 means plugged. -1 is the
                // fallback when the extra is missing, and only an unplug pauses.
                final int state = intent.getIntExtra("state", -1);

                if (state == 0) {
                    pause(false);
                }
            }
        }
    };

    /**
     * An adapter whose throws clause fits the Rx error consumer used in loadTrack. It routes load
     * failures into the same path as player errors.
     */
    private void onTrackLoadError(Track track, Throwable error) throws Exception {
        onTrackError(track, error);
    }

    /**
     * Logs the error, asks the repository to move to the next track, and only then reports the
     * failed track. A broken track is therefore skipped instead of stalling playback.
     */
    public final void onTrackError(Track track, Throwable error){
        error.printStackTrace();
        nextTrack(false);
        playbackStateRepository.onTrackFailed(track);
    }

    /**
     * Reposts itself every 500 ms on the main handler and pushes position and duration to the
     * repository and the session. Only the removeCallbacks calls in schedulePositionUpdates and
     * releaseResources stop the chain. It relies on currentTrack and player being non-null, which
     * switchTrack ensures before its first run.
     */
    public final Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            // The player position in milliseconds, narrowed to int.
            final int position = (int) getPlayer(MusicService.this).getCurrentPosition();

            if (getCurrentTrack(MusicService.this).getSource() == Track.Source.VK) {
                final VkTrack track = toLocalTrack(MusicService.this, getCurrentTrack(MusicService.this));

                // a cached track that played past its known duration is skipped unless repeating one
                if (track.isCached() &&
                        position > (getCurrentTrack(MusicService.this).getDuration() * 1000) + 1000 &&
                        getPlayer(MusicService.this).getRepeatMode() != 1) {
                    // Example: a duration of 180 s gives a threshold of 180*1000+1000 = 181000 ms.
                    // A cached track at 181500 ms with repeat mode other than 1 moves to the next
                    // track and skips this tick's progress update and repost.
                    nextFromService(MusicService.this, false);
                    return;
                }
            }

            // The player's own duration is reported here, not the track's stored duration in
            // seconds.
            final int duration = (int) getPlayer(MusicService.this).getDuration();
            getPlaybackState(MusicService.this).updateProgress(position, duration, false);
            updatePlaybackFromService(MusicService.this, getPlayer(MusicService.this).getPlayWhenReady());
            // Reposting at the end keeps a single chain of ticks 500 ms apart.
            getMainHandler(MusicService.this).postDelayed(this, 500);
        }
    };

    public final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        // Counts headset-hook presses in the current burst. handleMediaButtonClicks resets it.
        public int clickCount = 0;

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            // The key event comes from the intent's EXTRA_KEY_EVENT extra. A missing event returns
            // false and is not handled.
            KeyEvent keyEvent = ((KeyEvent) mediaButtonEvent.getExtras().get(Intent.EXTRA_KEY_EVENT));
            if (keyEvent == null) {
                return false;
            }

            // Each press of the hook increments clickCount, and only the first two presses post a
            // runnable 400 ms later. The runnable reads the count when it runs. With three quick
            // presses, the first runnable sees 3 and skips back, and the second sees 0. With two
            // presses, the first sees 2 and skips forward.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    clickCount++;
                    Handler handler = new Handler();
                    Runnable r = this::handleMediaButtonClicks;

                    if ((clickCount == 1) || (clickCount == 2)) {
                        handler.postDelayed(r, 400);
                    }
                }
                // Both key-down and key-up of the hook are consumed here, so they never reach the
                // handling below.
                return true;
            }

            // Other keys act on key-up only. Returning false on key-down keeps the same key from
            // acting twice.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                return false;
            }

            int keycode = keyEvent.getKeyCode();
            // Play, pause and play/pause keys all toggle, so any of them flips the current state.
            if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY || keycode == KeyEvent.KEYCODE_MEDIA_PAUSE
                    || keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                toggleFromService(MusicService.this, true);
            }

            // On API 33 and up, the next and previous keys are dispatched here. The session state
            // on those versions offers skipping only as custom actions; see updatePlaybackState.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        previousFromService(MusicService.this);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        nextFromService(MusicService.this, true);
                        break;
                }
            }

            // Every key-up that reaches this point counts as handled, whether or not it matched a
            // key.
            return true;
        }

        // One headset click toggles playback, two skip forward, three skip back
        private void handleMediaButtonClicks() {
            switch (clickCount) {
                case 1:
                    toggleFromService(MusicService.this, true);
                    break;
                case 2:
                    nextFromService(MusicService.this, true);
                    break;
                case 3:
                    previousFromService(MusicService.this);
                    break;
            }
            // Resetting to 0 turns any runnable still queued from the same burst into a no-op.
            clickCount = 0;
        }

        @Override
        public void onCommand(String command, Bundle extras) {
            // The command names match the custom action ids built in updatePlaybackState. Unknown
            // commands are ignored.
            switch (command) {
                case "media_session_action_add_to_music":
                    addToMusicFromService(MusicService.this);
                    break;
                case "media_session_action_close":
                    closeFromService(MusicService.this);
                    break;
                case "media_session_action_skip_to_next":
                    onSkipToNext();
                    break;
                case "media_session_action_skip_to_prev":
                    onSkipToPrevious();
                    break;
            }
        }


        @Override
        public void onRewind() {
            rewindFromService(MusicService.this);
        }

        @Override
        public void onFastForward() {
            fastForwardFromService(MusicService.this);
        }

        @Override
        public void onPlay() {
            // Play and pause from the session go through the repository, like every other control,
            // instead of touching the player directly.
            resumeFromService(MusicService.this, true);
        }

        @Override
        public void onPause() {
            pauseFromService(MusicService.this, true);
        }

        @Override
        public void onSkipToNext() {
            nextFromService(MusicService.this, true);
        }

        @Override
        public void onSkipToPrevious() {
            previousFromService(MusicService.this);
        }

        @Override
        public void onSeekTo(long position) {
            // The long position is narrowed to int before it reaches the repository.
            getPlaybackState(MusicService.this).seekTo((int) position, true);
        }
    };

    /**
     * An unchecked cast that throws ClassCastException for a non-VkTrack. Callers check for
     * Track.Source.VK first.
     */
    public final VkTrack toLocalTrack(Track track) {
        return (VkTrack) track;
    }

    /**
     * commit() is synchronous, hence the ApplySharedPref suppression: the END_TRACK and
     * END_PLAYLIST flags are cleared on disk before the service goes away. This method can run
     * twice, from stopPlayback and again from onDestroy after stopSelf. The null checks and
     * swallowed unregister errors stop the second pass from failing on the player and receivers
     * already gone.
     */
    @SuppressLint("ApplySharedPref")
    public void releaseResources() {
        // The static flag is cleared first, so isServiceRunning reports false while teardown is
        // still in progress.
        isRunning = false;
        ServiceEvents.onServiceReleased(this);
        database.getPreferences().edit().putBoolean(PrefKey.END_TRACK.toString(), false).putBoolean(PrefKey.END_PLAYLIST.toString(), false).commit();
        playbackStateRepository.reset();
        queueManager.release();

        if (mediaButtonReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, which is the case on a second release.
                unregisterReceiver(mediaButtonReceiver);
            } catch (Exception ignored) {

            }
        }

        if (player != null) {
            player.release();
            // Nulling the player makes isPlaying return false, and makes stopPlayback and
            // updateSessionState return early afterwards.
            player = null;
        }

        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }

        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.setCallback(null);
            mediaSession.release();
        }

        if (listener != null) {
            listener.onRelease();
        }

        if (mainHandler != null) {
            // Stops the progress ticks. Otherwise the next one would run against a null player.
            mainHandler.removeCallbacks(positionUpdater);
        }

        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }

        disposables.dispose();
        serviceDisposables.dispose();

        if (playbackDisposable != null) {
            playbackDisposable.dispose();
        }

        try {
            unregisterReceiver(playbackActionReceiver);
        } catch (Exception ignored) {
        }

        try {
            unregisterReceiver(becomingNoisyReceiver);
        } catch (Exception ignored) {}

        try {
            unregisterReceiver(headsetPlugReceiver);
        } catch (Exception e) { }

        // Cleared after onRelease, so the listener gets exactly this one release call for this
        // pass.
        listener = null;

        stopSelf();
    }

    /**
     * Created in initialize. updateSessionState and startPlayback pass it the current track, and
     * it receives covers and track changes through showTrack.
     */
    public PlaybackNotification queueManager;

    /**
     * The order matters. subscribeQueue runs last because its callbacks reach switchTrack, which
     * needs the player, the session, queueManager, audioManager and mainHandler, all created above
     * it.
     */
    public final void initialize() {
        database = new AppDatabase(this);

        addedToMusicId = database.getString(PrefKey.UID);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        initPlayer();

        initMediaSession();

        playlistHelper = new PlaylistHelper(App.getInstance(), database);

        playbackQueue = new TrackLoader(database, playlistHelper);

        queueManager = new PlaybackNotification(this, database, preferences);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus is requested once here and again at every startPlayback and resume. Changes are
        // reported to onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        mainHandler = new Handler(Looper.getMainLooper());

        registerActionReceiver();

        // Registered here and unregistered in releaseResources, so pausing on noise or unplugging
        // only happens while the service is alive.
        registerReceiver(becomingNoisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        registerReceiver(headsetPlugReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        subscribeQueue();
    }

    public final void initEqualizer(int audioSessionId) {
        try {
            // Attaches an equalizer at priority 1000 to the player's audio session. If
            // construction throws, the equalizer stays null and subscribeEqualizer never runs, so
            // settings are never applied to a missing equalizer.
            equalizer = new Equalizer(1000, audioSessionId);
            subscribeEqualizer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initialize, so isServiceRunning is already true while setup is in progress.
        isRunning = true;
        initialize();
    }

    public static boolean isServiceRunning() {
        return isRunning;
    }

    /**
     * A process-wide flag: true from onCreate until releaseResources.
     */
    public static boolean isRunning = false;

    public MediaSessionCompat.Token getSessionToken() {
        return mediaSession.getSessionToken();
    }

    public final void initMediaSession() {
        // Media buttons arrive two ways: through the receiver registered here, and through a
        // pending intent aimed at MediaButtonIntentReceiver that the session uses. Both end up at
        // mediaSessionCallback.
        ComponentName mediaButtonReceiver = new ComponentName(this.getApplicationContext(), MediaButtonIntentReceiver.class);
        IntentFilter buttonFilter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        registerReceiver(this.mediaButtonReceiver, buttonFilter);

        Intent buttonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        buttonIntent.setClass(this, MediaButtonIntentReceiver.class);
        PendingIntent buttonPendingIntent = PendingIntent.getBroadcast(this, 0, buttonIntent, PendingIntentFlags.get());

        mediaSession = new MediaSessionCompat(this, "VMP", mediaButtonReceiver, buttonPendingIntent);
        mediaSession.setCallback(mediaSessionCallback);
        mediaSession.setMediaButtonReceiver(buttonPendingIntent);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The session is made active before any track loads, so it can take media buttons from the
        // start.
        mediaSession.setActive(true);
    }

    public final void initPlayer() {
        // One HTTP data source factory feeds the progressive factory, the HLS factory and the
        // player's own media source factory.
        DataSourceProvider.Factory httpDataSourceFactory = new DataSourceProvider.Factory(this);
        progressiveFactory = new ProgressiveSource.Factory(httpDataSourceFactory);
        hlsFactory = new HlsMediaSource.Factory(httpDataSourceFactory);
        player = new AudioPlayer.Builder(this,
                new RenderersFactoryImpl(this),
                new MediaSourceFactoryImpl(httpDataSourceFactory),
                new TrackSelectorImpl(this),
                createLoadControl(),
                new BandwidthMeterProvider.Builder(this).build(),
                new PlaybackAnalytics(ClockSource.DEFAULT))
                .build();

        // Full volume is the baseline. Ducking on a focus change lowers it to 0.2, and a focus
        // gain restores it.
        player.setVolume(1.0f);
        player.addListener(new PlayerApi.Listener() {

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    // ready
                    case 3:
                        // A pending saved position is applied on the first ready state and then
                        // cleared. Later ready states, after seeks or rebuffering, do not jump
                        // back to it.
                        if (getSavedPosition(MusicService.this) != 0) {
                            getPlayer(MusicService.this).seekTo(getSavedPosition(MusicService.this));
                        }
                        setSavedPosition(MusicService.this, 0);
                        // Keeps the repository's play state in line with what the player is really
                        // doing once it is ready.
                        getPlaybackState(MusicService.this).setPlayState(getPlayer(MusicService.this).getPlayWhenReady() ? PlayerCommand.Action.PLAY : PlayerCommand.Action.PAUSE);
                        break;
                    // ended
                    case 4:
                        // END_TRACK closes the service after any track ends. END_PLAYLIST closes
                        // only after the last track: with 5 tracks, only index 4 matches. A
                        // current track missing from the list gives -1 and never matches a
                        // non-empty playlist, but an empty playlist gives -1 == -1 and closes.
                        if (getDatabase(MusicService.this).isEnabled(PrefKey.END_TRACK)) {
                           closeFromService(MusicService.this);
                        }
                        else if (getDatabase(MusicService.this).isEnabled(PrefKey.END_PLAYLIST) &&
                                getPlaylist().indexOf(getCurrentTrack(MusicService.this)) == getPlaylist().size() - 1) {
                           closeFromService(MusicService.this);
                        }
                        else if (getPlayer(MusicService.this).getPlayWhenReady()) {
                            if (getPlayer(MusicService.this).getRepeatMode() == 1) {
                                getPlayer(MusicService.this).seekTo(0);
                            }
                            else {
                                // A track that ends while paused falls through every branch and
                                // nothing happens.
                                getPlaybackState(MusicService.this).playNext();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onPlayerError(PlayerError error) {
                if (getCurrentTrack(MusicService.this) != null) {
                    // The player's error details are replaced with a generic exception. The
                    // current track is then skipped through onTrackError.
                    reportTrackError(MusicService.this, getCurrentTrack(MusicService.this), new IllegalStateException("Player error"));
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                if (reason != 1) {
                    // All other reasons are mirrored into the repository as PLAY or PAUSE.
                    getPlaybackState(MusicService.this).setPlayState(playWhenReady ? PlayerCommand.Action.PLAY : PlayerCommand.Action.PAUSE);
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                if (getPlayer(MusicService.this) != null) {
                    // Caching is attempted whenever loading stops with at least 50% buffered.
                    // maybeCacheCurrentTrack's own checks keep this to one request per track.
                    if (!isLoading &&
                            getPlayer(MusicService.this).getBufferedPercentage() >= 50) {
                        // At least half of the track is buffered, so it may be cached
                        callCacheTrack(MusicService.this);
                    }
                }
            }
        });

        // The equalizer follows the player's audio session, so it affects only this player's
        // output.
        initEqualizer(player.getAudioSessionId());
    }

    public final void subscribeQueue() {
        // Every stream is moved onto the schedulers from RxTransformers.applySchedulers before
        // subscribing.
        DisposableHandle playlistDisposable = playbackStateRepository.observePlaylist().compose(RxTransformers.applySchedulers()).subscribe(this::setPlaylist);
        DisposableHandle currentDisposable = playbackStateRepository.observeCurrentTrack().compose(RxTransformers.applySchedulers()).subscribe(this::onCurrentTrackChanged);
        // Covers with an empty value are dropped, and the rest are delayed 50 ms. onCoverUpdated
        // ignores any that no longer match the current track.
        DisposableHandle coverDisposable = playbackStateRepository.observeCoverUpdates()
                .filter(MusicService::hasCover)
                .delay(50, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onCoverUpdated);

        disposables.add(playlistDisposable);
        disposables.add(currentDisposable);
        disposables.add(coverDisposable);
    }

    /**
     * Runs from onCurrentTrackChanged on every track emission, so these streams are only observed
     * once a first track has arrived. The size check makes every call after the first do nothing.
     */
    public final void subscribeSettings() {
        if (serviceDisposables.size() > 0) {
            return;
        }

        DisposableHandle seekDisposable = playbackStateRepository.observeSeekRequests()
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onSeekRequested);

        DisposableHandle playerDisposable = mediaRepository.observeCommands()
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onPlayerCommand);

        DisposableHandle repeatDisposable = playbackStateRepository.observeRepeatMode()
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::setRepeatMode);

        serviceDisposables.add(seekDisposable);
        serviceDisposables.add(playerDisposable);
        serviceDisposables.add(repeatDisposable);
    }

    public final void subscribeEqualizer() {
        DisposableHandle equalizerDisposable = libraryRepository.observeSettings()
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::applyEqualizerSettings);

        disposables.add(equalizerDisposable);
    }

    /**
     * Copies the emitted list, so later changes to the list the repository emitted do not change
     * this one.
     */
    public final void setPlaylist(List<? extends Track> playlist) {
        this.playlist = new ArrayList<>(playlist);
    }

    public final void setRepeatMode(boolean repeat) {
        // true maps to repeat mode 1, the repeat-one case that positionUpdater and the ended-state
        // handler check. false maps to 0.
        player.setRepeatMode(repeat ? 1 : 0);
    }

    /**
     * Caches only VK tracks that are not cached yet and not already requested. The setting decides
     * the rest: "2" (the default) never caches, "1" caches only tracks whose owner id equals the
     * helper's user id, and any other value caches every track. Example: with "1", owner 123 and
     * user id "123", the track is cached; with user id "456", it is not.
     */
    public final void maybeCacheCurrentTrack() {
        if (currentTrack.getSource() != Track.Source.VK) {
            return;
        }

        VkTrack vkTrack = (VkTrack) currentTrack;

        if (vkTrack.isCached() || cacheRequested) {
            return;
        }

        String cache = preferences.getString(getString(R.string.pref_cache_playing), "2");

        if (cache.equals("2")) {
            return;
        }

        // The owner id is compared as text, because getUserId is compared as a String.
        if (cache.equals("1") && !String.valueOf(vkTrack.getOwnerId()).equals(playlistHelper.getUserId())) {
            return;
        }

        // CacheService receives a JSON array holding this one track's download data, with the
        // silent flag set.
        JSONArray tracks = new JSONArray();
        tracks.put(vkTrack.getDownloadData());

        Intent startIntent = new Intent(MusicService.this, CacheService.class);
        startIntent.putExtra("is_silent", true);
        startIntent.putExtra("key.base_download_service.data", tracks.toString());
        startService(startIntent);
        // Both flags are set, so later buffering callbacks for this track return before reaching
        // the preferences again.
        cacheStarted = true;
        cacheRequested = true;
    }

    public final void applyEqualizerSettings(EqualizerSettings config) {
        if (equalizer == null) {
            return;
        }

        // setEnabled is only called when the state really changes.
        if (equalizer.getEnabled() != config.isEnabled()) {
            equalizer.setEnabled(config.isEnabled());
        }

        final int[] value = config.getPreset().getBandLevels();

        // Band i takes level i from the preset, narrowed to short; Equalizer band levels are in
        // millibels. A preset with fewer entries than the equalizer has bands leaves the remaining
        // bands as they were.
        for (short band = 0; band < value.length; band++) {
            equalizer.setBandLevel(band, (short) value[band]);
        }
    }

    /**
     * Builds the session metadata from the mapped display info. Duration is stored in seconds, so
     * 215 becomes 215000 ms. Art is added only with a non-null cover and the lock-screen cover
     * setting on (the default); callers in this class always pass null. Radio tracks put their id
     * in the album field.
     */
    public void updateMetadata(Bitmap cover) {
        if (currentTrack == null) {
            return;
        }

        TrackDisplayInfo metadata = metadataMapper.map(currentTrack);

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, metadata.getArtist())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, metadata.getArtist())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, currentTrack.getDuration() * 1000L);

        if (cover != null && preferences.getBoolean(getString(R.string.pref_cover_on_lock_screen), true)) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, cover);
        }

        if (currentTrack.getSource() == Track.Source.RADIO) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentTrack.getId());
        }

        mediaSession.setMetadata(builder.build());
    }

    public final void updateSessionState() {
        // With no player this ends in stopPlayback, which returns at once when the player is null,
        // so nothing is refreshed.
        if (player == null) {
            stopPlayback();
        }
        else {
            updateMetadata(null);
            updatePlaybackState(player.getPlayWhenReady());
            queueManager.update(currentTrack);
        }
    }

    /**
     * VK tracks get a like action: "added" when the owner id equals addedToMusicId, otherwise
     * "add". On API 33 and up, skip previous and next are added as custom actions beside seek and
     * play/pause; below that they are standard actions. Close is always the last custom action.
     */
    public final void updatePlaybackState(boolean playing) {
        int playbackStateCompat = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

        PlaybackStateCompat.CustomAction addToMusicAction = null;

        if (currentTrack != null && currentTrack.getSource() == Track.Source.VK) {
            final VkTrack localTrack = toLocalTrack(currentTrack);

            if (addedToMusicId.equals(String.valueOf(localTrack.getOwnerId()))) {
                addToMusicAction = new PlaybackStateCompat.CustomAction.Builder(
                        "media_session_action_added_to_music",
                        "Added to music",
                        R.drawable.ic_like_filled
                ).build();
            } else {
                addToMusicAction = new PlaybackStateCompat.CustomAction.Builder(
                        "media_session_action_add_to_music",
                        "Add to music",
                        R.drawable.ic_like_outline
                ).build();
            }
        }

        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setState(playbackStateCompat, player.getContentPosition(), 0f);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_SEEK_TO
                    | PlaybackStateCompat.ACTION_PLAY_PAUSE)
                    .addCustomAction("media_session_action_skip_to_prev", "Skip prev", R.drawable.ic_skip_previous)
                    .addCustomAction("media_session_action_skip_to_next", "Skip next", R.drawable.ic_skip_next);
        } else {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_SEEK_TO |
                    PlaybackStateCompat.ACTION_PLAY_PAUSE |
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        }

        if (addToMusicAction != null) {
            stateBuilder.addCustomAction(addToMusicAction);
        }

        stateBuilder.addCustomAction("media_session_action_close", "Close", R.drawable.ic_close);

        mediaSession.setPlaybackState(stateBuilder.build());
    }

    /**
     * Removing before posting keeps a single positionUpdater chain alive no matter how often
     * tracks change.
     */
    public final void schedulePositionUpdates() {
        mainHandler.removeCallbacks(positionUpdater);
        mainHandler.postDelayed(positionUpdater, 500);
    }

    /**
     * A different track restarts playback through switchTrack. An equal track only swaps the
     * reference and refreshes the session, so updated fields of the same track do not trigger a
     * reload.
     */
    public final void onCurrentTrackChanged(Track newTrack) {
        subscribeSettings();
        if (!newTrack.equals(currentTrack)) {
            switchTrack(newTrack);
        }
        else {
            currentTrack = newTrack;
            updateSessionState();
        }
    }

    public final void onCoverUpdated(CoverUpdate metadata) {
        if (metadata.getTrack().equals(currentTrack)) {
            // Covers for any other track, for example ones arriving after a skip, are dropped.
            queueManager.showTrack(metadata.getTrack(), metadata.getCover());
        }
    }

    public final void onPlayerCommand(PlayerCommand<Track> playerCommand) {
        // Any action other than PLAY pauses the player.
        player.setPlayWhenReady(playerCommand.getAction() == PlayerCommand.Action.PLAY);
        updateSessionState();
    }

    public final void onSeekRequested(Pair<SeekPosition, Boolean> value) {
        // The Boolean decides whether the player actually moves. Requests with false leave the
        // player where it is.
        if (value.second) {
            player.seekTo(value.first.getPositionMs());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start intents are handed to the media button handler with the session. START_NOT_STICKY
        // means the system does not recreate the service after killing it.
        MediaButtonIntentReceiver.handleIntent(mediaSession, intent);
        return Service.START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    public List<Track> getPlaylist() {
        return playlist;
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    public boolean isEqualizerActive() {
        return equalizer != null;
    }

    public void setListener(MusicService.PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // When the reaction setting is off (it defaults on), focus changes are ignored entirely:
        // no ducking, pausing or resuming.
        boolean controlReaction = preferences.getBoolean(getString(R.string.pref_playback_reaction),
                true);

        if (!controlReaction) {
            return;
        }

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                player.setVolume(1.0f);
                // Resumes only when the last loss was transient while playing and the
                // continue-playback setting is on; that setting defaults to off.
                if (resumeAfterFocusLoss && preferences.getBoolean(getString(R.string.pref_continue_playback), false)) {
                    resume(false);
                }

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                player.setVolume(0.2f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // The playing state is read before pause, because pause clears
                // resumeAfterFocusLoss. Setting the flag afterwards is what lets the next focus
                // gain resume.
                boolean wasPlaying = player.getPlayWhenReady();
                pause(false);
                resumeAfterFocusLoss = wasPlaying;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // A permanent loss pauses, and pause clears the flag, so a later gain does not
                // resume on its own.
                pause(false);
                break;
        }
    }

    /**
     * Receives the resolved track from loadTrack and copies its URL onto currentTrack, so the
     * stored track carries the playable URL. Resetting both cache flags lets the new track be
     * cached once. The copy happens before the null-player check.
     */
    public final void startPlayback(Track track) {
        cacheStarted = false;
        cacheRequested = false;

        currentTrack.setUrl(track.getUrl());

        if (player == null) {
            return;
        }

        String playbackUrl = track.getUrl();

        // Cached tracks are played from the local file
        Uri uri = track.getSource() == Track.Source.VK &&
                ((VkTrack) track).isCached()
                ? Uri.fromFile(new File(playbackUrl))
                : Uri.parse(playbackUrl);

        // Any URL containing "m3u8" is played as HLS, and everything else as a progressive stream.
        MediaSourceProvider.Factory mediaSourceFactory = (playbackUrl.contains("m3u8")
                ? hlsFactory
                : progressiveFactory);
        player.setMediaSource(mediaSourceFactory
                        .createMediaSource(MediaEntry.fromUri(uri)));

        player.prepare();

        // Playback starts as soon as the source is prepared, whatever the previous paused state
        // was.
        player.setPlayWhenReady(true);

        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        queueManager.update(currentTrack);
    }

    public final void loadTrack(Track track) {
        if (playbackDisposable != null) {
            playbackDisposable.dispose();
        }

        // The track is loaded on an io thread and the result handled on the main thread. Disposing
        // the previous load first means rapid skips start only the newest track.
        playbackDisposable = playbackQueue.load(track)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(this::startPlayback, error -> onTrackLoadError(track, error));
    }

    /**
     * currentTrack is set first, because showTrack, updateSessionState and positionUpdater all
     * read it. Stopping the player keeps the old audio from playing on while the new track loads.
     */
    public final void switchTrack(Track newTrack) {
        currentTrack = newTrack;
        player.stop();
        queueManager.showTrack(newTrack, null);
        updateSessionState();
        schedulePositionUpdates();
        cacheStarted = true;
        loadTrack(newTrack);
    }

    public final void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galnorix.vmp.playback.play_pause");
        filter.addAction("com.galnorix.vmp.playback.pause");
        filter.addAction("com.galnorix.vmp.playback.play_next");
        filter.addAction("com.galnorix.vmp.playback.play_prev");
        filter.addAction("com.galnorix.vmp.playback.fast_forward");
        filter.addAction("com.galnorix.vmp.playback.fast_backward");
        filter.addAction("com.galnorix.vmp.playback.update");
        filter.addAction("com.galnorix.vmp.playback.add_to_music");
        filter.addAction("com.galnorix.vmp.playback.close");
        filter.addAction("action.base_download_service.notification");
        // Priority 1001 puts this receiver ahead of the usual range for ordered broadcasts of
        // these actions.
        filter.setPriority(1001);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED stops other apps from sending these actions to the receiver.
            registerReceiver(playbackActionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playbackActionReceiver, filter);
        }
    }

    public final void resume(boolean updateInRepository) {
        // Playback itself is requested through the repository, and focus is requested again on
        // every resume.
        playbackStateRepository.play();

        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public final void pause(boolean updateInRepository) {
        // Clearing the flag means any explicit pause cancels a pending resume after a focus loss.
        resumeAfterFocusLoss = false;

        playbackStateRepository.pause();
    }

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    public final void togglePlayback(boolean updateInRepository) {
        // Decides from the player's own playWhenReady, not from the repository's state.
        if (player.getPlayWhenReady()) {
            pause(updateInRepository);
        }
        else {
            resume(updateInRepository);
        }
    }

    /**
     * Only VK tracks can be added to music; for anything else this does nothing.
     */
    public final void onAddToMusicAction() {
        if (currentTrack.getSource() != Track.Source.VK) {
            return;
        }

        addToMusic(toLocalTrack(currentTrack));
    }

    /**
     * When the added track matches the current one by its original id, it replaces currentTrack.
     * Its owner id then matches the user and the session shows the "added" action. The session is
     * refreshed and the listener told either way; errors are only logged.
     */
    public final void addToMusic(VkTrack track) {
        class AddToMusicCallback implements PlaylistHelper.Callback {

            @Override
            public void onAdded(VkTrack addedTrack) {
                if (getCurrentTrack(MusicService.this) != null &&
                        getCurrentTrack(MusicService.this).getId().equals(addedTrack.getOriginalId())) {
                    setCurrentTrack(MusicService.this, addedTrack);
                }
                updateSessionFromService(MusicService.this);
                if (getListener(MusicService.this) != null) {
                    getListener(MusicService.this).onTrackAdded(addedTrack);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        }

        playlistHelper.addToMusic(track, new AddToMusicCallback());
    }

    /**
     * Every action shares request code 1. The Intents differ by action, so each action still gets
     * its own PendingIntent.
     */
    public PendingIntent createActionIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return PendingIntent.getBroadcast(this, 1, intent, PendingIntentFlags.get());
    }

    /**
     * The values are in milliseconds: 270 s and 600 s, then 2.5 s and 5 s, and a 300 s back
     * buffer.
     */
    public final BufferLoadControl createLoadControl() {
        return new BufferLoadControl.Builder()
                .setBufferDurationsMs(
                        270000,
                        600000,
                        2500,
                        5000
                )
                .setBackBuffer(300000, true)
                .build();
    }

    public final void nextTrack(boolean updateInRepository) {
        playbackStateRepository.playNext();
    }

    public final void previousTrack() {
        playbackStateRepository.playPrevious();
    }

    /**
     * Saves the queue or clears the saved playlist, depending on the setting, then stops and
     * releases. The null-player check makes repeated close requests do nothing.
     */
    public final void stopPlayback() {
        if (player == null) {
            return;
        }

        if (preferences.getBoolean(getString(R.string.pref_save_last_track), false)) {
            saveLastTrack();
        }
        else {
            database.clearLastPlaylist();
        }

        player.stop();

        releaseResources();
    }

    /**
     * Only VK tracks are saved, and the index counts within that filtered list. Example: for
     * [radio, A, B] with B current, it saves [A, B] with index 1. A current track that is not in
     * the filtered list gives -1, which becomes 0. An all-radio queue saves nothing.
     */
    public final void saveLastTrack() {
        long position = player.getCurrentPosition();
        List<Track> queue = getPlaylist();

        List<VkTrack> tracks = new ArrayList<>(queue.size());

        for (int pos = 0; pos < queue.size(); pos++) {
            Track track = queue.get(pos);

            if (track.getSource() == Track.Source.VK) {
                tracks.add((VkTrack) track);
            }
        }

        if (!tracks.isEmpty()) {
            int currentTrack = Math.max(tracks.indexOf(getCurrentTrack(MusicService.this)), 0);

            database.saveLastPlaylist(tracks, currentTrack, position);
        }
    }

    public final void rewind() {
        // A 10 s jump back. At 4000 ms the requested position is -6000, left to the player to
        // handle.
        player.seekTo(player.getCurrentPosition() - 10000);
    }

    public final void fastForward() {
        player.seekTo(player.getCurrentPosition() + 10000);
    }

    public interface PlaybackListener {
        /**
         * Calls when service releases
         */
        void onRelease();

        /**
         * Calls when a track has been added to music
         *
         * @param addedTrack - added {@link VkTrack}
         */
        void onTrackAdded(VkTrack addedTrack);
    }

    /**
     * Static forwarders like this one let the anonymous receivers, callbacks and runnables above
     * reach the instance through an explicit MusicService argument.
     */
    public static void toggleFromService(MusicService service, boolean updateInRepository) {
        service.togglePlayback(updateInRepository);
    }

    public static AudioPlayer getPlayer(MusicService service) {
        return service.player;
    }

    public static void callCacheTrack(MusicService service) {
        service.maybeCacheCurrentTrack();
    }

    public static void reportTrackError(MusicService service, Track track, Throwable error) {
        service.onTrackError(track, error);
    }

    public static void pauseFromService(MusicService service, boolean update) {
        service.pause(update);
    }

    public static void updatePlaybackFromService(MusicService service, boolean playWhenReady) {
        service.updatePlaybackState(playWhenReady);
    }

    public static Track getCurrentTrack(MusicService service) {
        return service.currentTrack;
    }

    public static VkTrack toLocalTrack(MusicService service, Track track) {
        return service.toLocalTrack(track);
    }

    public static void addToMusicFromService(MusicService service) {
        service.onAddToMusicAction();
    }

    public static void updateSessionFromService(MusicService service) {
        service.updateSessionState();
    }

    /**
     * Returns the value it assigned, like setSavedPosition.
     */
    public static Track setCurrentTrack(MusicService service, Track track) {
        service.currentTrack = track;
        return track;
    }

    public static long getSavedPosition(MusicService service) {
        return service.savedPosition;
    }

    public static void previousFromService(MusicService service) {
        service.previousTrack();
    }

    public static void nextFromService(MusicService service, boolean updateInRepository) {
        service.nextTrack(updateInRepository);
    }

    public static PlaybackListener getListener(MusicService service) {
        return service.listener;
    }

    public static void resumeFromService(MusicService service, boolean update) {
        service.resume(update);
    }

    public static long setSavedPosition(MusicService service, long position) {
        service.savedPosition = position;
        return position;
    }

    public static void rewindFromService(MusicService service) {
        service.rewind();
    }

    public static PlaybackStateRepository getPlaybackState(MusicService service) {
        return service.playbackStateRepository;
    }

    public static Handler getMainHandler(MusicService service) {
        return service.mainHandler;
    }

    public static AppDatabase getDatabase(MusicService service) {
        return service.database;
    }

    public static void closeFromService(MusicService service) {
        service.stopPlayback();
    }

    public static void fastForwardFromService(MusicService service) {
        service.fastForward();
    }

    /**
     * The filter for cover updates. The throws clause fits the Rx predicate signature, and
     * TextUtils.isEmpty treats both null and "" as no cover.
     */
    public static boolean hasCover(CoverUpdate it) throws Exception {
        return !TextUtils.isEmpty(it.getCover());
    }

}
