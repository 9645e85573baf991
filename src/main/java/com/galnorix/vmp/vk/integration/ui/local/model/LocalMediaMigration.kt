package com.galnorix.vmp.vk.integration.ui.local.model

import com.galnorix.core.utils.text.emptyToNull
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal

@Suppress("DEPRECATION")
private fun OldVkLocalTrackItem.ArtistInfo.toArtistInfo(): VkTrackLocal.ArtistInfo = VkTrackLocal.ArtistInfo(
    id = id,
    name = name
)

@Suppress("DEPRECATION")
private fun OldVkLocalTrackItem.AlbumInfo.toAlbumInfo(): VkTrackLocal.AlbumInfo = VkTrackLocal.AlbumInfo(
    id = id,
    ownerName = ownerName,
    accessHash = accessHash
)

/**
 * This maps an old stored track to VkTrackLocal. The old cover becomes url, and cover and urlHash
 * go through emptyToNull.
 */
@Suppress("DEPRECATION")
fun OldVkLocalTrackItem.toVkTrackLocal(): VkTrackLocal = VkTrackLocal(
    id = id,
    ownerId = ownerId,
    title = title,
    uri = uri,
    path = path,
    artistList = artistList?.map { it.toArtistInfo() },
    albumInfo = albumInfo?.toAlbumInfo(),
    duration = duration,
    url = cover.emptyToNull(),
    isExplicit = isExplicit,
    accessKey = accessKey,
    urlHash = urlHash.emptyToNull()
)
