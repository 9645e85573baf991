/*
 * Starts background caching of remote VK tracks. Each track is mapped to its local form, and the
 * batch goes to the local media download manager together with a VK content provider. This runs in
 * a coroutine on ApplicationScope, so callers return before the download finishes.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.vk.integration.data.mapper.track.VkTrackRemoteToLocalMapper
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.ui.local.VkMediaContentProviderImpl
import kotlinx.coroutines.launch

object VkTrackCacheAction {

    private val downloadManager = LocalMediaComponentHolder.instance.component.downloadManager

    private val mediaContentProvider =
        VkMediaContentProviderImpl(VkIntegrationComponentHolder.rawContentProvider())

    /**
     * Same as cacheTracks with a one-element list.
     */
    fun cacheTrack(track: VkTrackRemote) {
        cacheTracks(listOf(track))
    }

    fun cacheTracks(trackList: List<VkTrackRemote>) {
        ApplicationScope.launch {
            downloadManager.downloadMedia(
                trackList.map(VkTrackRemoteToLocalMapper::mapTrack),
                mediaContentProvider
            )
        }
    }
}
