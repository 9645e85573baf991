package com.galnorix.vmp.vk.integration.ui.local

import com.galnorix.vmp.local.media.api.autosave.AutoLocalSavingProvider
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.data.mapper.track.VkTrackRemoteToLocalMapper
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

/**
 * Implementation of auto local saving of VK remote tracks.
 *
 * When saving from library only is requested, only tracks owned by the active VK account are saved.
 */
class VkAutoLocalSavingProviderImpl(
    override val contentProvider: MediaContentProvider<VkTrackLocal>,
    private val vkAccountManager: VkAccountManager
): AutoLocalSavingProvider<VkTrackRemote> {

    /**
     * Accepts any VkTrackRemote. autoSaveTrack is typed to that class, so other items must be
     * filtered here first.
     */
    override fun matches(item: Any): Boolean {
        return item is VkTrackRemote
    }

    private suspend fun VkTrackRemote.isItemFromLibrary(): Boolean {
        // A track counts as from the library only when its ownerId equals the value
        // refreshSession() returns. That call runs on every check.
        return ownerId == vkAccountManager.refreshSession()
    }

    /**
     * Returns null only when fromLibraryOnly is set and the track is owned by another account.
     */
    override suspend fun autoSaveTrack(mediaTrack: VkTrackRemote, fromLibraryOnly: Boolean): VkTrackLocal? {
        return if (!fromLibraryOnly) {
            // Saves everything
            VkTrackRemoteToLocalMapper.mapTrack(mediaTrack)
        }
        else {
            // Saves only music from user account library
            if (mediaTrack.isItemFromLibrary()) VkTrackRemoteToLocalMapper.mapTrack(mediaTrack)
            else null
        }
    }
}
