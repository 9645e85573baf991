/*
 * Lyrics screen states. Loading shows the placeholder, Content carries the text, and either error
 * kind shows the empty view.
 */
package com.galnorix.vmp.feature.lyrics.ui.screen

sealed interface LyricsScreenState {
    data object Loading : LyricsScreenState

    class Content(
        val lyricsText: String,
    ) : LyricsScreenState

    sealed interface Error : LyricsScreenState {
        class Exception : Error
        data object NoLyricsFound : Error
    }
}
