/*
 * Routes a playlist menu action: buttons whose id is in the view model's localActionIds are
 * handled by the view model itself, and everything else goes to the shared content dialog handler
 * together with the playlist info.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo

private class HandleMenuActionTask(private val action: ContentDialogAction, private val viewModel: PlaylistDetailsViewModel, private val info: VkPlaylistInfo) {
    suspend fun run() {
        if (action is ContentDialogAction.Button && action.actionId in PlaylistDetailsViewModel.localActionIds) {
            // The menu is closed before the chosen operation starts; a local id that no branch
            // below matches still closes the menu but does nothing further.
            viewModel.routingProvider.router.closeMenu()

            when (action.actionId) {
                "DOWNLOAD" -> viewModel.download()
                "ADD_TO_PLAYLIST" -> viewModel.addToPlaylist()
                "ADD_TO_QUEUE_END" -> viewModel.addToQueueEnd()
                "PLAY_NEXT" -> viewModel.playNext()
            }
        } else {
            viewModel.contentDialogActionHandler.handleAction(info, action)
        }
    }
}
