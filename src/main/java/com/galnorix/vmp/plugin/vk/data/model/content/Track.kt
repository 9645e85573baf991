/*
 * Models one playable track: ids and names, optional artists and album, duration, flags, optional
 * chart data, and a Source for its stream url.
 */
package com.galnorix.vmp.plugin.vk.data.model.content

class Track(
    val id: String,
    val ownerId: String,
    val title: String,
    val subTitle: String?,
    val ownerName: String,
    val artistList: List<ArtistInfo>?,
    val albumInfo: AlbumInfo?,
    val duration: Int,
    val coverUrl: String?,
    val explicit: Boolean,
    val accessKey: String,
    val listeningHash: String?,
    val trackCode: String?,
    val locked: Boolean,
    val focusInAlbum: Boolean,
    val chartInfo: ChartInfo?,

    val source: Source
) : ContentItem {

    /**
     * Built once at construction by joining the owner id and the id with an underscore; for
     * example, ownerId 12 and id 34 give 12_34.
     */
    val fullId = "${ownerId}_${id}"

    class AlbumInfo(
        val id: String,
        val ownerId: String,
        val accessHash: String
    )

    /**
     * Pairs a chart position with the track's movement state.
     */
    class ChartInfo(
        val position: Int,
        val state: State
    ) {
        enum class State { TOP, UP, DOWN, NO_CHANGES }
    }

    /**
     * url is open so that Resolved can override it as a non-null String, while Unresolved allows a
     * null url and keeps urlHash; both store extractTime.
     */
    sealed class Source(open val url: String?, val extractTime: Long) {
        class Resolved(override val url: String, extractTime: Long) : Source(url, extractTime)
        class Unresolved(url: String?, extractTime: Long, val urlHash: String) : Source(url, extractTime)
    }

}
