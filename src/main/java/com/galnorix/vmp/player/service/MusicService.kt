/*
 * Runs music playback as a service around one ExoPlayer: onCreate builds the player, media
 * session, audio focus handling, broadcast receivers and flow subscriptions, and release tears
 * them down in one pass. Next and previous go to the PlayerContentManager, and its current-track
 * flow drives onTrackChange, which either refreshes the notification or switches tracks. A switch
 * resolves a media URL through the track's MusicServiceDataProvider and hands it to the player.
 * Controls from the media session, headset buttons, playback broadcasts and audio focus events
 * become calls to the content manager, while the play or pause state collected from
 * CurrentTrackUseCase sets playWhenReady. A main-looper handler polls position every 500 ms to
 * publish progress and refresh the session state, and currentTrack and the cached pendingPair are
 * shared by the notification, metadata and custom-action code.
 */
package com.galnorix.vmp.player.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.audiofx.AudioEffect
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.core.content.ContextCompat
import defpackage.PlaybackService
import androidx.lifecycle.lifecycleScope
import androidx.media.session.MediaButtonReceiver
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Clock
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.player.data.model.CommonMediaTrack
import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.CurrentTrackChange
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.player.R
import com.galnorix.vmp.player.api.MusicServiceDataProvider
import com.galnorix.vmp.player.api.MusicServiceDataProviderCollector
import com.galnorix.vmp.player.api.PlaybackPreferencesManager
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.equalizer.EqualizerState
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.player.service.mapper.MediaTrackToServiceTrackDataMapper
import com.galnorix.vmp.common.ui.utils.PendingIntentHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import java.util.concurrent.CancellationException

/**
 * Music playback service.
 * Responsible for managing the player, audio focus, the media session, notifications, and equalizer.
 */
internal class MusicService : PlaybackService() {

    /**
     * Created in setupPlayer; most methods dereference it with !! and so rely on onCreate having
     * run.
     */
    internal var player: ExoPlayer? = null
    /**
     * Built in setupPlayer over the same DefaultDataSource factory as hlsFactory; setSource picks
     * one of the two for each URL.
     */
    private var progressiveFactory: ProgressiveMediaSource.Factory? = null

    private var hlsFactory: HlsMediaSource.Factory? = null
    private lateinit var mediaNotificationManager: MediaNotificationManager
    private lateinit var audioManager: AudioManager
    private var equalizer: Equalizer? = null
    private var mediaSession: MediaSessionCompat? = null
    private var handler: Handler? = null

    /**
     * Set only by a transient focus loss while playback was on; every pause clears it, and a focus
     * gain resumes only while it is still true.
     */
    private var resumeAfterFocusLoss = false
    /**
     * The track being played or shown; notification, metadata and custom-action code all read it,
     * and setSource and updateNotification expect it to be non-null.
     */
    private var currentTrack: MediaTrack? = null
    /**
     * Cache of the custom action last resolved for a track, so getTrackAction, which runs on every
     * session-state refresh, asks the provider again only when the track changes or the cache is
     * cleared.
     */
    private var pendingPair: Pair<MediaTrack, MusicServiceDataProvider.MediaNotificationActionProvider.Action>? = null

    private val playerContentManager: PlayerContentManager =
        CommonPlayerComponentHolder.component.playerContentManager
    private val mediaMetadataMapper = MediaTrackToServiceTrackDataMapper
    internal val playerControls: PlaybackPreferencesManager =
        CommonPlayerComponentHolder.component.playbackPreferencesManager

