/*
 * Downloads VK tracks whether they are remote or already local. Remote tracks are mapped to their
 * local form and local ones pass through unchanged. The list then goes to the download manager's
 * updateMedia, not downloadMedia, with a VK content provider, inside a coroutine on
 * ApplicationScope.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.vk.integration.data.mapper.track.VkTrackRemoteToLocalMapper
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.ui.local.VkMediaContentProviderImpl
import kotlinx.coroutines.launch

object VkTrackDownloadAction {

    private val downloadManager = LocalMediaComponentHolder.instance.component.downloadManager

    private val mediaContentProvider =
        VkMediaContentProviderImpl(VkIntegrationComponentHolder.rawContentProvider())

    fun downloadTrack(track: VkTrack) {
        downloadTracks(track.singletonList())
    }

    fun downloadTracks(trackList: List<VkTrack>) {
        // Mapping runs on the calling thread before launch, so the coroutine receives a finished
        // list. The when has no else branch, which compiles only because these two types cover
        // every VkTrack.
        val mappedTracks = trackList.map { track ->
            when (track) {
                is VkTrackRemote -> VkTrackRemoteToLocalMapper.mapTrack(track)
                is VkTrackLocal -> track
            }
        }
        ApplicationScope.launch {
            downloadManager.updateMedia(
                mappedTracks,
                mediaContentProvider
            )
        }
    }
}
