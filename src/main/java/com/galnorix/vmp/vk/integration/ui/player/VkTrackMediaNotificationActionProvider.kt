/*
 * Builds the media notification's library action for a track and handles its alternate tap.
 * resolveAction refreshes the session and treats the track as liked when isAvailableTo holds for
 * that user id. That single flag picks both the icon and a fixed English title.
 * resolveAlternateAction passes the track to the shared like action and returns null instead of a
 * replacement action.
 */
package com.galnorix.vmp.vk.integration.ui.player

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.player.api.MusicServiceDataProvider
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.isAvailableTo
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackLibraryLikeAction

class VkTrackMediaNotificationActionProvider(
    private val accountManager: VkAccountManager,
    private val vkTrackLibraryLikeAction: VkTrackLibraryLikeAction
): MusicServiceDataProvider.MediaNotificationActionProvider<VkTrack> {
    override suspend fun resolveAction(mediaTrack: VkTrack): MusicServiceDataProvider.MediaNotificationActionProvider.Action {
        // Liked status here comes from isAvailableTo for every track, not from the local-flag and
        // ownership split used by the main player provider.
        val isLiked = mediaTrack.isAvailableTo(accountManager.refreshSession())
        return MusicServiceDataProvider.MediaNotificationActionProvider.Action(
            icon = if (isLiked) {
                R.drawable.ic_in_library
            } else {
                R.drawable.ic_add_to_library
            },
            title = if (isLiked) {
                // Titles are literal strings wrapped by TextResource.ofText, not string resources.
                TextResource.ofText(
                    "Remove from music"
                )
            } else {
                TextResource.ofText(
                    "Add to music"
                )
            }
        )
    }

    override suspend fun resolveAlternateAction(mediaTrack: VkTrack): MusicServiceDataProvider.MediaNotificationActionProvider.Action? {
        // Passes askBeforeDelete = false, unlike the main player action.
        vkTrackLibraryLikeAction.handleLike(mediaTrack, askBeforeDelete = false)
        // The result is always null; the method is called for its effect on the like action.
        return null
    }
}
