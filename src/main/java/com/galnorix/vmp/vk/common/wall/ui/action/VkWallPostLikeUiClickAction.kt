/*
 * Handles a like tap on a wall post inside the given coroutine scope. The UI item is matched back
 * to its source post, the like action is applied to that post, and the callback receives the
 * updated post together with a refreshed UI copy.
 */
package com.galnorix.vmp.vk.common.wall.ui.action

import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.vk.common.wall.ui.mapper.VkWallPostToUiMapper
import com.galnorix.vmp.vk.common.wall.ui.model.ItemVkWallPostUi
import com.galnorix.vmp.vk.integration.action.VkWallPostLikeClickAction
import com.galnorix.vmp.vk.integration.model.item.wall.VkWallPost
import kotlinx.coroutines.CoroutineScope

internal class VkWallPostLikeUiClickAction(
    private val coroutineScope: CoroutineScope,
    private val postList: () -> List<VkWallPost>,
    private val onPostChanged: (VkWallPost, ItemVkWallPostUi) -> Unit,
) {

    fun likePost(uiItem: ItemVkWallPostUi) {
        coroutineScope.launch {
            // The source post is matched by the key the UI item was built with
            val sourcePost = postList().find { uiItem.itemId == VkWallPostToUiMapper.postKey(it) }
                ?: return@launch

            // If no loaded post matches, the launched block returns before reaching this point and
            // the callback is not called.
            val updatedPost = VkWallPostLikeClickAction(sourcePost)
            onPostChanged(
                updatedPost,
                uiItem.copy(likesText = VkWallPostToUiMapper.toLikesText(updatedPost))
            )
        }.onError {
            printStackTrace()
        }
    }
}
