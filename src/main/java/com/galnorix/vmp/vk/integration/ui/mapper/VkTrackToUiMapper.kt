/*
 * Builds track list rows and marks which remote tracks are already cached on the device. mapTracks
 * fetches the cached media ids once from the local media provider. It then hands that same list to
 * mapTrackList, which runs every track through trackToUi, so the lookup is not repeated per track.
 * Remote tracks are built here field by field, while local tracks are passed to
 * LocalVkTrackToUiMapper.
 */
package com.galnorix.vmp.vk.integration.ui.mapper

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.mapper.TitleWithSubtitleMapper
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalMediaSource
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.mediaKey
import com.galnorix.vmp.vk.integration.model.track.remoteId
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.integration.ui.local.mapper.LocalVkTrackToUiMapper
import com.galnorix.vmp.vk.integration.ui.model.VkItemTrackUi

object VkTrackToUiMapper {

    /**
     * Obtained from Dependencies once, when this object is first initialized, and reused by every
     * mapTracks call.
     */
    private val localMediaProvider: LocalMediaProvider = Dependencies.localMediaProvider()

    suspend fun mapTracks(
        trackList: List<VkTrack>,
        usePositionInsteadCover: Boolean = false
    ): List<VkItemTrackUi> {
        // This is the only suspending step, so a caller that already holds the ids can call
        // mapTrackList directly without suspending.
        val localItems = localMediaProvider.getLocalMediaIds(VkTrackLocalMediaSource)
        return mapTrackList(
            trackList = trackList,
            localItems = localItems,
            usePositionInsteadCover = usePositionInsteadCover
        )
    }

    /**
     * Positions are 1-based and are set only when usePositionInsteadCover is true. For example,
     * the third track gets 3; otherwise it gets null and keeps its cover image. An empty trackList
     * gives an empty result.
     */
    fun mapTrackList(
        trackList: List<VkTrack>,
        localItems: List<LocalMediaItemId>,
        usePositionInsteadCover: Boolean = false
    ): List<VkItemTrackUi> = trackList.mapIndexed { index, item ->
        trackToUi(
            track = item,
            localItems = localItems,
            position = (index + 1).takeIf { usePositionInsteadCover }
        )
    }

    fun trackToUi(
        track: VkTrack,
        localItems: List<LocalMediaItemId>,
        position: Int?
    ): VkItemTrackUi {
        // Compares each cached id with the track's fullId string and scans the whole list for
        // every track. The result is computed for local tracks too, but only remote tracks use it.
        val isOnCache = localItems.indexOfFirst { it.id == track.fullId.fullId } >= 0
        return when (track) {
            is VkTrackRemote -> remoteTrackToUi(
                track = track,
                isOnCache = isOnCache,
                position = position
            )
            is VkTrackLocal -> localTrackToUi(track)
        }
    }

    /**
     * The row takes its id from id, uiId from remoteId and playedId from mediaKey. A locked track
     * is shown as disabled, and isOnCache becomes isLocal.
     */
    fun remoteTrackToUi(
        track: VkTrackRemote,
        isOnCache: Boolean,
        position: Int?
    ) = VkItemTrackUi(
        id = track.id,
        uiId = track.remoteId,
        playedId = track.mediaKey,
        title = track.titleWithSubtitle(),
        ownerName = TextResource.fromString(track.ownerName),
        duration = track.durationText(),
        cover = if (position == null) {
            // A null position means the row shows the cover image; a set position replaces the
            // image with that number.
            ItemTrackUi.Cover.Image(url = track.cover)
        } else {
            ItemTrackUi.Cover.Position(position = position)
        },
        isExplicit = track.isExplicit,
        isDisabled = track.isLocked,
        chartInfo = TrackChartInfoToUiMapper.mapChartInfo(chartInfo = track.chartInfo),
        isFocusInAlbum = track.isFocusInAlbum,
        isLocal = isOnCache
    )

    fun localTrackToUi(track: VkTrackLocal): VkItemTrackUi {
        return LocalVkTrackToUiMapper.map(track)
    }

    fun VkTrack.titleWithSubtitle(): SpannableStringResource {
        return TitleWithSubtitleMapper.map(title, subTitle)
    }

    /**
     * The raw duration is formatted by TextUtils.formatDuration, and the row uses the resulting
     * string.
     */
    fun VkTrack.durationText(): String {
        return TextUtils.formatDuration(duration)
    }
}
