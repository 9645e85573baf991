/*
 * Radio track that carries station details and optional now-playing track info, which may be
 * missing; implementations supply refresh. TrackInfo.EMPTY uses empty strings, not null, for every
 * field.
 */
package com.galnorix.vmp.common.player.data.model

interface RadioMediaTrack: MediaTrack {
    val trackInfo: TrackInfo?
    val stationInfo: StationInfo

    fun refresh()

    open class TrackInfo(
        val id: String,
        val title: String,
        val artistName: String,
        val cover: String?,
        val sourceUrl: String?,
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
