/*
 * Stores the app UI mode and the playlist grid style as JSON strings in a preferences DataStore
 * and exposes each one as a Flow. Each read flow is built once per instance and decodes every
 * string it emits. Each setter encodes its value and writes it under the key that its flow reads.
 * The keys and defaults are kept in the companion object.
 */
package com.galnorix.vmp.feature.settings.ui.api

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnorix.vmp.common.system.ext.valueUntilChanged as observeValue
import com.galnorix.vmp.common.system.ext.editValue as putValue
import java.util.concurrent.CancellationException
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager.AppUiMode
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager.PlaylistGridStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SettingsManagerImpl(
    private val appDataStore: DataStore<Preferences>,
) : SettingsManager, SettingsManagerInternal {

    // Falls back to the default when the value is missing or can't be decoded
    private val appUiModeFlow: Flow<AppUiMode> = appDataStore.observeValue(appUiModeKey).map { stringValue ->
        var mode = defaultAppUiMode
        // The result starts at the default, so a failed decode leaves it unchanged; for example,
        // malformed JSON under the key yields DARK.
        try {
            mode = if (stringValue == null) {
                defaultAppUiMode
            } else {
                Json.decodeFromString<AppUiMode>(stringValue)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled collector stops instead of swallowing
            // it and emitting the default.
            if (e is CancellationException) {
                throw e
            }
        }
        mode
    }

    // Falls back to the default when the value is missing or can't be decoded
    private val playlistGridStyleFlow: Flow<PlaylistGridStyle> = appDataStore.observeValue(playlistGridStyleKey).map { stringValue ->
        var style = defaultPlaylistGridStyle
        try {
            style = if (stringValue == null) {
                defaultPlaylistGridStyle
            } else {
                Json.decodeFromString<PlaylistGridStyle>(stringValue)
            }
        } catch (e: Exception) {
            // Same rule as for the UI mode: cancellation must propagate and must not turn into a
            // fallback.
            if (e is CancellationException) {
                throw e
            }
        }
        style
    }

    override fun observeAppUiMode(): Flow<AppUiMode> {
        return appUiModeFlow
    }

    override fun observePlaylistGridStyle(): Flow<PlaylistGridStyle> {
        return playlistGridStyleFlow
    }

    override suspend fun setAppUiMode(appUiMode: AppUiMode) {
        // Encoded with the default Json instance, which matches the decodeFromString call in the
        // flow above.
        appDataStore.putValue(appUiModeKey, Json.encodeToString(appUiMode))
    }

    override suspend fun setPlaylistGridStyle(newStyle: PlaylistGridStyle) {
        appDataStore.putValue(playlistGridStyleKey, Json.encodeToString(newStyle))
    }

    private companion object {
        /**
         * Renaming these key strings leaves values already stored unreachable, so those settings
         * would read back as the defaults.
         */
        val appUiModeKey = stringPreferencesKey("key_app_ui_mode")
        val playlistGridStyleKey = stringPreferencesKey("key_playlist_grid_style")

        val defaultAppUiMode = AppUiMode.DARK

        val defaultPlaylistGridStyle = PlaylistGridStyle.NORMAL
    }
}
