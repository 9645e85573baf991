/*
 * Wires the group details screen's user actions to use cases, navigation and shared wall-post
 * actions. It reads the current group and loaded posts through lambdas, so each action sees the
 * latest screen data rather than a snapshot. Follow toggling, like clicks and track clicks run in
 * the supplied coroutine scope. Results go back to the owner through onGroupChanged and
 * onPostChanged, which makes the owner responsible for updating state.
 */
package com.galnorix.vmp.vk.group.details.ui.screen

import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.vk.common.wall.ui.action.VkWallPostLikeUiClickAction
import com.galnorix.vmp.vk.common.wall.ui.action.VkWallPostPlaylistAttachmentClickAction
import com.galnorix.vmp.vk.common.wall.ui.model.ItemVkWallPostUi
import com.galnorix.vmp.vk.integration.api.usecase.groups.ChangeGroupFollowingUseCase
import com.galnorix.vmp.vk.integration.model.VkGroup
import com.galnorix.vmp.vk.integration.model.item.wall.VkWallPost
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.ui.VkTrackListItemClickHandler
import com.galnorix.vmp.vk.navigation.person.VkProfileMusicDirection
import kotlinx.coroutines.CoroutineScope

class VkGroupDetailsScreenActionHandler(
    private val changeGroupFollowingUseCase: ChangeGroupFollowingUseCase,
    private val globalRouter: GlobalRouter,
    private val group: () -> VkGroup.Extended,
    private val loadedContent: () -> List<VkWallPost>,
    private val onGroupChanged: (VkGroup.Extended) -> Unit,
    private val onPostChanged: (post: VkWallPost, uiItem: ItemVkWallPostUi) -> Unit,
    private val coroutineScope: CoroutineScope
) {

    /**
     * The track list is rebuilt from the loaded posts each time the handler asks for it, so newly
     * loaded posts are included.
     */
    val trackClickHandler = VkTrackListItemClickHandler(
        contentList = { collectAudioTracks() },
        section = VkTrackContentDialogFacade.Section.OTHER,
        scope = coroutineScope
    )

    /**
     * Receives the loadedContent lambda itself rather than its current result, so it always reads
     * the latest post list.
     */
    internal val playlistAttachmentClickAction = VkWallPostPlaylistAttachmentClickAction(
        loadedContent = loadedContent
    )

    internal val likeClickAction = VkWallPostLikeUiClickAction(
        coroutineScope = coroutineScope,
        postList = loadedContent,
        onPostChanged = onPostChanged
    )

    /**
     * Follow state is read once when the coroutine starts. If the follow or unfollow call throws,
     * onGroupChanged is never reached and the UI keeps the old membership.
     */
    fun onFollowButtonClick() {
        coroutineScope.launch {
            val extendedGroup = group()
            if (extendedGroup.isMember) changeGroupFollowingUseCase.unfollow(extendedGroup.id)
            else changeGroupFollowingUseCase.follow(extendedGroup.id)
            // Flips membership locally instead of reloading. For example, isMember = true leads to
            // unfollow and then a copy with isMember = false.
            onGroupChanged(extendedGroup.copy(isMember = !extendedGroup.isMember))
        }.onError { printStackTrace() }
    }

    fun openGroupMusic() {
        globalRouter.navigateTo(
            direction = VkProfileMusicDirection(
                profileId = group().id,
                name = group().name
            )
        )
    }

    /**
     * Flattens the audio attachments of every loaded post in post and attachment order. For
     * example, posts [A: audio t1, photo] and [B: audio t2, audio t3] give [t1, t2, t3].
     */
    private fun collectAudioTracks(): List<VkTrackRemote> {
        return loadedContent()
            .map { post ->
                post.attachments.mapNotNull {
                    if (it is VkWallPost.Attachment.Audio) it.track else null
                }
            }
            .flatten()
    }

}
