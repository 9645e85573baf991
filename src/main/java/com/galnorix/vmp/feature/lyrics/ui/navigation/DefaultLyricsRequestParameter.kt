/*
 * Parcelable request parameter for a title and artist pair.
 */
package com.galnorix.vmp.feature.lyrics.ui.navigation

import com.galnorix.vmp.feature.lyrics.api.DefaultLyricsRequest
import kotlinx.parcelize.Parcelize

@Parcelize
internal class DefaultLyricsRequestParameter(
    val trackTitle: String,
    val artistName: String
): LyricsScreenDirection.LyricsRequestParameter<DefaultLyricsRequest>() {
    /**
     * Parcelize stores only the constructor strings; this is rebuilt from them on each
     * construction.
     */
    override val request: DefaultLyricsRequest = DefaultLyricsRequest(trackTitle, artistName)
}