    /**
     * Audio focus callbacks are moved onto lifecycleScope, so their handling runs as a coroutine
     * tied to the service lifecycle.
     */
    private val focusChangeListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            lifecycleScope.launch { onAudioFocusChanged(focusChange) }
        }

    private val playerListener = object : Player.Listener {
        // Changes the player makes on its own, such as a pause when audio becomes noisy, are
        // mirrored into the content manager so its state matches the player; user-requested
        // changes are not pushed back from here.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // 1: change requested by the user
            if (reason != Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) {
                playerContentManager.setPlaybackState(
                    if (playWhenReady) CurrentTrack.State.PLAY else CurrentTrack.State.PAUSE
                )
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Ready
                Player.STATE_READY -> {
                    // A position stored while the source was loading is applied once the player is
                    // ready, then reset so a later return to READY after rebuffering does not seek
                    // again.
                    if (pendingSeekPosition != 0L) {
                        player!!.seekTo(pendingSeekPosition)
                    }
                    pendingSeekPosition = 0
                    playerContentManager.setPlaybackState(
                        if (player!!.getPlayWhenReady()) CurrentTrack.State.PLAY else CurrentTrack.State.PAUSE
                    )
                }
                // Ended
                Player.STATE_ENDED -> {
                    // At the end of a track that was playing, repeat-one seeks back to 0 and keeps
                    // playing because playWhenReady stays true; otherwise the content manager is
                    // asked for the next track.
                    val playerRef = player ?: return
                    if (playerRef.getPlayWhenReady()) {
                        when (playerContentManager.repeatOne.value) {
                            true -> playerRef.seekTo(0)
                            else -> playerContentManager.playNext()
                        }
                    }
                }
            }
        }
    }

    private val playbackActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Each broadcast playback action maps onto the same helper the media session callback
            // uses.
            when (intent.action) {
                "com.galnorix.vmp.playback.close" -> stopPlayback()
                "com.galnorix.vmp.playback.play_pause" -> togglePlayPause(true)
                "com.galnorix.vmp.playback.play_next" -> nextTrack(true)
                "com.galnorix.vmp.playback.play_prev" -> previousTrack()
            }
        }
    }

    /**
     * A MediaButtonReceiver instance registered at runtime in setupSession and unregistered in
     * release.
     */
    private var mediaButtonReceiver: BroadcastReceiver = MediaButtonReceiver()

    private val mediaSessionCallback = object : MediaSessionCompat.Callback() {
        // Headset-hook presses counted within the 400 ms window; the delayed runnable resets it to
        // 0.
        private var clickCount = 0

        override fun onPlay() { play(true) }
        override fun onPause() { pause(true) }
        override fun onFastForward() { seekForward() }
        override fun onRewind() { seekBack() }
        override fun onSeekTo(pos: Long) {
            // A seek from the session is not applied to the player here; it goes to the content
            // manager as a millisecond position cast to Int, with the user flag true.
            playerContentManager.updateProgress(pos.toInt(), true)
        }

        override fun onSkipToNext() {
            nextTrack(true)
        }

        override fun onSkipToPrevious() {
            previousTrack()
        }

        override fun onCustomAction(action: String, extras: Bundle?) {
            when (action) {
                "media_session_action_skip_to_next" -> onSkipToNext()
                "media_session_action_skip_to_prev" -> onSkipToPrevious()
                "media_session_action_close" -> stopPlayback()
                "media_session_action_track_custom" -> handleTrackCustomAction()
            }
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            // An intent without a KeyEvent extra is left unhandled by returning false.
            val event = mediaButtonEvent.extras!!.get(Intent.EXTRA_KEY_EVENT) as? KeyEvent
                ?: return false

            // Only key-down of the headset hook is counted; key-up of that key is consumed without
            // effect.
            return if (event.keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    clickCount++
                    val h = Handler()
                    /**
                     * Handle headset button clicks (single/double/triple)
                     */
                    val runnable = Runnable {
                        when (clickCount) {
                            1 -> togglePlayPause(true)
                            2 -> nextTrack(true)
                            3 -> previousTrack()
                        }
                        clickCount = 0
                    }
                    // Only the first two presses post a runnable, and each runnable reads
                    // clickCount when it fires. Example: presses at 0 and 200 ms post runnables
                    // due at 400 and 600 ms; the first sees 2, skips to next and resets to 0, so
                    // the second sees 0 and does nothing. A third press before 400 ms posts
                    // nothing, and the first runnable then sees 3 and goes back.
                    when (clickCount) {
                        1 -> h.postDelayed(runnable, 400)
                        2 -> h.postDelayed(runnable, 400)
                    }
                }
                true
            } else if (event.action == KeyEvent.ACTION_DOWN) {
                false
            } else {
                when (event.keyCode) {
                    // Play and pause force their state; the combined key flips the current state.
                    KeyEvent.KEYCODE_MEDIA_PLAY -> play(true)
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> pause(true)
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> togglePlayPause(true)
                }

                // Next and previous keys are acted on here only from API 33, where
                // updateSessionState offers them as custom actions instead of standard session
                // actions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_MEDIA_NEXT -> nextTrack(true)
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> previousTrack()
                    }
                }
                true
            }
        }
    }

    /**
     * Reposts itself every 500 ms on the main-looper handler, publishing position and duration in
     * milliseconds cast to Int with the user flag false, and refreshing the session state on each
     * tick.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            val p = player!!
            playerContentManager.emitProgress(
                p.getCurrentPosition().toInt(),
                p.getDuration().toInt(),
                false
            )
            updateSessionState(player!!.getPlayWhenReady())
            handler!!.postDelayed(this, 500)
        }
    }

    /**
     * loadJob fetches the URL for the current track and resolveJob is the retry started by
     * onPlayError; both are cancelled on a track switch and in release.
     */
    private var loadJob: Job? = null
    /**
     * Applied and reset on the next STATE_READY; 0 means no seek is pending.
     */
    private var pendingSeekPosition: Long = 0
    private var resolveJob: Job? = null

    override fun onCreate() {
        super.onCreate()

        initialize()
    }

    override fun onDestroy() {
        // release tears down the player, receivers and jobs; the session itself is released only
        // here.
        release()
        mediaSession?.release()

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Routes media button intents delivered to the service to mediaSessionCallback;
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        MediaButtonReceiver.handleIntent(mediaSession, intent)

        return START_NOT_STICKY
    }

    /**
     * Stops the player and releases the service
     */
    private fun stopPlayback() {
        player!!.stop()
        release()
    }

    private var focusRequest: AudioFocusRequest? = null

    fun createLoadControl(): DefaultLoadControl {
        // Buffers at least 270 s and at most 600 s ahead, starts playback once 2.5 s are buffered
        // and, after a rebuffer, once 5 s are; it also keeps 300 s behind the playhead, retained
        // from a keyframe, so backward seeks within that span can use buffered data.
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                270000,
                600000,
                2500,
                5000
            )
            .setBackBuffer(300000, true)
            .build()
    }

    private fun seekBack() {
        // Jumps 10 s back from the current position, e.g. from 65000 ms to 55000 ms.
        player!!.seekTo(player!!.getCurrentPosition() - 10000)
    }

    private fun seekForward() {
        // Jumps 10 s forward, serving the session's fast-forward.
        player!!.seekTo(player!!.getCurrentPosition() + 10000)
    }

    /**
     * Requires setupSession to have run.
     */
    fun sessionToken(): MediaSessionCompat.Token {
        return mediaSession!!.sessionToken
    }

    /**
     * A gain restores the saved volume, undoing a duck to 0.2, and resumes only if the preference
     * allows it and resumeAfterFocusLoss is still set.
     */
    internal fun handleAudioFocusChange(audioFocusEvent: Int) {
        when (audioFocusEvent) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                lifecycleScope.launch {
                    val playbackVolume = playerControls.volume.first()
                    val resumeOnGain = playerControls.resumePlaybackAfterFocusLoss.first()
                    player?.setVolume(playbackVolume)
                    if (resumeOnGain && resumeAfterFocusLoss) {
                        play(false)
                    }
                }
            }
            // A permanent loss pauses, and pause clears resumeAfterFocusLoss, so a later gain does
            // not resume.
            AudioManager.AUDIOFOCUS_LOSS -> pause(false)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // The playing state is read before pause because pause resets
                // resumeAfterFocusLoss; setting the flag afterwards keeps it for the next gain.
                val wasPlaying = player?.getPlayWhenReady() ?: false
                pause(false)
                resumeAfterFocusLoss = wasPlaying
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Ducking lowers the volume to 20% without pausing; the next gain restores the
                // stored volume.
                player?.setVolume(0.2f)
            }
        }
    }

    private fun handleTrackCustomAction() {
        // Runs the provider's alternate action for the current track, then drops the cached action
        // so the next state refresh resolves it anew.
        val track = currentTrack ?: return
        lifecycleScope.launch {
            resolveSource(track).getActionProvider()?.resolveAlternateAction(track)
            pendingPair = null
        }
    }

    private fun setSource(mediaUrl: String) {
        player ?: return

        // HLS is chosen by substring: a URL containing m3u8, such as .../list.m3u8?t=1, uses
        // hlsFactory, while .../a.mp3 uses progressiveFactory.
        val factory = if (mediaUrl.contains("m3u8")) hlsFactory!! else progressiveFactory!!
        player!!.setMediaSource(factory.createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl))))
        player!!.prepare()
        // Every newly loaded source, including the retry in onPlayError, starts playing here, then
        // requests focus and shows the notification.
        player!!.setPlayWhenReady(true)

        requestAudioFocus()

        mediaNotificationManager.showNotification(currentTrack!!)
    }

    /**
     * Reports the requested state from playWhenReady, so it is true while buffering too.
     */
    fun isPlaying(): Boolean = player?.getPlayWhenReady() ?: false

    private fun nextTrack(fromUser: Boolean) {
        playerContentManager.playNext()
    }

    private fun previousTrack() {
        playerContentManager.playPrevious()
    }

    private fun playTrack(track: MediaTrack) {
        // Both pending jobs are cancelled so a URL still being fetched for an earlier track, or
        // its retry, cannot replace this track's source.
        loadJob?.cancel()
        resolveJob?.cancel()

        val source = resolveSource(track)
        // The URL is fetched in a coroutine, and the onError block passes any error on to
        // onPlayError with the same track.
        loadJob = lifecycleScope.coroutineUnit {
            setSource(source.provideMediaUrl(track)!!)
        }.onError {
            onPlayError(track, this)
        }
    }

    private fun resolveSource(mediaTrack: MediaTrack): MusicServiceDataProvider<MediaTrack> {
        // The URL and the custom action for a track both come from the provider that
        // MusicServiceDataProviderCollector returns for it.
        return MusicServiceDataProviderCollector.requireProvider(mediaTrack)
    }

    private fun onTrackChange(currentTrackChange: CurrentTrackChange) {
        // Changes without a track are ignored; any other change clears the cached custom action.
        val track = currentTrackChange.track ?: return
        pendingPair = null

        when {
            // An Update, or the same track again, only refreshes metadata, state and notification
            // without reloading; any other track is loaded from scratch.
            track == currentTrack || currentTrackChange is CurrentTrackChange.Update -> {
                currentTrack = track
                updateNotification()
            }
            else -> switchTrack(track)
        }
    }

    private fun onEqualizerChange(state: EqualizerState) {
        // Without an equalizer, for example when creation failed, state changes are ignored.
        // Disabling leaves the band levels as they were; when enabled, preset value i is set on
        // band i as a Short.
        val eq = equalizer ?: return
        eq.setEnabled(state.enabled)
        if (state.enabled) {
            val levels = state.preset.bands
            for (i in levels.indices) {
                equalizer!!.setBandLevel(i.toShort(), levels[i].toShort())
            }
        }
    }

    private fun switchTrack(track: MediaTrack) {
        currentTrack = track

        // The old source is stopped first so it does not keep playing while the new URL is
        // fetched, and the notification gets the new track with no cover before loading starts.
        player!!.stop()
        mediaNotificationManager.updateTrack(track, null)
        updateNotification()
        startProgressUpdates()
        playTrack(track)
    }

    private fun requestAudioFocus() {
        // The request is built once and cached so abandonAudioFocus can hand the same object to
        // abandonAudioFocusRequest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var request = focusRequest
            if (request == null) {
                request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build()
                focusRequest = request
            }
            audioManager.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }

        // Announces the player's audio session to audio-effect apps once focus is requested;
        // abandonAudioFocus sends the matching close.
        sendAudioEffectIntent(true)
    }

    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusChangeListener)
        }

        sendAudioEffectIntent(false)
    }

    private fun setupPlayer() {
        // One data-source factory backs the progressive, HLS and default media-source factories.
        val factory = DefaultDataSource.Factory(this)
        progressiveFactory = ProgressiveMediaSource.Factory(factory)
        hlsFactory = HlsMediaSource.Factory(factory)
        player = ExoPlayer.Builder(
            this,
            DefaultRenderersFactory(this),
            DefaultMediaSourceFactory(factory),
            DefaultTrackSelector(this),
            createLoadControl(),
            DefaultBandwidthMeter.Builder(this).build(),
            DefaultAnalyticsCollector(Clock.DEFAULT))
            .build()
        // Network wake mode keeps the device awake while streaming, noisy-audio handling pauses
        // when output becomes noisy, and the false flag leaves audio focus to this service's own
        // requests.
        player!!.setWakeMode(C.WAKE_MODE_NETWORK)
        player!!.setHandleAudioBecomingNoisy(true)
        player!!.setAudioAttributes(
            androidx.media3.common.AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(),
            false
        )

        player!!.addListener(playerListener)
        // The equalizer attaches to the player's audio session, so the player has to exist first.
        createEqualizer(player!!.getAudioSessionId())
    }

    private fun initialize() {
        // Order matters: later steps and the flow collectors use the player, session, audio
        // manager, notification manager and handler set up before them.
        setupPlayer()
        setupSession()
        setupAudioManager()
        setupReceivers()
        subscribeToPlayerData()
    }

    private fun setupAudioManager() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mediaNotificationManager = MediaNotificationManager(this)
        // The main-looper handler runs progressRunnable.
        handler = Handler(Looper.getMainLooper())
    }

    private fun createEqualizer(sessionId: Int) {
        try {
            // Uses priority 1000 on the player's session; if creation throws, equalizer stays null
            // and no equalizer state is collected.
            equalizer = Equalizer(1000, sessionId)
            subscribeToEqualizerState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Toggle play/pause state
     */
    private fun togglePlayPause(fromUser: Boolean) {
        if (player!!.getPlayWhenReady()) pause(fromUser) else play(fromUser)
    }

    private fun pause(fromUser: Boolean) {
        // The player is not paused directly; the content manager is told, and the player changes
        // only when onPlaybackState receives the new state.
        resumeAfterFocusLoss = false
        playerContentManager.pause()
    }

    private fun play(fromUser: Boolean) {
        // Focus is requested on each play, including resumes after a focus gain.
        playerContentManager.play()
        requestAudioFocus()
    }

    private fun setupSession() {
        // The session's media button PendingIntent targets MediaButtonReceiver, which is also
        // registered at runtime for ACTION_MEDIA_BUTTON; it uses request code 0 and immutable
        // flags.
        val mediaButtonComponent = ComponentName(applicationContext, MediaButtonReceiver::class.java)

        ContextCompat.registerReceiver(this,
            mediaButtonReceiver,
            IntentFilter(Intent.ACTION_MEDIA_BUTTON), ContextCompat.RECEIVER_EXPORTED)

        val mediaButtonPendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            Intent(Intent.ACTION_MEDIA_BUTTON).apply { setClass(this@MusicService, MediaButtonReceiver::class.java) },
            PendingIntentHelper.immutableFlags
        )

        mediaSession = MediaSessionCompat(
            this,
            "VMP",
            mediaButtonComponent,
            mediaButtonPendingIntent
        )

        // The callback receives transport controls and media buttons only while the session is
        // active.
        mediaSession!!.setCallback(mediaSessionCallback)
        mediaSession!!.setMediaButtonReceiver(mediaButtonPendingIntent)
        mediaSession!!.setActive(true)
    }

    private fun setupReceivers() {
        val filter = IntentFilter().apply {
            addAction("com.galnorix.vmp.playback.play_pause")
            addAction("com.galnorix.vmp.playback.play_next")
            addAction("com.galnorix.vmp.playback.play_prev")
            addAction("com.galnorix.vmp.playback.close")
            // Priority 1001 is set on the filter for the four actions that playbackActionReceiver
            // handles.
            priority = 1001
        }
        ContextCompat.registerReceiver(this,
            playbackActionReceiver,
            filter, ContextCompat.RECEIVER_EXPORTED)
    }

    private fun release() {
        // Reached from stopPlayback and onDestroy, so it can run more than once; stopSelf at the
        // end asks the system to stop the service.
        playerContentManager.clearQueue()

        mediaNotificationManager.stopForegroundService()

        try {
            unregisterReceiver(mediaButtonReceiver)
        } catch (e: Exception) {
            // The receiver may already be unregistered
        }

        player?.release()
        abandonAudioFocus()
        if (mediaSession != null) {
            mediaSession!!.setActive(false)
            mediaSession!!.setCallback(null)
        }
        // Stops the 500 ms progress loop.
        handler?.removeCallbacks(progressRunnable)
        if (equalizer != null) {
            equalizer!!.release()
            equalizer = null
        }

        // Pending URL fetches are cancelled so neither sets a source on the released player.
        loadJob?.cancel()
        resolveJob?.cancel()

        try {
            unregisterReceiver(playbackActionReceiver)
        } catch (e: Exception) {
            // The receiver may already be unregistered
        }
        stopSelf()
    }

    private fun subscribeToEqualizerState() {
        lifecycleScope.launch {
            // Null states are skipped; each non-null state is applied to the equalizer.
            playerControls.equalizerState.collect { it?.let(::onEqualizerChange) }
        }
    }

    private fun subscribeToPlayerData() {
        lifecycleScope.launch {
            // All collectors are children of one lifecycleScope job and stop with the service
            // lifecycle.
            launch { playerContentManager.currentTrackChanges.getCurrentTrackChangeFlow().collect(::onTrackChange) }
            // A seek asked for by the user (the flag of the progress pair) reaches the player.
            launch { playerContentManager.observeProgress().asFlow().filter { it.second }.collect { handlePlaybackPosition(it) } }
            launch { CurrentTrackUseCase.asStateFlow().collect { it?.let { onPlaybackState(it) } } }
            // Volume and speed preferences are applied as they change; volume is also reapplied on
            // focus gain.
            launch { playerControls.volume.collect { volume -> player?.setVolume(volume) } }
            launch { playerControls.speed.collect { speed -> player?.setPlaybackSpeed(speed) } }
        }
    }

    /**
     * Update the MediaSession metadata based on the track
     */
    fun updateCoverArt(cover: Bitmap?) = updateSessionMetadata(cover)

    /**
     * Builds session metadata from the mapped track data, using the artist for both artist and
     * album artist; without a current track nothing is published.
     */
    fun updateSessionMetadata(cover: Bitmap?) {
        val track = currentTrack ?: return
        val trackMetadata = mediaMetadataMapper.toServiceTrackData(track)

        val title = trackMetadata.title
        val subtitle = trackMetadata.artist

        // Duration is multiplied by 1000 because the duration key is in milliseconds, so 215 is
        // stored as 215000.
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, subtitle)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subtitle)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.duration * 1000L)
            .apply {
                // A cover fills both art keys; a null cover, as updateNotification passes, leaves
                // them out.
                if (cover != null) {
                    putBitmap(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                        cover
                    )
                    putBitmap(
                        MediaMetadataCompat.METADATA_KEY_ART,
                        cover
                    )
                }
            }
            .apply {
                // Only a common track has an album name.
                if (track is CommonMediaTrack) {
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track.albumTitle)
                }
            }

        mediaSession!!.setMetadata(metadata.build())
    }

    private fun updateNotification() {
        // Without a player the service shuts down instead of showing a notification.
        if (player == null) {
            stopPlayback()
        } else {
            updateSessionMetadata(null)
            updateSessionState(player!!.getPlayWhenReady())
            mediaNotificationManager.showNotification(currentTrack!!)
        }
    }

    /**
     * Applies the play or pause state the content manager holds to the player.
     */
    private fun onPlaybackState(state: CurrentTrack<MediaTrack>) {
        // A state arriving before a track exists, in either the state or the service, is ignored.
        if (state.track == null || currentTrack == null) return
        player?.playWhenReady = state.state == CurrentTrack.State.PLAY
        updateNotification()
    }

    /**
     * Update the playback state for the MediaSession
     */
    private fun updateSessionState(isPlaying: Boolean) {
        // The state carries the content position with a speed of 0f.
        val state = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED

        val stateBuilder = PlaybackStateCompat.Builder()
            .setState(
                state,
                player!!.getContentPosition(),
                0f
            )

        // From API 33 next and previous are custom actions handled in onCustomAction; earlier
        // versions declare them as standard skip actions handled by onSkipToNext and
        // onSkipToPrevious.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stateBuilder
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO)
                .addCustomAction("media_session_action_skip_to_prev",
                    "Skip prev",
                    R.drawable.ic_skip_previous)
                .addCustomAction("media_session_action_skip_to_next",
                    "Skip next",
                    R.drawable.ic_skip_next)
        } else {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO
                        or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
        }

        // The builder is finished in a coroutine because resolving the track action suspends; the
        // close action is added after it, so it comes last.
        lifecycleScope.launch {
            val action = getTrackAction()
            if (action != null) stateBuilder.addCustomAction(action)
            stateBuilder.addCustomAction("media_session_action_close",
                "Close",
                R.drawable.ic_close)

            mediaSession!!.setPlaybackState(stateBuilder.build())
        }
    }

    private suspend fun getTrackAction(): PlaybackStateCompat.CustomAction? {
        val track = currentTrack ?: return null
        return try {
            val pair = pendingPair
            // The cached action is reused only when it belongs to this track; otherwise the
            // provider is asked and the result cached.
            val action = if (pair != null && pair.first == track) {
                pair.second
            } else {
                resolveSource(track).getActionProvider()?.resolveAction(track)
            } ?: return null
            pendingPair = Pair(track, action)
            PlaybackStateCompat.CustomAction.Builder(
                "media_session_action_track_custom",
                action.title.resolve(this),
                action.icon,
            ).build()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the launching coroutine stops; any other failure just
            // leaves out the custom action.
            throw e
        } catch (e: Exception) {
            null
        }
    }

    private fun onPlayError(track: MediaTrack, e: Throwable) {
        e.printStackTrace()

        // Retries once by fetching the URL again; an error in the retry is dropped by the empty
        // onError block.
        resolveJob = lifecycleScope.coroutineUnit {
            setSource(resolveSource(track).provideMediaUrl(track)!!)
        }.onError { }
    }

    /**
     * Notify system about opening/closing an audio effect session
     */
    private fun sendAudioEffectIntent(isEnable: Boolean) {
        // Without a player no broadcast is sent.
        val session = player?.getAudioSessionId() ?: return
        val action = if (isEnable) AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
        else AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION

        sendBroadcast(
            Intent(action).apply {
                putExtra(AudioEffect.EXTRA_AUDIO_SESSION, session)
                putExtra(AudioEffect.EXTRA_PACKAGE_NAME, packageName)
            }
        )
    }

    /**
     * Start periodic progress updates
     */
    private fun startProgressUpdates() {
        // Removing first keeps a single chain of 500 ms updates when tracks switch repeatedly.
        handler!!.removeCallbacks(progressRunnable)
        handler!!.postDelayed(progressRunnable, 500)
    }

    companion object
}
