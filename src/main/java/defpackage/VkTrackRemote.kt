/*
 * Models a remote track with metadata, a playback source and chart data, implementing Track. The
 * source is mutable: updateSource replaces it with a TimedSource stamped with the current time,
 * and sourceUrl reads through it. Equality and hashing use only fullPlaylistId, so instances with
 * different sources or metadata still compare equal.
 */
package defpackage

data class VkTrackRemote(
    override val id: String,
    override val ownerId: String,
    override val title: String,
    override val subTitle: String?,
    override val ownerName: String,
    override val artistList: List<Artist>?,
    override val albumInfo: AlbumInfo?,
    override val duration: Int,
    override val coverUrl: String?,
    override val explicit: Boolean,
    override val accessKey: String,
    val listeningHash: String?,
    val trackCode: String?,
    val focusInAlbum: Boolean,
    var source: Source,
    val locked: Boolean,
    val chartInfo: ChartInfo?,
    val canRestore: Boolean,
) : Track {

    override val sourceUrl: String?
        get() = source.url

    override fun updateSource(source: String) {
        // Stores the extraction time in epoch milliseconds and replaces any HashedSource.
        this.source = Source.TimedSource(source, System.currentTimeMillis())
    }

    sealed class Source(
        open val url: String?,
    ) {

        class TimedSource(
            override val url: String,
            val extractTime: Long,
        ) : Source(url)

        /**
         * The url may be null here, so sourceUrl can return null for hashed sources.
         */
        class HashedSource(
            url: String?,
            val urlHash: String,
        ) : Source(url)
    }

    class ChartInfo(
        val position: Int,
        val state: State,
    ) {

        enum class State {
            TOP,
            UP,
            DOWN,
          NO_CHANGES,
        }
    }

    class Artist(
        override val id: String,
        override val name: String,
    ) : Track.Artist

    class AlbumInfo(
        override val id: String,
        override val ownerId: String,
        override val accessHash: String,
    ) : Track.AlbumInfo

    override fun equals(other: Any?): Boolean {
        if (other !is VkTrackRemote) {
            return false
        }
        return fullPlaylistId == other.fullPlaylistId
    }

    override fun hashCode(): Int {
        return fullPlaylistId.hashCode()
    }
}
