/*
 * Supplies the playable address of a VK track to the player, and prefers a copy in local media
 * storage over any network address. provideMediaUrl first checks the local store using an id built
 * from the track's fullId. Only when nothing is stored does it branch on the kind of track. A
 * remote track uses the url it already holds, or fetches one through the use case. A local track
 * asks the store for a path.
 */
package com.galnorix.vmp.vk.integration.ui.player

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.player.api.MusicServiceDataProvider
import com.galnorix.vmp.player.api.MusicServiceDataProvider.MediaNotificationActionProvider
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUrlUseCase
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalItemId
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

class VkTrackMusicServiceDataProvider(
    private val getTrackUrlUseCase: GetTrackUrlUseCase,
    private val localMediaProvider: LocalMediaProvider,
    private val mediaNotificationActionProvider: MediaNotificationActionProvider<VkTrack>
) : MusicServiceDataProvider<VkTrack> {

    override suspend fun provideMediaUrl(mediaItem: VkTrack): String? {
        // The same fullId-based id is used both for the existence check and for the path lookup,
        // so the two always refer to the same stored item.
        val localMediaItemId = VkTrackLocalItemId(fullId = mediaItem.fullId)
        return if (localMediaProvider.hasLocalMediaItem(localMediaItemId)) {
            resolveLocalMediaUrl(localMediaItemId)
        } else when (mediaItem) {
            is VkTrackRemote -> resolveRemoteUrl(mediaItem)
            is VkTrackLocal -> resolveLocalMediaUrl(localMediaItemId)
        }
    }

    override fun matches(item: Any): Boolean {
        // True for any VkTrack subtype and false for everything else.
        return item is VkTrack
    }

    override fun getActionProvider(): MediaNotificationActionProvider<VkTrack> {
        return mediaNotificationActionProvider
    }

    private suspend fun resolveRemoteUrl(mediaItem: VkTrackRemote): String? {
        return when (val source = mediaItem.source) {
            is VkTrackRemote.Source.Resolved -> {
                source.url
            }
            is VkTrackRemote.Source.Unresolved -> {
                // The use case needs the owner id, the track id and the hash that the unresolved
                // source carries; a null result ends the lookup with null.
                val url = getTrackUrlUseCase(
                    ownerId = mediaItem.ownerId,
                    trackId = mediaItem.id,
                    urlHash = source.urlHash
                ) ?: return null
                // The fetched url is written onto the track object itself, so resolving mutates
                // the caller's item; on a null result the source is left as it was.
                mediaItem.setSource(source = url)
                url
            }
        }
    }

    private suspend fun resolveLocalMediaUrl(localMediaItemId: LocalMediaItemId): String? {
        return localMediaProvider.getLocalPathForMediaItemId(localMediaItemId)
    }

}
