/*
 * Contract for handling an action chosen in a playlist's content dialog; being suspend,
 * handleAction must be called from a coroutine.
 */
package com.galnorix.vmp.vk.integration.ui.handler

import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo

interface VkPlaylistContentDialogActionHandler {

    suspend fun handleAction(
        playlist: VkPlaylistInfo,
        action: ContentDialogAction
    )

}
