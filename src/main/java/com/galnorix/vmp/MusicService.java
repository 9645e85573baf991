/*
 * Runs music playback as an Android service that owns one player object, the plain and shuffled
 * track lists, and a media session. Control reaches it from several places: app broadcasts in
 * actionReceiver, media-session callbacks and headset-button presses in mediaSessionCallback,
 * noisy-output and headset-unplug broadcasts, and audio-focus changes. All of these end in
 * playTrack, play, pause, playNext or playPrevious. Those methods share currentTrack and whichever
 * list getActivePlaylist picks from the shuffle preference. After a change, updateMediaSession
 * pushes metadata, state and the notification. onCreate must run first, because it builds the
 * player, session, handler and receivers; release tears them down, sets player to null and stops
 * the service.
 */
package com.galnorix.vmp;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.media.session.MediaButtonReceiver;

import b.s.v;

import c.b.b.a.d0;
import c.b.b.a.e;
import c.b.b.a.j;
import c.b.b.a.l;
import c.b.b.a.m0.o;
import c.b.b.a.m0.q;
import c.b.b.a.q0.a0;
import c.b.b.a.u;
import c.b.b.a.x;
import app.music.player.PlaybackNotification;
import app.music.player.PlayerEventListener;
import app.music.player.model.Track;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicService extends Service implements AudioManager.OnAudioFocusChangeListener {

    public final IBinder binder = new MusicBinder();
    /**
     * Every use here casts this to MainActivity.ServiceListener, so any listener assigned must be
     * that type; release sets it to null.
     */
    public PlaybackListener listener;
    public MediaSessionCompat mediaSession;
    public AudioManager audioManager;
    /**
     * Found in the lists with equals and indexOf, so navigation depends on Track equality and on
     * this track being in the active list.
     */
    public Track currentTrack;
    /**
     * Stored by reference from setPlaylist, not copied.
     */
    public List<Track> playlist = new ArrayList<>();
    /**
     * Rebuilt only by setShuffle(true); getActivePlaylist returns it when the audio_shuffle
     * preference is on.
     */
    public List<Track> shuffledPlaylist = new ArrayList<>();
    public o.b_2 playerFactory;
    public d0 player;
    public PlaybackNotification notifications;
    /**
     * togglePlayPause does nothing while this is true.
     */
    public boolean paused = false;
    /**
     * Set only by a transient focus loss that interrupted playback; any call to pause clears it.
     */
    public boolean resumeOnFocusGain = false;
    /**
     * Bound to the main looper in onCreate; playTrack and release use it to schedule and cancel
     * progressUpdater.
     */
    public Handler handler;
    public int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Handles the app's own playback actions, registered in onCreate with the filter listed there.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.galnorix.vmp.playback.play_pause": {
                    togglePlayPause(MusicService.this);
                    break;
                }
                case "com.galnorix.vmp.playback.pause": {
                    break;
                }

                case "com.galnorix.vmp.playback.play_next": {
                    playNext(MusicService.this);
                    break;
                }
                case "com.galnorix.vmp.playback.play_prev": {
                    playPrevious(MusicService.this);
                    break;
                }
                case "com.galnorix.vmp.playback.fast_forward": {
                    // Passes the value read from g() shifted by 10000; the backward case subtracts
                    // the same amount.
                    player.a(player.g() + 10000);
                    break;
                }
                case "com.galnorix.vmp.playback.fast_backward": {
                    player.a(player.g() - 10000);
                    break;
                }
                case "com.galnorix.vmp.playback.seek_to": {
                    // A missing progress_position extra yields 0.
                    player.a(intent.getIntExtra("progress_position", 0));
                    break;
                }
                case "com.galnorix.vmp.playback.repeat": {
                    boolean isRepeatOne = intent.getBooleanExtra("is_repeat_one", false);
                    // true maps to 1 and false to 0.
                    int repeatMode = isRepeatOne ? 1 : 0;
                    // apply the repeat mode to the player and notify its listeners
                    d0 exoPlayer = player;
                    exoPlayer.j();
                    j internalPlayer = exoPlayer.c_4;
                    // The field update, message 12 and listener callbacks all run only when the
                    // mode actually changes, so repeating the same broadcast notifies no one.
                    if (internalPlayer.l != repeatMode) {
                        internalPlayer.l = repeatMode;
                        internalPlayer.e.h.a(12, repeatMode, 0).sendToTarget();
                        for (x.a_2 eventListener : internalPlayer.g) {
                            eventListener.c(repeatMode);
                        }
                    }
                    break;
                }
                case "com.galnorix.vmp.playback.shuffle": {
                    boolean shuffle = intent.getBooleanExtra("is_shuffle", false);
                    // A false value leaves shuffledPlaylist untouched; which list is active comes
                    // from the preference, not from this call.
                    setShuffle(MusicService.this, shuffle);
                    break;
                }

                case "com.galnorix.vmp.playback.update": {
                    refreshSession(MusicService.this);
                    break;
                }
                case "com.galnorix.vmp.playback.close": {
                    // Calls b(false) before release, which then sets player to null.
                    player.b(false);
                    release();
                    break;
                }

                case "com.galnorix.vmp.playback.play_at_position": {
                    int pos = intent.getIntExtra("pos", 0);
                    // Only the upper bound is checked: with 5 tracks, pos 5 returns quietly.
                    if (pos > getActivePlaylist().size() - 1) return;
                    Track track = getActivePlaylist().get(pos);
                    // Tapping the current track toggles playback instead of restarting it.
                    if (track.equals(currentTrack)) {
                        togglePlayPause(MusicService.this);
                        return;
                    }
                    playTrack(getActivePlaylist().get(pos));
                }
            }
        }
    };
    public BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                // Pauses when the system announces that audio output is becoming noisy.
                pauseService(MusicService.this);
            }
        }
    };
    public BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case Intent.ACTION_HEADSET_PLUG:
                        // A missing state extra gives -1; only 0, an unplug, pauses, and a plug-in
                        // event does nothing.
                        int state = intent.getIntExtra("state", -1);
                        switch (state) {
                            case 0:
                                // headset is unplugged
                                pauseService(MusicService.this);
                                break;
                        }
                        break;
                }
            }

        }
    };
    /**
     * Media-session callback; each handler routes into the same static helpers the broadcasts use.
     */
    public MediaSessionCompat.a_2 mediaSessionCallback = new MediaSessionCompat.a_2() {

        // Shared across presses so one delayed runnable can see how many headset-hook presses
        // arrived within 400 ms.
        public int clickCount = 0;

        @Override
        public boolean a(Intent mediaButtonEvent) {
            KeyEvent ke = (KeyEvent) mediaButtonEvent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            if (ke == null) return false;
            if (ke.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                if (ke.getAction() == KeyEvent.ACTION_DOWN) {
                    // Trace: one press posts r at count 1, and after 400 ms it reads 1 and
                    // toggles. A second press within that time posts again at count 2; the first
                    // runnable then reads 2, plays next and resets to 0, and the second reads 0
                    // and does nothing. A third press posts nothing; the first runnable reads 3
                    // and plays previous.
                    clickCount++;
                    // A Handler created this way uses the calling thread's looper.
                    Handler handler1 = new Handler();
                    Runnable r = () -> {
                        switch (clickCount) {
                            case 1:
                                togglePlayPause(MusicService.this);
                                break;
                            case 2:
                                MusicService.playNext(MusicService.this);
                                break;
                            case 3:
                                MusicService.playPrevious(MusicService.this);
                                break;
                        }
                        clickCount = 0;
                    };
                    if (clickCount == 1 || clickCount == 2) {
                        handler1.postDelayed(r, 400);
                    }
                }
                // Every headset-hook event is reported as handled, including key-up.
                return true;
            }

            // Other keys act only on key-up; key-down returns false, and an unlisted key-up code
            // still returns true.
            if (ke.getAction() == KeyEvent.ACTION_DOWN) return false;
            switch (ke.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                    togglePlayPause(MusicService.this);
                    return true;
                }

                case KeyEvent.KEYCODE_MEDIA_NEXT: {
                    playNext(MusicService.this);
                    return true;
                }
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                    playPrevious(MusicService.this);
                    return true;
                }
                case KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD: {
                    player.a(player.g() + 10000);
                    return true;
                }
                case KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD: {
                    player.a(player.g() - 10000);
                    return true;
                }
            }
            return true;
        }

        @Override
        public void e() {
            // Same teardown as the close broadcast.
            player.b(false);
            release();
        }

        @Override
        public void a(long position) {
            // Passes the current f() value together with the requested position.
            player.a(player.f(), position);
        }

        @Override
        public void a() {
            MusicService.pauseService(MusicService.this);
        }

        @Override
        public void b() {
            MusicService.playService(MusicService.this);
        }

        @Override
        public void c() {
            MusicService.playNext(MusicService.this);
        }

        @Override
        public void d() {
            MusicService.playPrevious(MusicService.this);
        }
    };
    /**
     * Reposts itself every 500 ms until release or playTrack removes it; updates are sent only
     * while a listener is set.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                // The g() value is narrowed to int before it is sent.
                int pos = (int) player.g();
                ((MainActivity.ServiceListener) MusicService.this.listener).updateProgress(pos);
            }
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Example: playlist [A,B,C] shuffles to [C,A,B] with current B at index 2; the swap gives
     * [B,A,C], so the shuffled order starts at the playing track.
     */
    public static void setShuffle(MusicService service, boolean shuffle) {
        if (shuffle) {
            service.shuffledPlaylist.clear();
            service.shuffledPlaylist.addAll(service.playlist);
            Collections.shuffle(service.shuffledPlaylist);
            int index = service.shuffledPlaylist.indexOf(service.currentTrack);
            // indexOf returns -1 when currentTrack is null or absent, and the shuffled order is
            // then left as is.
            if (index >= 0) Collections.swap(service.shuffledPlaylist, 0, index);
        }
    }

    public static void playNext(MusicService service) {
        // A one-track list whose only track is current is restarted in place rather than reloaded.
        if (service.getActivePlaylist().size() == 1 && service.getActivePlaylist().get(0).equals(service.currentTrack)) {
            service.player.a(0, 0L);
            service.player.a(true);
            service.updateMediaSession();
        } else {
            // Wraps to the start: in a 4-track list, index 3 becomes 0. A current track not in the
            // list gives -1, which becomes 0, the first track.
            int i = service.getActivePlaylist().indexOf(service.currentTrack);
            if (i == service.getActivePlaylist().size() - 1) {
                i = 0;
            } else {
                i++;
            }
            service.playTrack(service.getActivePlaylist().get(i));
        }
    }

    public static void playPrevious(MusicService service) {
        d0 player = service.player;
        player.j();
        // Restarts the current track once c_4.a() reaches 5000, or when the plain playlist has one
        // track; otherwise moves to the previous track.
        if (player.c_4.a() >= 5000 || service.playlist.size() == 1) {
            service.player.a(0, 0L);
            service.player.a(true);
            service.updateMediaSession();
        } else {
            int i = service.getActivePlaylist().indexOf(service.currentTrack);
            // Wraps to the end: index 0 in a 4-track list becomes 4, then get(3).
            if (i == 0) i = service.getActivePlaylist().size();
            service.playTrack(service.getActivePlaylist().get(i - 1));
        }
    }

    public static void togglePlayPause(MusicService service) {
        // Chooses pause or play from h(); both return early when already in the target state.
        if (!service.paused) {
            boolean isPlaying = service.player.h();
            if (isPlaying) service.pause();
            else service.play();
        }
    }

    public static void refreshSession(MusicService service) {
        service.updateMediaSession();
    }

    public static void pauseService(MusicService service) {
        service.pause();
    }

    public static void playService(MusicService service) {
        service.play();
    }

    public static int getPendingIntentFlags() {
        // On Android 12 and later PendingIntents need an explicit mutability flag, so those
        // versions get FLAG_IMMUTABLE; older versions get FLAG_UPDATE_CURRENT.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        c.b.b.a.p0.o dataSourceFactory = new c.b.b.a.p0.o(this, "USER");
        playerFactory = new o.b_2(dataSourceFactory);

        c.b.b.a.g renderersFactory = new c.b.b.a.g(this);
        c.b.b.a.o0.c_2 trackSelector = new c.b.b.a.o0.c_2();
        c.b.b.a.f0.a_2.a_3 analyticsCollectorFactory = new c.b.b.a.f0.a_2.a_3();

        v.e(true);
        c.b.b.a.p0.l allocator = new c.b.b.a.p0.l(true, 65536);
        e loadControl = new e(allocator,
                200000, 600000, 2500, 5000, -1, true, 0, false);
        c.b.b.a.p0.d bandwidthMeter = v.e();
        Looper looper = a0.a();

        player = new d0(this,
                renderersFactory,
                trackSelector,
                loadControl,
                null,
                bandwidthMeter,
                analyticsCollectorFactory,
                looper);
        player.a(1f);
        // register the service's listener for player events
        PlayerEventListener eventListener = new PlayerEventListener(this);
        // The listener goes into c_4.g, the same list the repeat broadcast iterates, so it
        // receives the repeat-mode callbacks.
        player.j();
        player.c_4.g.add(eventListener);


        ComponentName mediaButtonName = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        // An empty Intent serves as the session's initial PendingIntent; the media-button
        // PendingIntent is set separately below.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(), getPendingIntentFlags());
        mediaSession = new MediaSessionCompat(this, "VMP", mediaButtonName, pendingIntent);
        mediaSession.a(mediaSessionCallback);

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        // The system fills the key event into this explicit intent, so it stays mutable.
        mediaSession.a_5.a(PendingIntent.getBroadcast(this, 0, mediaButtonIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));


        List< PlaybackStateCompat.CustomAction > customActions = new ArrayList<>();

        // The initial state code 3 is PlaybackStateCompat.STATE_PLAYING, with position 0, speed 0
        // and only play/pause, next and previous enabled.
        PlaybackStateCompat playbackState = new PlaybackStateCompat(3, 0L, 0L, 0.0F,
                PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS,
                0, null, 0L, customActions, -1L, null);

        mediaSession.a_5.a(playbackState);
        mediaSession.a_5.a(3);
        mediaSession.a(true);

        // Created after the session, since updateMediaSession and release both use it.
        notifications = new PlaybackNotification(this);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus is requested at creation; play asks again because release abandons it.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Must exist before any playTrack call, which schedules progressUpdater on it.
        handler = new Handler(Looper.getMainLooper());

        // receivers
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galnorix.vmp.playback.play_pause");
        intentFilter.addAction("com.galnorix.vmp.playback.play_at_position");
        intentFilter.addAction("com.galnorix.vmp.playback.pause");
        intentFilter.addAction("com.galnorix.vmp.playback.play_next");
        intentFilter.addAction("com.galnorix.vmp.playback.play_prev");
        intentFilter.addAction("com.galnorix.vmp.playback.fast_forward");
        intentFilter.addAction("com.galnorix.vmp.playback.fast_backward");
        intentFilter.addAction("com.galnorix.vmp.playback.seek_to");
        intentFilter.addAction("com.galnorix.vmp.playback.repeat");
        intentFilter.addAction("com.galnorix.vmp.playback.shuffle");
        intentFilter.addAction("com.galnorix.vmp.playback.update");
        intentFilter.addAction("com.galnorix.vmp.playback.close");
        // The filter gets priority 1001.
        intentFilter.setPriority(1001);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later the receiver is registered as not exported, so only broadcasts
            // from within the app reach it.
            registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, intentFilter);
        }

        registerReceiver(becomingNoisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // The same version check guards the unregister in release, keeping registration and
        // removal paired.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            registerReceiver(headsetPlugReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Can run more than once: from the close broadcast, the session's e(), onDestroy, and
     * updateMediaSession when player is already null. The player part runs only while player is
     * set.
     */
    public void release() {
        if (player != null) {
            // release the player together with its surfaces and media source
            c.b.b.a.g0.j audioFocusManager = player.n;
            if (audioFocusManager.a != null) {
                audioFocusManager.a(true);
            }
            j internalPlayer = player.c_4;
            Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(internalPlayer))
                    + " [ExoPlayerLib/2.9.3] [" + a0.e + "] [" + l.a() + "]");
            internalPlayer.e.h();
            internalPlayer.d_3.removeCallbacksAndMessages(null);
            TextureView textureView = player.t;
            if (textureView != null) {
                // The texture listener is cleared only if it is still the player's e_3; otherwise
                // only a warning is logged.
                if (textureView.getSurfaceTextureListener() != player.e_3) {
                    Log.w("SimpleExoPlayer", "SurfaceTextureListener already unset or replaced.");
                } else {
                    player.t.setSurfaceTextureListener(null);
                }
                player.t = null;
            }
            SurfaceHolder surfaceHolder = player.s;
            if (surfaceHolder != null) {
                surfaceHolder.removeCallback(player.e_3);
                player.s = null;
            }
            Surface surface = player.q;
            if (surface != null) {
                // The surface is released only when player.r is set; in every case the reference
                // is dropped.
                if (player.r) {
                    surface.release();
                }
                player.q = null;
            }
            q mediaSource = player.A;
            if (mediaSource != null) {
                mediaSource.a(player.m);
                player.A = null;
            }
            player.l.a(player.m);
            Collections.emptyList();
            // Afterwards updateMediaSession sees null and routes back here instead of touching the
            // player.
            player = null;
        }
        if (audioManager != null) audioManager.abandonAudioFocus(this);
        if (mediaSession != null) mediaSession.a(false);
        if (listener != null) {
            ((MainActivity.ServiceListener) listener).updateMediaSessions();
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }

        // Each unregister is wrapped because unregisterReceiver throws when the receiver is not
        // registered, as on a second release.
        try {
            unregisterReceiver(actionReceiver);
        } catch (Exception ignored) {
        }
        try {
            unregisterReceiver(becomingNoisyReceiver);
        } catch (Exception ignored) {
        }
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                unregisterReceiver(headsetPlugReceiver);
            } catch (Exception ignored) {
            }
        }
        listener = null;
        // Marks the notification hidden, cancels notification 11, leaves the foreground state
        // removing its notification, then stops the service.
        notifications.isShowing = false;
        notifications.notificationManager.cancel(11);
        notifications.service.stopForeground(true);
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Tells the system not to recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Request code 1 is shared, but PendingIntents with different actions stay distinct because
     * Intent matching compares the action.
     */
    public PendingIntent createActionIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return PendingIntent.getBroadcast(this, 1, intent, getPendingIntentFlags());
    }

    /**
     * Picking the already-current track flips the value read from h() and refreshes the session;
     * the list is not replaced.
     */
    public void setPlaylist(List<Track> tracks, Track track) {
        if (track.equals(currentTrack)) {
            player.a(!player.h());
            updateMediaSession();
            return;
        }
        currentTrack = track;
        this.playlist = tracks;
        // The shuffled copy is always rebuilt, with the selected track first, so switching the
        // preference on later has an order ready.
        setShuffle(this, true);
        playTrack(track);
    }

    public List<Track> getActivePlaylist() {
        // The preference is read on every call, so a change takes effect at the next navigation
        // without any call into the service.
        SharedPreferences settings = getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        boolean isShuffleOn = settings.getBoolean("audio_shuffle", false);
        return isShuffleOn ? shuffledPlaylist : playlist;
    }

    /**
     * Needs currentTrack to be non-null while player exists, because its fields fill the metadata.
     */
    public final void updateMediaSession() {
        if (player == null) {
            release();
            return;
        }
        MediaSessionCompat session = mediaSession;
        MediaMetadataCompat.b_2 mediaMetadataBuilder = new MediaMetadataCompat.b_2();
        mediaMetadataBuilder.a(MediaMetadataCompat.METADATA_KEY_TITLE, currentTrack.title);
        mediaMetadataBuilder.a(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, currentTrack.artist);
        // The artist fills both the album-artist and artist keys.
        mediaMetadataBuilder.a(MediaMetadataCompat.METADATA_KEY_ARTIST, currentTrack.artist);
        session.a_5.a(new MediaMetadataCompat(mediaMetadataBuilder.a));
        // Playing or paused is taken from h().
        int state = player.h() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

        MediaSessionCompat session1 = mediaSession;
        List< PlaybackStateCompat.CustomAction > customActions = new ArrayList<>();
        // The position is always reported as 0, stamped with the current elapsedRealtime.
        PlaybackStateCompat playbackState = new PlaybackStateCompat(state, 0L, 0L, 0.0F,
                PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS,
                0, null, SystemClock.elapsedRealtime(), customActions, -1L, null);
        session1.a_5.a(playbackState);

        // The notification is refreshed with the same track so it matches the session.
        notifications.a(currentTrack);
    }


    /**
     * Order: set the track, publish the session, restart progress updates, show track info, then
     * build the source for the file and start it.
     */
    public final void playTrack(Track track) {
        currentTrack = track;
        player.b(false);
        player.a(0L);
        updateMediaSession();

        // Removing before posting keeps a single updater loop; without it, each track change would
        // add another loop posting every 500 ms.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 500);

        if (listener != null)
            MainActivity.showTrackInfo(((MainActivity.ServiceListener) listener).activity, track);

        // currentTrack already equals track here, so this is the new track's file path.
        String s = currentTrack.filePath;
        currentTrack = track;
        if (player == null) {
            return;
        }
        Uri uri = Uri.fromFile(new File(s));

        // build the media source for the file and prepare the player with it
        o.b_2 factory = playerFactory;
        // factory.b is created on first use and reused for later tracks.
        if (factory.b == null) {
            factory.b = new c.b.b.a.j0.e();
        }
        q mediaSource = new o(uri, factory.a, factory.b, factory.c, null, factory.d, null, null);

        player.j();
        q previousSource = player.A;
        // The previous source is detached before the new one is stored and attached.
        if (previousSource != null) {
            previousSource.a(player.m);
            player.m.g();
        }
        player.A = mediaSource;
        mediaSource.a(player.d_3, player.m);
        c.b.b.a.g0.j audioFocusManager = player.n;
        boolean playWhenReady = player.h();
        int playerCommand;
        // The command is -1 only when the focus helper's field a is set and h() is false; in every
        // other case it is 1.
        if (audioFocusManager.a != null) {
            if (!playWhenReady) {
                playerCommand = -1;
            } else {
                if (audioFocusManager.d != 0) {
                    audioFocusManager.a(true);
                }
                playerCommand = 1;
            }
        } else {
            playerCommand = 1;
        }
        player.a(player.h(), playerCommand);
        j internalPlayer = player.c_4;
        u playbackInfo = internalPlayer.a(true, true, 2);
        internalPlayer.o = true;
        internalPlayer.n++;
        internalPlayer.e.h.a.obtainMessage(0, 1, 1, mediaSource).sendToTarget();
        internalPlayer.a(playbackInfo, false, 4, 1, false, false);


        // Calls a(true) after preparation, then refreshes the notification for the new track.
        player.a(true);
        notifications.a(currentTrack);
    }

    public final void pause() {
        // Cleared even when already paused, so a pause by the user or by a noisy-output event is
        // not undone by a later focus gain.
        resumeOnFocusGain = false;
        if (!player.h()) return;
        player.a(false);
        updateMediaSession();
    }

    public final void play() {
        // Returning early when h() is already true avoids a repeated focus request.
        if (player.h()) return;
        player.a(true);
        // Focus is requested on each start, since release and other apps may have taken it.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        updateMediaSession();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Restores 1.0f after the 0.2f set on a duck.
                player.a(1.0f);
                if (resumeOnFocusGain) {
                    play();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                pause();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                boolean isPlaying = player.h();
                // h() is read before pause, because pause clears resumeOnFocusGain; the flag is
                // then set from the saved value, so a matching gain resumes playback.
                pause();
                resumeOnFocusGain = isPlaying;
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                // Passes 0.2f to a(float) and leaves playback running; a gain sets it back to
                // 1.0f.
                player.a(0.2f);
            }
        }
    }

    /**
     * Declares no methods; uses of the listener field cast it to MainActivity.ServiceListener.
     */
    public interface PlaybackListener {
    }

    /**
     * Returned by onBind; it has no members of its own.
     */
    public class MusicBinder extends Binder {
    }
}
