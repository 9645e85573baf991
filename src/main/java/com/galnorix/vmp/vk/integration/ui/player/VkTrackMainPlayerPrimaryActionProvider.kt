/*
 * Chooses the main player's library icon for a track and forwards taps on it to the shared like
 * action. getPrimaryAction refreshes the account session to get the current user id. It then shows
 * the in-library icon when a local track is flagged as added or a remote track is owned by that
 * user, and the add icon otherwise. loadPrimaryAction hands the track to VkTrackLibraryLikeAction.
 */
package com.galnorix.vmp.vk.integration.ui.player

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerPrimaryActionProvider
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.isOwnedBy
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackLibraryLikeAction

class VkTrackMainPlayerPrimaryActionProvider(
    private val accountManager: VkAccountManager,
    private val vkTrackLibraryLikeAction: VkTrackLibraryLikeAction
): MainPlayerPrimaryActionProvider<VkTrack> {
    override suspend fun getPrimaryAction(mediaTrack: VkTrack): MainPlayerPrimaryActionProvider.PrimaryAction {
        // The session is refreshed on every call, before the icon is chosen, because its result is
        // the id that remote tracks are checked against.
        val userId = accountManager.refreshSession()
        // Example: a VkTrackRemote owned by the refreshed user id gets ic_in_library, while a
        // VkTrackLocal with isAddedToLibrary false gets ic_add_to_library.
        return MainPlayerPrimaryActionProvider.PrimaryAction(
            icon = if (
                when (mediaTrack) {
                    is VkTrackLocal -> mediaTrack.isAddedToLibrary
                    is VkTrackRemote -> mediaTrack.isOwnedBy(userId)
                }
            ) DrawableResource.fromRes(R.drawable.ic_in_library) else DrawableResource.fromRes(R.drawable.ic_add_to_library),
        )
    }

    /**
     * Passes askBeforeDelete = true, unlike the notification action, which passes false.
     */
    override suspend fun loadPrimaryAction(mediaTrack: VkTrack) {
        vkTrackLibraryLikeAction.handleLike(mediaTrack, askBeforeDelete = true)
    }
}
