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
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import defpackage.AnalyticsCollectorImpl
import defpackage.AudioFocusRequests
import defpackage.AudioPlayer
import defpackage.AudioRenderersFactory
import defpackage.AudioTrackSelector
import defpackage.BaseLifecycleService
import defpackage.CurrentTrackChange
import defpackage.DataSourceProvider
import defpackage.EqualizerState
import defpackage.MediaButtonEventReceiver
import defpackage.MediaMetadataMapper
import defpackage.MediaNotificationManager
import defpackage.MediaTrack
import defpackage.NetworkBandwidthMeter
import defpackage.PendingIntentFlags
import defpackage.PlayableItem
import defpackage.PlaybackAudioAttributes
import defpackage.PlayerApi
import defpackage.PlayerClock
import defpackage.PlayerComponent
import defpackage.PlayerComponentHolder
import defpackage.PlayerContentManager
import defpackage.PlayerControlManager
import defpackage.PlayerLoadControl
import defpackage.PlayerStatus
import defpackage.ProgressiveSource
import defpackage.PublicApi
import defpackage.R
import defpackage.ReceiverCompat
import defpackage.SingleTrack
import defpackage.SourceFactory
import defpackage.TrackSource
import defpackage.TrackSources
import defpackage.ValuePair
import defpackage.WorkJob
import defpackage.awaitFirst
import defpackage.collectEach
import defpackage.includes
import defpackage.launch
import defpackage.launchSafe
import defpackage.lifecycleScope
import defpackage.onError
import defpackage.pairOf
import java.util.concurrent.CancellationException

/**
 * Music playback service.
 * Responsible for managing the player, audio focus, the media session, notifications, and equalizer.
 */
internal class MusicService : BaseLifecycleService() {

    private var player: AudioPlayer? = null
    private var trackSelector: ProgressiveSource.Factory? = null

    private var hlsFactory: HlsMediaSource.Factory? = null
    private lateinit var mediaNotificationManager: MediaNotificationManager
    private lateinit var audioManager: AudioManager
    private var equalizer: Equalizer? = null
    private var mediaSession: MediaSessionCompat? = null
    private var handler: Handler? = null

    private var resumeAfterFocusLoss = false
    private var currentTrack: MediaTrack? = null
    private var pendingPair: ValuePair<MediaTrack, TrackSource.ActionHandler.Action>? = null

    private val playerContentManager: PlayerContentManager =
        (PlayerComponentHolder.provider.get() as PlayerComponent).getPlayerContentManager()
    private val mediaMetadataMapper = MediaMetadataMapper
    private val playerControls: PlayerControlManager =
        (PlayerComponentHolder.provider.get() as PlayerComponent).getControlManager()

