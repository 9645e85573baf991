/*
 * Lists the user actions the main player screen can send, from playback controls to opening the
 * owner, collection, radio channel, preferences, sleep timer and lyrics.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

internal sealed interface PlayerMainScreenIntent {
    /**
     * The only intent carrying data, an integer progress; every other intent is a data object, a
     * singleton with no payload.
     */
    class ProgressChanged(val progress: Int) : PlayerMainScreenIntent

    data object PlayPause : PlayerMainScreenIntent

    data object SkipPrev : PlayerMainScreenIntent

    data object SkipNext : PlayerMainScreenIntent

    data object RepeatOne : PlayerMainScreenIntent

    data object Shuffle : PlayerMainScreenIntent

    data object MediaPrimaryAction : PlayerMainScreenIntent

    data object MediaMenu : PlayerMainScreenIntent

    data object OnOwnerNameClick : PlayerMainScreenIntent

    data object OpenMediaCollectionClick : PlayerMainScreenIntent

    data object RadioChannelClick : PlayerMainScreenIntent

    data object PlaybackPreferences : PlayerMainScreenIntent

    data object SleepTimer : PlayerMainScreenIntent

    data object Lyrics : PlayerMainScreenIntent

    /**
     * Reports that the player screen was expanded, not a press on a control.
     */
    data object OnPlayerScreenExpanded : PlayerMainScreenIntent
}
