/*
 * Declares the settings contract. Two Flows report the app UI mode and the playlist grid style,
 * and only the grid style has a suspending setter.
 */
package com.galnorix.vmp.feature.settings.ui.api

import kotlinx.coroutines.flow.Flow

interface SettingsManager {

    fun observeAppUiMode(): Flow<AppUiMode>

    fun observePlaylistGridStyle(): Flow<PlaylistGridStyle>

    suspend fun setPlaylistGridStyle(newStyle: PlaylistGridStyle)

    enum class AppUiMode {
        LIGHT,
        DARK,
        FOLLOW_SYSTEM
    }

    enum class PlaylistGridStyle {
        NORMAL,
        COMPACT
    }
}
