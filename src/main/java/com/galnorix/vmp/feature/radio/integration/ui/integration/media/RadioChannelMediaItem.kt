/*
 * Wraps one radio channel as RadioChannelMedia, exposing its fields through the media interface
 * and opening channel details when refreshed.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.media

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.feature.radio.integration.ui.model.RadioChannelMedia
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioChannelDetailsDirection
import java.util.Objects

data class RadioChannelMediaItem(
    override val channelId: String,
    val channelName: String,
    val channelImage: String?,
    var streamUrl: String?,
    val playedId: String,
    val hasOnAir: Boolean,
    val hasHistory: Boolean,
    override val stationInfo: RadioMediaTrack.StationInfo,
    override val trackInfo: RadioMediaTrack.TrackInfo?,
): RadioChannelMedia {

    override val artistName
        get() = stationInfo.name
    override val title: String
        get() = channelName
    /**
     * A missing image becomes an empty cover URL, and a missing stream becomes an empty uri below,
     * so these interface values are never null.
     */
    override val coverUrl: String
        get() = channelImage ?: ""
    override val albumTitle: String
        get() = channelId
    override val isFavourite: Boolean
        get() = hasHistory
    override val id: String
        get() = playedId
    override val uri: String
        get() = streamUrl.orEmpty()
    override val duration: Int
        get() = 0
    override val isExplicit: Boolean
        get() = false
    override val isOnAir: Boolean
        get() = hasOnAir

    /**
     * refresh() navigates instead of reloading data: it opens channel details through the app-wide
     * router and, unlike the player menu, also passes the station color.
     */
    override fun refresh() {
        RoutingComponentHolder.router.navigateTo(
            RadioChannelDetailsDirection(
                id = channelId,
                stationId = stationInfo.id,
                title = channelName,
                stationName = stationInfo.name,
                imageUrl = channelImage,
                color = stationInfo.color,
                hasOnAir = isOnAir,
                hasHistory = isFavourite
            )
        )
    }

    /**
     * Identity is channelId plus stationInfo only; name, image, streamUrl, ids and flags are
     * ignored. A copy with a resolved stream therefore still equals the original, and hashCode
     * hashes the same two fields to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RadioChannelMediaItem) return false
        return channelId == other.channelId && stationInfo == other.stationInfo
    }

    override fun hashCode(): Int {
        return Objects.hash(channelId, stationInfo)
    }
}
