/*
 * Exposes playback settings as state flows read from the app data store, each with a default used
 * when nothing is stored. Setters write back to the same keys, and the flows then reflect the new
 * values. Numbers and flags are stored as-is. Mini player style, repeat state and shuffle state
 * are stored as JSON strings and decoded when read. Equalizer state is not stored here but taken
 * from the equalizer manager.
 */
package defpackage

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Хранение предпочтений для режима воспроизведения
 */
class PlaybackPreferencesStore(
    private val appDataStore: DataStore,
    private val equalizerManager: EqualizerManager,
    private val json: Json
) : PlaybackPreferences {

    /**
     * Volume and speed both default to 1f.
     */
    override val volume = appDataStore.getStateFlow(VOLUME_KEY, 1f)
    override val speed = appDataStore.getStateFlow(SPEED_KEY, 1f)
    override val keepScreenOn = appDataStore.getStateFlow(KEEP_SCREEN_ON_KEY, false)
    override val handleAudioFocus = appDataStore.getStateFlow(HANDLE_AUDIO_FOCUS_KEY, true)
    override val resumePlaybackAfterFocusLoss = appDataStore.getStateFlow(RESUME_PLAYBACK_AFTER_FOCUS_LOSS_KEY, true)
    /**
     * The lambda decodes the stored JSON string; the default applies when no string is stored.
     */
    override val miniPlayerStyle = appDataStore.getStateFlow(MINI_PLAYER_STYLE_KEY, DEFAULT_MINI_PLAYER_STYLE) {
        json.decodeFromString(it)
    }
    override val repeatState = appDataStore.getStateFlow(REPEAT_STATE_KEY, DEFAULT_REPEAT_STATE) {
        json.decodeFromString(it)
    }
    override val shuffleState = appDataStore.getStateFlow(SHUFFLE_STATE_KEY, DEFAULT_SHUFFLE_STATE) {
        json.decodeFromString(it)
    }
    /**
     * A getter, so each read returns the manager's current flow.
     */
    override val equalizerState: StateFlow<EqualizerState>
        get() = equalizerManager.state

    /**
     * Must encode with the same Json instance used for decoding in the matching flow above.
     */
    override suspend fun setShuffleState(shuffleState: PlayerControls.ShuffleState) {
        appDataStore.putValue(SHUFFLE_STATE_KEY, json.encodeToString(shuffleState))
    }

    override suspend fun setVolume(volume: Float) {
        appDataStore.putValue(VOLUME_KEY, volume)
    }

    override suspend fun setHandleAudioFocus(handleAudioFocus: Boolean) {
        appDataStore.putValue(HANDLE_AUDIO_FOCUS_KEY, handleAudioFocus)
    }

    override suspend fun setSpeed(speed: Float) {
        appDataStore.putValue(SPEED_KEY, speed)
    }

    override suspend fun setKeepScreenOn(keepScreenOn: Boolean) {
        appDataStore.putValue(KEEP_SCREEN_ON_KEY, keepScreenOn)
    }

    override suspend fun setMiniPlayerStyle(miniPlayerStyle: MiniPlayerStyle) {
        appDataStore.putValue(MINI_PLAYER_STYLE_KEY, json.encodeToString(miniPlayerStyle))
    }

    override suspend fun setRepeatState(repeatState: PlayerControls.RepeatState) {
        appDataStore.putValue(REPEAT_STATE_KEY, json.encodeToString(repeatState))
    }

    override suspend fun setResumePlaybackAfterFocusLoss(resumePlayback: Boolean) {
        appDataStore.putValue(RESUME_PLAYBACK_AFTER_FOCUS_LOSS_KEY, resumePlayback)
    }

    companion object {
        private val VOLUME_KEY = floatKey("key_playback_volume")
        private val SPEED_KEY = floatKey("key_playback_speed")
        private val KEEP_SCREEN_ON_KEY = booleanKey("key_keep_screen_on")
        private val HANDLE_AUDIO_FOCUS_KEY = booleanKey("key_handle_audio_focus")
        private val RESUME_PLAYBACK_AFTER_FOCUS_LOSS_KEY = booleanKey("key_resume_playback_after_focus_loss")
        private val MINI_PLAYER_STYLE_KEY = stringKey("key_mini_player_style")
        private val REPEAT_STATE_KEY = stringKey("key_repeat_state")
        private val SHUFFLE_STATE_KEY = stringKey("key_shuffle_state")
        /**
         * Repeat and shuffle both start off when nothing is stored.
         */
        private val DEFAULT_REPEAT_STATE = PlayerControls.RepeatState.Off
        private val DEFAULT_SHUFFLE_STATE = PlayerControls.ShuffleState.Off

        /**
         * Public, so callers can reset the style or compare against it.
         */
        val DEFAULT_MINI_PLAYER_STYLE = MiniPlayerStyle(
            showCollapseControl = true,
            showSongControls = true,
            showTimings = false
        )
    }
}
