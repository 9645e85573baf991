/*
 * Parcelable navigation parameter that opens the lyrics screen for a VK track. It turns the title,
 * artist and id pair into the VkLyricsRequest that the screen reads through request.
 */
package com.galnorix.vmp.vk.integration.ui.lyrics

import android.os.Parcelable
import com.galnorix.vmp.feature.lyrics.api.LyricsRequest
import com.galnorix.vmp.feature.lyrics.ui.navigation.LyricsScreenDirection
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import kotlinx.parcelize.Parcelize

@Parcelize
class VkLyricsScreenDirectionParameter(
    private val trackTitle: String,
    private val artistName: String,
    private val trackFullId: TrackFullId,
) : LyricsScreenDirection.LyricsRequestParameter<VkLyricsRequest>() {
    /**
     * Built in the initializer, so it is rebuilt from the constructor values whenever Parcelize
     * recreates the object; only constructor properties are written to the parcel.
     */
    private val lyricsRequest =
        VkLyricsRequest(
            trackTitle = trackTitle,
            artistName = artistName,
            trackFullId = VkTrackFullId(
                trackId = trackFullId.trackId,
                ownerId = trackFullId.ownerId
            )
        )
    override val request: LyricsRequest get() = lyricsRequest


    /**
     * Parcelable holder for the track and owner ids, copied field by field into VkTrackFullId.
     */
    @Parcelize
    class TrackFullId(
        val trackId: String,
        val ownerId: String,
    ) : Parcelable
}
