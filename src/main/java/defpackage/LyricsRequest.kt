/*
 * Pairs a parcelable item holder with an optional cover. The secondary constructor wraps the track
 * and artist strings in a TrackLyricsHolder.
 */
package defpackage

import android.os.Parcelable

class LyricsRequest(
    val holder: Holder<*>,
    val cover: String?
) : Component {

    abstract class Holder<T : TitledItem2> : Parcelable {
        abstract val item: T
    }

    constructor(track: String, artist: String, cover: String?) : this(
        TrackLyricsHolder(track, artist),
        cover
    )
}
