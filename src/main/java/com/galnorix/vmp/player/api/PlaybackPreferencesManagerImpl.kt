/*
 * Stores playback settings in a Preferences DataStore and exposes each one as a StateFlow started
 * eagerly in ApplicationScope. Setters only write to the DataStore, and each readable flow picks
 * up the change when the DataStore flow emits again, so there is no separate in-memory copy to
 * keep in sync. The mini player style is stored as a JSON string and decoded on every emission.
 * The equalizer state is not stored here at all but forwarded from the equalizer manager.
 */
package com.galnorix.vmp.player.api

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.system.ext.observeValue
import com.galnorix.vmp.common.system.ext.observeValueOrDefault
import com.galnorix.vmp.common.system.ext.putValue
import com.galnorix.vmp.player.api.equalizer.EqualizerManagerInternal
import com.galnorix.vmp.player.api.equalizer.EqualizerState
import com.galnorix.vmp.player.api.miniplayer.MiniPlayerStyle
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

class PlaybackPreferencesManagerImpl(
    private val appDataStore: DataStore<Preferences>,
    private val equalizerManager: EqualizerManagerInternal,
    private val json: Json
) : PlaybackPreferencesManagerInternal {

    /**
     * The stateIn initial value matches the stored default, so readers see the same value before
     * and after the first DataStore emission; Eagerly keeps collecting even with no subscribers.
     */
    override val volume: StateFlow<Float> = appDataStore.observeValueOrDefault(VOLUME_KEY, 1f)
        .stateIn(ApplicationScope, SharingStarted.Eagerly, 1f)

    override val speed: StateFlow<Float> = appDataStore.observeValueOrDefault(SPEED_KEY, 1f)
        .stateIn(ApplicationScope, SharingStarted.Eagerly, 1f)

    override val keepScreenOn: StateFlow<Boolean> = appDataStore.observeValueOrDefault(KEEP_SCREEN_ON_KEY, false)
        .stateIn(ApplicationScope, SharingStarted.Eagerly, false)

    override val handleAudioFocus: StateFlow<Boolean> = appDataStore.observeValueOrDefault(HANDLE_AUDIO_FOCUS_KEY, true)
        .stateIn(ApplicationScope, SharingStarted.Eagerly, true)

    override val resumePlaybackAfterFocusLoss: StateFlow<Boolean> = appDataStore.observeValueOrDefault(RESUME_AFTER_FOCUS_LOSS_KEY, true)
        .stateIn(ApplicationScope, SharingStarted.Eagerly, true)

    // A missing or unparsable stored style falls back to the default one
    override val miniPlayerStyle: StateFlow<MiniPlayerStyle> = appDataStore.observeValue(MINI_PLAYER_STYLE_KEY)
        .map { value ->
            val style = value?.let {
                try {
                    // The nullable serializer lets a stored JSON null decode to null, which then
                    // also falls back to the default style.
                    json.decodeFromString(MiniPlayerStyle.serializer().nullable, it)
                } catch (e: Exception) {
                    // The catch-all would otherwise swallow coroutine cancellation of the
                    // collecting flow, so cancellation is rethrown and only decoding failures
                    // become null.
                    if (e is CancellationException) throw e
                    null
                }
            }
            style ?: defaultMiniPlayerStyle
        }
        .stateIn(ApplicationScope, SharingStarted.Eagerly, defaultMiniPlayerStyle)

    /**
     * Computed on each access from the equalizer manager, with no DataStore key and no setter in
     * this class.
     */
    override val equalizerState: StateFlow<EqualizerState?>
        get() = equalizerManager.state

    /**
     * The volume flow reflects this write only after the DataStore re-emits, so reading it right
     * after the call may still return the old value.
     */
    override suspend fun setVolume(volume: Float) {
        appDataStore.putValue(VOLUME_KEY, volume)
    }

    override suspend fun setHandleAudioFocus(handleAudioFocus: Boolean) {
        appDataStore.putValue(HANDLE_AUDIO_FOCUS_KEY, handleAudioFocus)
    }

    override suspend fun setResumePlaybackAfterFocusLoss(resumePlayback: Boolean) {
        appDataStore.putValue(RESUME_AFTER_FOCUS_LOSS_KEY, resumePlayback)
    }

    override suspend fun setKeepScreenOn(keepScreenOn: Boolean) {
        appDataStore.putValue(KEEP_SCREEN_ON_KEY, keepScreenOn)
    }

    override suspend fun setSpeed(speed: Float) {
        appDataStore.putValue(SPEED_KEY, speed)
    }

    override suspend fun setMiniPlayerStyle(miniPlayerStyle: MiniPlayerStyle) {
        // Encoded as a JSON string because Preferences keys hold only primitive types;
        // miniPlayerStyle decodes it back with the same Json instance.
        val value = json.encodeToString(miniPlayerStyle)
        appDataStore.putValue(MINI_PLAYER_STYLE_KEY, value)
    }

    companion object {
        /**
         * These names identify the stored entries, so renaming one makes earlier saved values
         * unreachable and its flow returns to the default.
         */
        private val VOLUME_KEY = floatPreferencesKey("key_playback_volume")
        private val SPEED_KEY = floatPreferencesKey("key_playback_speed")
        private val KEEP_SCREEN_ON_KEY = booleanPreferencesKey("key_keep_screen_on")
        private val HANDLE_AUDIO_FOCUS_KEY = booleanPreferencesKey("key_handle_audio_focus")
        private val RESUME_AFTER_FOCUS_LOSS_KEY = booleanPreferencesKey("key_resume_playback_after_focus_loss")
        private val MINI_PLAYER_STYLE_KEY = stringPreferencesKey("key_mini_player_style")
        /**
         * Used both as the initial stateIn value and as the fallback for a missing or undecodable
         * stored style.
         */
        private val defaultMiniPlayerStyle = MiniPlayerStyle(true, true, false)
    }
}
