/*
 * Converts tracks from the older stored format into VkTrackLocal field by field. A missing artist
 * list or album info stays null.
 */
package com.galnorix.vmp.vk.integration.ui.local.model

import com.galnorix.core.utils.text.emptyToNull
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal

@Suppress("DEPRECATION")
private fun OldVkLocalTrackItem.ArtistInfo.toArtistInfo(): VkTrackLocal.ArtistInfo = VkTrackLocal.ArtistInfo(
    id = id,
    name = name
)

/**
 * The old album's ownerName becomes the new ownerId; the id and accessHash are copied unchanged.
 */
@Suppress("DEPRECATION")
private fun OldVkLocalTrackItem.AlbumInfo.toAlbumInfo(): VkTrackLocal.AlbumInfo = VkTrackLocal.AlbumInfo(
    id = id,
    ownerId = ownerName,
    accessHash = accessHash
)

/**
 * This maps an old stored track to VkTrackLocal. The old cover and urlHash go through
 * emptyToNull.
 */
@Suppress("DEPRECATION")
internal fun OldVkLocalTrackItem.toVkTrackLocal(): VkTrackLocal = VkTrackLocal(
    id = id,
    ownerId = ownerId,
    title = title,
    subTitle = subTitle,
    ownerName = ownerName,
    artistList = artistList?.map { it.toArtistInfo() },
    albumInfo = albumInfo?.toAlbumInfo(),
    duration = duration,
    cover = cover.emptyToNull(),
    isExplicit = explicit,
    accessKey = accessKey,
    urlHash = urlHash.emptyToNull()
)
