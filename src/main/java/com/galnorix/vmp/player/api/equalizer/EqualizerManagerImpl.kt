/*
 * Keeps the equalizer settings as one JSON string in a DataStore preference and exposes them as a
 * StateFlow. Reads go from the stored string, decoded by Json into EqualizerSavedState, then
 * through the mapper into EqualizerState, falling back to the default when absent or undecodable.
 * Each setter builds a new state from the current flow value and writes it back; state then
 * changes only when DataStore emits the new value.
 */
package com.galnorix.vmp.player.api.equalizer

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.system.ext.observeValue
import com.galnorix.vmp.player.api.equalizer.EqualizerState.Preset
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

internal class EqualizerManagerImpl(
    appDataStore: DataStore<Preferences>,
    jsonProvider: () -> Json,
) : EqualizerManagerInternal {

    // MARK: Static
    companion object {
        private val stateKey = stringPreferencesKey("key_equalizer_state")

        private val defaultCustomPreset = Preset.Custom(
            bands = IntArray(5) { 0 },
        )

        private val defaultState = EqualizerState(
            enabled = false,
            preset = defaultCustomPreset,
        )
    }

    private val dataStore = appDataStore
    private val json = jsonProvider()
    private val stateMapper = EqualizerStateMapper()

    /**
     * Started eagerly in ApplicationScope with the default as initial value, so state.value is
     * readable at once but shows the default until the first DataStore read arrives.
     */
    override val state = appDataStore
        .observeValue(stateKey)
        .map { value ->
            // Unreadable saved state falls back to the default one
            value?.let {
                try {
                    stateMapper.fromSavedState(json.decodeFromString<EqualizerSavedState>(it))
                } catch (e: Exception) {
                    // Cancellation is rethrown so the collecting coroutine still stops; other
                    // decode failures become null and thus the default state.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    null
                }
            } ?: defaultState
        }
        .stateIn(ApplicationScope, started = SharingStarted.Eagerly, defaultState)

    override suspend fun setBands(bands: IntArray) {
        updateEqualizerState(
            state.value.copy(preset = Preset.Custom(bands = bands)),
        )
    }

    override suspend fun setEnabled(isEnabled: Boolean) {
        // Skips the write when the flag already matches, avoiding a needless DataStore edit.
        state
            .value
            .takeIf { it.enabled != isEnabled }
            ?.let { updateEqualizerState(it.copy(enabled = isEnabled)) }
    }

    override suspend fun setGenre(genre: Preset.Genre) {
        // Choosing the genre that is already active toggles it off to the flat custom preset of
        // five zero bands; either way the equalizer is turned on.
        state.value.let {
            updateEqualizerState(
                it.copy(
                    enabled = true,
                    preset = if (it.preset == genre) {
                        defaultCustomPreset
                    } else genre,
                ),
            )
        }
    }

    private suspend fun updateEqualizerState(newState: EqualizerState) {
        dataStore.edit { prefs ->
            prefs[stateKey] = json.encodeToString(stateMapper.toSavedState(newState))
        }
    }
}
