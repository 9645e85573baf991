/*
 * Lists the three user actions the download location sheet sends through dispatchIntent to its
 * view model's handleIntent.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.downloadplaylistlocation

sealed interface DownloadPlaylistLocationScreenIntent {
    data object OnDefaultLocationClick : DownloadPlaylistLocationScreenIntent
    data object OnNewLocationClick : DownloadPlaylistLocationScreenIntent
    /**
     * Sent by the sheet's main button, unlike the two option card clicks above.
     */
    data object OnDownloadClick : DownloadPlaylistLocationScreenIntent
}
