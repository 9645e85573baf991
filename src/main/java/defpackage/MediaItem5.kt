/*
 * Declares a media track contract with optional track info, station info and a refresh call;
 * TrackInfo supplies an EMPTY instance.
 */
package defpackage

/** Media track that also exposes track and station info */
interface MediaItem5 : MediaTrack {
    fun trackInfo(): TrackInfo?

    fun station(): StationInfo

    fun refresh()

    open class TrackInfo(
        val id: String,
        val title: String,
        val artistName: String,
        val cover: String?,
        val sourceUrl: String?
    ) {
        companion object {
            val EMPTY = TrackInfo("", "", "", "", "")
        }
    }

    data class StationInfo(
        val id: String,
        val name: String,
        val image: String?,
        val color: Int
    )
}