    private val focusChangeListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            lifecycleScope.launch { handleAudioFocusChange(focusChange) }
        }

    private val playerListener = object : PlayerApi.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // 1: change requested by the user
            if (reason != 1) {
                playerContentManager.updateStatus(
                    if (playWhenReady) PlayerStatus.State.PLAY else PlayerStatus.State.PAUSE
                )
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Ready
                3 -> {
                    // A seek queued through seekPositions is applied once the player is ready,
                    // then cleared. Zero doubles as "nothing pending", so a queued seek to 0 is
                    // never applied here.
                    if (pendingSeekPosition != 0L) {
                        player!!.seekTo(pendingSeekPosition)
                    }
                    pendingSeekPosition = 0
                    playerContentManager.updateStatus(
                        if (player!!.getPlayWhenReady()) PlayerStatus.State.PLAY else PlayerStatus.State.PAUSE
                    )
                }
                // Ended
                4 -> {
                    val playerRef = player ?: return
                    // Acts only if the player still wants to play when the track ends. With One
                    // the same source restarts from 0 without being reloaded.
                    if (playerRef.getPlayWhenReady()) {
                        when (playerControls.repeatMode().value) {
                            PlayerControlManager.RepeatMode.Off -> lifecycleScope.launch { playerContentManager.play() }
                            PlayerControlManager.RepeatMode.One -> playerRef.seekTo(0)
                            PlayerControlManager.RepeatMode.All -> playerContentManager.next()
                        }
                    }
                }
            }
        }
    }

    private val playbackActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.galnorix.vmp.playback.close" -> stopPlayback()
                "com.galnorix.vmp.playback.play_pause" -> togglePlayPause(true)
                "com.galnorix.vmp.playback.play_next" -> nextTrack(true)
                "com.galnorix.vmp.playback.play_prev" -> previousTrack()
            }
        }
    }

    private var mediaButtonReceiver: BroadcastReceiver = MediaButtonEventReceiver()

    private val mediaSessionCallback = object : MediaSessionCompat.Callback() {
        private var clickCount = 0

        override fun alexiteric() { play(true) }
        override fun albertype() { pause(true) }
        override fun aglett() { seekForward() }
        override fun antigropelos() { seekBack() }
        override fun onSeekTo(pos: Long) {
            // The position is narrowed to Int milliseconds, which holds about 24.8 days.
            playerContentManager.seekTo(pos.toInt(), true)
        }

        override fun arles() {
            nextTrack(true)
        }

        override fun aspergillum() {
            previousTrack()
        }

        override fun onCustomAction(action: String, extras: Bundle) {
            when (action) {
                "media_session_action_skip_to_next" -> arles()
                "media_session_action_skip_to_prev" -> aspergillum()
                "media_session_action_close" -> stopPlayback()
                "media_session_action_track_custom" -> handleTrackCustomAction()
            }
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            val event = mediaButtonEvent.extras!!.get(Intent.EXTRA_KEY_EVENT) as? KeyEvent
                ?: return false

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
                    // A runnable is posted on the first and second press only, each 400 ms later,
                    // and it reads clickCount when it runs, not when posted. With presses at 0,
                    // 150 and 300 ms, the first runnable fires at 400 ms with a count of 3, goes
                    // to the previous track and resets the count. The second fires at 550 ms, sees
                    // 0 and does nothing. Four or more presses in the window do nothing.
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
                    // Both keys toggle, so each one flips the current state instead of forcing it.
                    KeyEvent.KEYCODE_MEDIA_PLAY,
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> togglePlayPause(true)
                }

                // Next and previous keys are acted on only from API 33, where the playback state
                // offers skipping through custom actions instead of the standard skip flags.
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
     * Reschedules itself every 500 ms until release removes it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            val p = player!!
            playerContentManager.updateProgress(
                p.getCurrentPosition().toInt(),
                p.getDuration().toInt(),
                false
            )
            updateSessionState(player!!.getPlayWhenReady())
            handler!!.postDelayed(this, 500)
        }
    }

    private var loadJob: WorkJob? = null
    private var pendingSeekPosition: Long = 0
    private var resolveJob: WorkJob? = null

    override fun onCreate() {
        super.onCreate()

        initialize()
    }

    override fun onDestroy() {
        release()

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Media button intents delivered to the service are passed on to the session.
        MediaButtonEventReceiver.handleIntent(mediaSession, intent)

        // START_NOT_STICKY: if the process is killed, the system does not restart the service on
        // its own.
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

    fun createLoadControl(): PlayerLoadControl {
        // Durations are in milliseconds: 270000 is 4.5 min, 600000 is 10 min, 2500 is 2.5 s and
        // 5000 is 5 s. The back buffer of 300000 is 5 min.
        return PlayerLoadControl.Builder()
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
        // Steps 10000 ms, which is 10 s, from the current position, as does seekForward.
        player!!.seekTo(player!!.getCurrentPosition() - 10000)
    }

    private fun seekForward() {
        player!!.seekTo(player!!.getCurrentPosition() + 10000)
    }

    @PublicApi
    fun sessionToken(): MediaSessionCompat.Token {
        return mediaSession!!.sessionToken
    }

    private fun handleAudioFocusChange(audioFocusEvent: Int) {
        when (audioFocusEvent) {
            // Restores the configured volume, which also undoes the 0.2 ducking. Playback resumes
            // only when the setting allows it and playback was running at the last transient loss.
            AudioManager.AUDIOFOCUS_GAIN -> {
                lifecycleScope.launch {
                    val playbackVolume = playerControls.playbackVolume().awaitFirst()
                    val resumeOnGain = playerControls.resumeOnFocusGain().awaitFirst()
                    player?.setVolume(playbackVolume)
                    if (resumeOnGain && resumeAfterFocusLoss) {
                        play(false)
                    }
                }
            }
            // A permanent loss pauses and clears the resume flag, so a later gain will not restart
            // playback.
            AudioManager.AUDIOFOCUS_LOSS -> pause(false)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // The playing flag must be read before pause() and the resume flag set after it,
                // because pause() always resets resumeAfterFocusLoss to false.
                val wasPlaying = player?.getPlayWhenReady() ?: false
                pause(false)
                resumeAfterFocusLoss = wasPlaying
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Ducks to 20 % volume. The next gain restores the configured level.
                player?.setVolume(0.2f)
            }
        }
    }

    private fun handleTrackCustomAction() {
        val track = currentTrack ?: return
        lifecycleScope.launch {
            resolveSource(track).actionHandler().perform(track)
            // Clearing the cache makes the next state update ask the source again instead of
            // showing the cached action.
            pendingPair = null
        }
    }

    private fun setSource(mediaUrl: String) {
        player ?: return

        // URLs containing "m3u8" anywhere go to the HLS factory; every other URL is played as a
        // progressive stream.
        val factory = if (mediaUrl.includes("m3u8")) hlsFactory!! else trackSelector!!
        player!!.setMediaSource(factory.createMediaSource(PlayableItem.fromUri(Uri.parse(mediaUrl))))
        player!!.prepare()
        player!!.setPlayWhenReady(true)

        // Focus is requested for every new source. The notification needs currentTrack already
        // set.
        requestAudioFocus()

        mediaNotificationManager.updateNotification(currentTrack!!)
    }

    fun getPlay(): Boolean = player?.getPlayWhenReady() ?: false

    private fun nextTrack(fromUser: Boolean) {
        playerContentManager.next()
    }

    private fun previousTrack() {
        playerContentManager.previous()
    }

    private fun playTrack(track: MediaTrack) {
        // The previous load and its retry are both cancelled first, so a slower job for an older
        // track cannot set its URL after the new one.
        loadJob?.cancel()
        resolveJob?.cancel()

        val source = resolveSource(track)
        loadJob = lifecycleScope.launchSafe {
            setSource(source.streamUrl(track))
        }.onError {
            onPlayError(track, this)
        }
    }

    private fun resolveSource(mediaTrack: MediaTrack): TrackSource {
        return TrackSources.get(mediaTrack) as TrackSource
    }

    private fun onTrackChange(currentTrackChange: CurrentTrackChange) {
        val track = currentTrackChange.track() ?: return
        // Any track change drops the cached custom action.
        pendingPair = null

        when {
            // The same track, or an Update change, only refreshes metadata and the notification.
            // Anything else restarts playback through switchTrack.
            track == currentTrack || currentTrackChange is CurrentTrackChange.Update -> {
                currentTrack = track
                updateNotification()
            }
            else -> switchTrack(track)
        }
    }

    private fun onEqualizerChange(state: EqualizerState) {
        val eq = equalizer ?: return
        eq.setEnabled(state.isEnabled())
        // Band levels are written only while enabled. The index in bandLevels is used as the band
        // number.
        if (state.isEnabled()) {
            val levels = state.preset().bandLevels()
            for (i in levels.indices) {
                equalizer!!.setBandLevel(i.toShort(), levels[i].toShort())
            }
        }
    }

    private fun switchTrack(track: MediaTrack) {
        currentTrack = track

        // Order matters: the old source stops first, the notification is shown for the new track
        // without a cover, and the progress loop is running before the load starts.
        player!!.stop()
        mediaNotificationManager.showNotification(track, null)
        updateNotification()
        startProgressUpdates()
        playTrack(track)
    }

    private fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var request = focusRequest
            // The request is built once and kept, so abandonAudioFocusRequest later receives the
            // same object that requested focus.
            if (request == null) {
                request = AudioFocusRequests.builder(AudioManager.AUDIOFOCUS_GAIN)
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

        // Announces the player's audio session so system equalizer apps can attach to it.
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
        val factory = DataSourceProvider.Factory(this)
        trackSelector = ProgressiveSource.Factory(factory)
        hlsFactory = HlsMediaSource.Factory(factory)
        player = AudioPlayer.Builder(
            this,
            AudioRenderersFactory(this),
            SourceFactory(factory),
            AudioTrackSelector(this),
            createLoadControl(),
            NetworkBandwidthMeter.Builder(this).build(),
            AnalyticsCollectorImpl(PlayerClock.DEFAULT))
            .build()
        player!!.setWakeMode(2)
        player!!.setHandleAudioBecomingNoisy(true)
        player!!.setAudioAttributes(
            PlaybackAudioAttributes.Builder().setUsage(1).setContentType(2).build(),
            false
        )

        player!!.addListener(playerListener)
        // The equalizer attaches to the player's audio session, so it can only be made after the
        // player exists.
        createEqualizer(player!!.getAudioSessionId())
    }

    private fun initialize() {
        setupPlayer()
        setupSession()
        setupAudioManager()
        setupReceivers()
        // Subscribed last, because the collectors use the player, handler and notification manager
        // set up by the earlier steps.
        subscribeToPlayerData()
    }

    private fun setupAudioManager() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mediaNotificationManager = MediaNotificationManager(this)
        handler = Handler(Looper.getMainLooper())
    }

    private fun createEqualizer(sessionId: Int) {
        try {
            // If the Equalizer constructor throws, equalizer stays null and its state is never
            // subscribed, so equalizer settings are ignored.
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
        // Clearing the flag here means any pause, whether by the user or by a permanent focus
        // loss, keeps a later focus gain from resuming.
        resumeAfterFocusLoss = false
        playerContentManager.pause()
    }

    private fun play(fromUser: Boolean) {
        playerContentManager.play()
        requestAudioFocus()
    }

    private fun setupSession() {
        val mediaButtonIntent = ComponentName(applicationContext, MediaButtonEventReceiver::class.java)

        ReceiverCompat.register(this,
            mediaButtonReceiver,
            IntentFilter(Intent.ACTION_MEDIA_BUTTON))

        val mediaButtonPendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            Intent(Intent.ACTION_MEDIA_BUTTON).apply { setClass(this@MusicService, MediaButtonEventReceiver::class.java) },
            PendingIntentFlags.defaultFlags()
        )

        mediaSession = MediaSessionCompat(
            this,
            "VMP",
            mediaButtonIntent,
            mediaButtonPendingIntent
        )

        mediaSession!!.setCallback(mediaSessionCallback)
        mediaSession!!.anophyte(mediaButtonPendingIntent)
        mediaSession!!.alexiteric(true)
    }

    private fun setupReceivers() {
        val filter = IntentFilter().apply {
            addAction("com.galnorix.vmp.playback.play_pause")
            addAction("com.galnorix.vmp.playback.play_next")
            addAction("com.galnorix.vmp.playback.play_prev")
            addAction("com.galnorix.vmp.playback.close")
            priority = 1001
        }
        ReceiverCompat.register(this,
            playbackActionReceiver,
            filter)
    }

    /**
     * Can run twice: stopPlayback calls it, and its stopSelf() leads to onDestroy, which calls it
     * again. The unregister calls are wrapped for that second pass.
     */
    private fun release() {
        playerContentManager.release()

        mediaNotificationManager.cancelNotification()

        try {
            unregisterReceiver(mediaButtonReceiver)
        } catch (e: Exception) {
            // The receiver may already be unregistered
        }

        player?.release()
        abandonAudioFocus()
        if (mediaSession != null) {
            mediaSession!!.alexiteric(false)
            mediaSession!!.setCallback(null)
        }
        handler?.removeCallbacks(progressRunnable)
        if (equalizer != null) {
            equalizer!!.release()
            equalizer = null
        }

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
            playerControls.equalizerState().collectEach(::onEqualizerChange)
        }
    }

    private fun subscribeToPlayerData() {
        lifecycleScope.launch {
            launch { playerContentManager.trackChanges().collectEach(::onTrackChange) }
            // Stored only; it is applied at the next ready state.
            launch { playerContentManager.seekPositions().collectEach { pendingSeekPosition = it } }
            launch { playerContentManager.playbackStatus().collectEach { updateNotification() } }
            launch { playerControls.playbackVolume().collectEach { volume -> player?.setVolume(volume) } }
            launch { playerContentManager.trackReloads().collectEach { track -> playTrack(track) } }
            launch { mediaNotificationManager.covers().collectEach { cover -> updateSessionMetadata(cover) } }
        }
    }

    /**
     * Update the MediaSession metadata based on the track
     */
    fun updateSessionMetadata(cover: Bitmap?) {
        val track = currentTrack ?: return
        val trackMetadata = mediaMetadataMapper.map(track)

        val title = trackMetadata.title()
        val subtitle = trackMetadata.subtitle()

        // Duration is stored in milliseconds, so a 215 s track gives 215000. Without a cover the
        // art keys are left out, and covers() calls this again once the bitmap arrives.
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, subtitle)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subtitle)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.durationSeconds() * 1000L)
            .apply {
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
                // Only a SingleTrack reuses its title as the album name.
                if (track is SingleTrack) {
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM, title)
                }
            }

        mediaSession!!.setMetadata(metadata.build())
    }

    private fun updateNotification() {
        if (player == null) {
            stopPlayback()
        } else {
            // Passing null publishes metadata without art until covers() delivers it.
            updateSessionMetadata(null)
            updateSessionState(player!!.getPlayWhenReady())
            mediaNotificationManager.updateNotification(currentTrack!!)
        }
    }

    /**
     * Update the playback state for the MediaSession
     */
    private fun updateSessionState(isPlaying: Boolean) {
        val state = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED

        // A speed of 0 keeps controllers from advancing the position on their own. The 500 ms
        // progress loop refreshes it instead.
        val stateBuilder = PlaybackStateCompat.Builder()
            .setState(
                state,
                player!!.getContentPosition(),
                0f
            )

        // API 33 and above get skip buttons as custom actions; older versions get the standard
        // skip flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stateBuilder
                .aelurophile(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO)
                .addCustomAction("media_session_action_skip_to_prev",
                    "Skip prev",
                    R.drawable.ic_skip_previous)
                .addCustomAction("media_session_action_skip_to_next",
                    "Skip next",
                    R.drawable.ic_skip_next)
        } else {
            stateBuilder.aelurophile(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO
                        or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
        }

        // Finished in a coroutine because the track action may need a suspending lookup. The track
        // action, if any, comes before Close, which is always added last.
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
            // The action is cached per track in pendingPair, so repeated state updates reuse it.
            // Clearing pendingPair forces a fresh lookup.
            val pair = pendingPair
            val action = if (pair != null && pair.firstValue() == track) {
                pair.secondValue()
            } else {
                resolveSource(track).actionHandler().getAction(track)
            } ?: return null
            pendingPair = pairOf(track, action)
            PlaybackStateCompat.CustomAction.Builder(
                "media_session_action_track_custom",
                action.title().resolve(this),
                action.icon(),
            ).build()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. Any other failure only leaves
            // the track action out.
            throw e
        } catch (e: Exception) {
            null
        }
    }

    private fun onPlayError(track: MediaTrack, e: Throwable) {
        e.printStackTrace()

        // The retry resolves the stream URL again. Its own failure is ignored, so there is no
        // third attempt.
        resolveJob = lifecycleScope.launchSafe {
            setSource(resolveSource(track).streamUrl(track))
        }.onError { }
    }

    /**
     * Notify system about opening/closing an audio effect session
     */
    private fun sendAudioEffectIntent(isEnable: Boolean) {
        // Without a player nothing is sent.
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
        // Removing first keeps a single 500 ms loop even when tracks switch quickly.
        handler!!.removeCallbacks(progressRunnable)
        handler!!.postDelayed(progressRunnable, 500)
    }

    companion object
}
