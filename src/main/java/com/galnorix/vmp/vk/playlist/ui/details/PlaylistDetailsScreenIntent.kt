/*
 * Actions the playlist details screen reports: a changed search query, clicks on subtitle, primary
 * action, play, shuffle, play next or menu, reaching near the end of the list, and dismissing the
 * progress dialog.
 */
package com.galnorix.vmp.vk.playlist.ui.details

internal sealed interface PlaylistDetailsScreenIntent {
    class OnSearchQueryChanged(val query: String) : PlaylistDetailsScreenIntent

    data object OnSubTitleClick : PlaylistDetailsScreenIntent
    data object OnPrimaryActionClick : PlaylistDetailsScreenIntent
    data object OnPlayClick : PlaylistDetailsScreenIntent
    data object OnShuffleClick : PlaylistDetailsScreenIntent
    data object OnPlayNextClick : PlaylistDetailsScreenIntent
    data object OnNearEnd : PlaylistDetailsScreenIntent
    data object OnMenuClick : PlaylistDetailsScreenIntent
    data object OnProgressDialogDismissed : PlaylistDetailsScreenIntent
}
