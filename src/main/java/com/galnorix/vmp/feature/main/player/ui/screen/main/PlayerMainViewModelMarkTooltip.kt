/*
 * Sets the playback-preferences tooltip key to true in preferences being edited, marking the
 * tooltip shown.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.markPlaybackPreferencesTooltipShown() {
    this[PlayerMainViewModel.playbackPreferencesTooltipKey] = true
}
