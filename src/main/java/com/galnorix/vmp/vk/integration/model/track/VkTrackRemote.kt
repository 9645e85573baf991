/*
 * Holds one remote track's metadata plus a mutable stream source that starts in whatever state the
 * caller passes and becomes Resolved through setSource, which also stamps the resolution time. The
 * uri property reads a URL only from a Resolved source. Equality and hashing rest solely on
 * fullId, so two instances with different titles or sources still compare equal, and reassigning
 * source never changes the hash, which keeps the track stable as a set or map key.
 */
package com.galnorix.vmp.vk.integration.model.track

data class VkTrackRemote(
    override val id: String,
    override val ownerId: String,
    override val title: String,
    override val subTitle: String?,
    override val ownerName: String,
    override val artistList: List<ArtistInfo>?,
    override val albumInfo: AlbumInfo?,
    override val duration: Int,
    override val cover: String?,
    override val isExplicit: Boolean,
    override val accessKey: String,
    val listeningHash: String? = null,
    val trackCode: String?,
    val isFocusInAlbum: Boolean,
    var source: Source,
    val isLocked: Boolean,
    val chartInfo: ChartInfo? = null,
    val canRestore: Boolean = false,
    val recomHash: String? = null,
) : VkTrack {

    /** The stream's address once resolved; empty until then. */
    override val uri: String get() = (source as? Source.Resolved)?.url.orEmpty()

    class ArtistInfo(
        override val id: String,
        override val name: String,
    ) : VkTrack.ArtistInfo

    /**
     * An Unresolved source may carry a url, but uri ignores it and yields an empty string until
     * the source is Resolved.
     */
    sealed class Source(open val url: String?) {
        class Unresolved(
            url: String?,
            val urlHash: String,
        ) : Source(url)

        class Resolved(
            override val url: String,
            val extractTime: Long,
        ) : Source(url)
    }

    /**
     * Replaces any current source, resolved or not; extractTime is the System.currentTimeMillis()
     * value at this call.
     */
    fun setSource(source: String) {
        this.source = Source.Resolved(
            url = source,
            extractTime = System.currentTimeMillis(),
        )
    }

    class ChartInfo(
        val position: Int,
        val state: State,
    ) {
        enum class State {
            TOP, UP, DOWN, NO_CHANGES
        }
    }

    class AlbumInfo(
        override val id: String,
        override val ownerId: String,
        override val accessHash: String,
    ) : VkTrack.AlbumInfo

    /**
     * Compares fullId only, matching hashCode below, so all other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is VkTrackRemote) {
            false
        } else {
            this.fullId == other.fullId
        }
    }

    override fun hashCode(): Int {
        return fullId.hashCode()
    }
}
