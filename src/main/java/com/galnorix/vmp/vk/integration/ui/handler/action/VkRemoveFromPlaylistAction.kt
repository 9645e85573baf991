/*
 * Removes a track from a playlist after the user confirms in an alert dialog. removeFromPlaylist
 * only shows the dialog, and its confirm callback calls launchRemoveFromPlaylist, which runs the
 * use case in the scope the caller supplied. The router and the use case are looked up once, when
 * the object is first initialised.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.integration.api.usecase.playlist.RemoveFromPlaylistUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.ui.R
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.galnorix.vmp.common.ui.R as CommonUiR

object VkRemoveFromPlaylistAction {

    private val router: GlobalRouter = Dependencies.globalRouter
    /**
     * The use case is taken from VkIntegrationDIComponentHolder's component at object
     * initialisation, so that component must be available before this object is first used.
     */
    private val removeFromPlaylistUseCase: RemoveFromPlaylistUseCase = VkIntegrationDIComponentHolder
        .component
        .removeFromPlaylist

    private fun launchRemoveFromPlaylist(
        scope: CoroutineScope,
        playlistId: String,
        fullId: VkTrackFullId,
        onSuccess: () -> Unit
    ) {
        // Because the coroutine runs in the caller's scope, cancelling that scope can stop the
        // removal. onSuccess runs only after the suspend call returns normally, so an exception
        // skips it.
        scope.launch {
            removeFromPlaylistUseCase.removeFromPlaylist(playlistId, fullId)
            onSuccess()
        }
    }

    fun removeFromPlaylist(
        playlistId: String,
        fullId: VkTrackFullId,
        scope: CoroutineScope,
        onSuccess: () -> Unit
    ) {
        router.showAlertDialog(
            message = TextResource.fromRes(R.string.remove_from_playlist_message),
            action = TextResource.fromRes(CommonUiR.string.action_remove),
            secondAction = TextResource.fromRes(CommonUiR.string.action_dismiss)
        ) {
            // The removal starts only from this confirm callback, so nothing is removed until the
            // user picks the remove action.
            launchRemoveFromPlaylist(scope, playlistId, fullId, onSuccess)
        }
    }

}
