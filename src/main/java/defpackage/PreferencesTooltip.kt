package defpackage

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Sets the playback preferences tooltip flag in the edited preferences.
 */
internal suspend fun MutablePreferences.showPlaybackPreferencesTooltip() {
    // The value is only persisted when this runs inside a DataStore edit block.
    this[PlayerMainViewModel.PREFERENCES_TOOLTIP_KEY] = true
}
