/*
 * Header data: track title, artist, and an optional cover URL that may be null.
 */
package com.galnorix.vmp.feature.lyrics.ui.screen

data class LyricsScreenHeaderState(val track: String, val artist: String,val cover: String?)
