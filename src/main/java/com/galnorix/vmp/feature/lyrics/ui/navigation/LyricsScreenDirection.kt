/*
 * Navigation target for the lyrics sheet, carrying a parcelable request parameter and an optional
 * cover string.
 */
package com.galnorix.vmp.feature.lyrics.ui.navigation

import android.os.Parcelable
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.feature.lyrics.api.LyricsRequest

class LyricsScreenDirection(
    val lyricsRequestHolder: LyricsRequestParameter<*>,
    val cover: String?
) : Direction {

    /**
     * Shortcut that wraps track and artist in DefaultLyricsRequestParameter.
     */
    constructor(track: String, artist: String, cover: String?) : this(
        DefaultLyricsRequestParameter(track, artist), cover
    )

    /**
     * Subclasses may narrow request to T, as DefaultLyricsRequestParameter does.
     */
    abstract class LyricsRequestParameter<T : LyricsRequest> : Parcelable {
        abstract val request: LyricsRequest
    }
}
