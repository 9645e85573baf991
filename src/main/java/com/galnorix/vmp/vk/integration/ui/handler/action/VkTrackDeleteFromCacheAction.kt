/*
 * Deletes a VK track's cached media: the track's full id is wrapped in a local item id, and the
 * deletion is launched on ApplicationScope, so deleteFromCache returns before it completes.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalItemId
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import kotlinx.coroutines.launch

object VkTrackDeleteFromCacheAction {

    private val localMediaProvider = Dependencies.localMediaProvider()

    fun deleteFromCache(track: VkTrack) {
        ApplicationScope.launch {
            localMediaProvider.deleteLocalMediaItem(VkTrackLocalItemId(track.fullId))
        }
    }
}
