/*
 * Converts a player MediaTrack into the flat MediaServiceTrackData record by dispatching on the
 * concrete track type. A radio track takes its fields from its current trackInfo when that is
 * present and from its own fields otherwise.
 */
package com.galnorix.vmp.player.service.mapper

import com.galnorix.vmp.common.player.data.model.CommonMediaTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.player.service.model.MediaServiceTrackData

object MediaTrackToServiceTrackDataMapper {

    fun toServiceTrackData(mediaTrack: MediaTrack): MediaServiceTrackData {
        // The when has no else branch, so adding another MediaTrack subtype stops this from
        // compiling until that subtype gets a mapping.
        return when (mediaTrack) {
            is CommonMediaTrack -> mapCommon(mediaTrack)
            is RadioMediaTrack -> mapRadio(mediaTrack)
        }
    }

    private fun mapCommon(commonMediaTrack: CommonMediaTrack) = MediaServiceTrackData(
        title = commonMediaTrack.title,
        artist = commonMediaTrack.artistName,
        explicit = commonMediaTrack.isExplicit,
        coverUrl = commonMediaTrack.coverUrl
    )

    // Radio tracks prefer the currently playing track info when it is available
    private fun mapRadio(radioMediaTrack: RadioMediaTrack): MediaServiceTrackData {
        val trackInfo = radioMediaTrack.trackInfo
        return if (trackInfo != null) {
            // Explicit is always false for radio, whichever source supplies the other fields.
            MediaServiceTrackData(
                title = trackInfo.title,
                artist = trackInfo.artistName,
                explicit = false,
                coverUrl = trackInfo.cover
            )
        } else {
            MediaServiceTrackData(
                title = radioMediaTrack.title,
                artist = radioMediaTrack.artistName,
                explicit = false,
                coverUrl = radioMediaTrack.coverUrl
            )
        }
    }
}
