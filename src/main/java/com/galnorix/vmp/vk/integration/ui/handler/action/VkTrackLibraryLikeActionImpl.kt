/*
 * Turns a like tap on a track into adding it to, restoring it in, or removing it from the user's
 * own music library. handleLike branches on the track kind. For remote tracks, the library state
 * is resolved against the user id returned by vkAccountManager.refreshSession(). For local tracks,
 * the track is matched against localVkTrackLikeActionInteractor.items by its full id. Most actions
 * launch their own ApplicationScope coroutine, call libraryTrackInteractor and then show a toast
 * through globalRouter; removal can open a confirmation dialog instead.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R as CommonUiR
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.api.mapper.VkTrackWithLibraryStateMapper
import com.galnorix.vmp.vk.integration.api.usecase.library.LibraryTrackInteractor
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.ui.R
import com.galnorix.vmp.vk.integration.ui.local.interactor.LocalVkTrackLikeActionInteractor
import com.galnorix.vmp.vk.navigation.library.VkRemoveTrackFromLibraryDialogDirection

/**
 * Реализация универсального обработчика добавления/удаления в/из собственной музыки
 */
class VkTrackLibraryLikeActionImpl(
    private val globalRouter: GlobalRouter,
    private val libraryTrackInteractor: LibraryTrackInteractor,
    private val localVkTrackLikeActionInteractor: LocalVkTrackLikeActionInteractor,
    private val vkAccountManager: VkAccountManager,
) : VkTrackLibraryLikeAction {

    /**
     * Удаление из собственной музыки по идентификаторам
     */
    private fun handleDeleteFromMusic(
        ownerId: String,
        audioId: String,
        trackTitle: String,
        trackOwnerName: String,
        trackCover: String?,
        askBeforeDelete: Boolean,
    ) {
        // This launches a separate coroutine, so the caller returns before the deletion finishes,
        // and failures here go to handleError rather than to the caller's onError.
        ApplicationScope.launch {
            // When confirmation is requested, this method deletes nothing; it only opens the
            // dialog with the ids and display data.
            if (askBeforeDelete) {
                showRemoveDialogByIds(
                    trackId = audioId,
                    trackOwnerId = ownerId,
                    trackTitle = trackTitle,
                    trackOwnerName = trackOwnerName,
                    trackCover = trackCover,
                )
            } else {
                libraryTrackInteractor.deleteTrackById(ownerId = ownerId, audioId = audioId)
                // The toast comes after the delete call, so it is shown only if deleteTrackById
                // returns without throwing.
                globalRouter.showToast(TextResource.fromRes(R.string.track_removed))
            }
        }.onError(::handleError)
    }

    /**
     * Добавление в собственную музыку по идентификаторам
     */
    private fun handleAddToMusic(
        ownerId: String,
        audioId: String,
        accessHash: String,
    ) {
        // For local tracks, accessHash is filled from VkTrackLocal.accessKey by handleLocalTrack.
        ApplicationScope.launch {
            libraryTrackInteractor.addTrackById(ownerId = ownerId, audioId = audioId, accessHash = accessHash)
            globalRouter.showToast(TextResource.fromRes(R.string.track_added))
        }.onError(::handleError)
    }

    /**
     * Удаление из собственной музыки
     */
    private fun handleDeleteFromMusic(
        track: VkTrackRemote,
        askBeforeDelete: Boolean,
    ) {
        // This is the remote-track counterpart of the id-based deletion; here the dialog takes
        // every field from the track object itself.
        ApplicationScope.launch {
            if (askBeforeDelete) {
                showRemoveDialog(track)
            } else {
                libraryTrackInteractor.deleteTrack(track)
                globalRouter.showToast(TextResource.fromRes(R.string.track_removed))
            }
        }.onError(::handleError)
    }

    /**
     * Добавление удаленного трека в собственную музыку
     */
    override fun handleRemoteLike(track: VkTrackRemote) {
        // handleLikeForRemoteTrack also calls this for the ADDED state, which starts a nested
        // coroutine independent of the one in handleLike.
        ApplicationScope.launch {
            libraryTrackInteractor.addTrack(track)
            globalRouter.showToast(TextResource.fromRes(R.string.track_added))
        }.onError(::handleError)
    }

    /**
     * Обработчик нажатия лайка на трек
     *
     * @param track Трек, к которому применяем лайк
     * @param askBeforeDelete Спрашивать перед удалением или нет
     */
    override fun handleLike(
        track: VkTrack,
        askBeforeDelete: Boolean,
    ) {
        // Exceptions thrown directly inside this block, such as from refreshSession or
        // restoreTrack, end here and show the error toast without printing a stack trace. Actions
        // delegated to the launching helpers report their failures through handleError instead.
        ApplicationScope.launch {
            when (track) {
                is VkTrackRemote -> handleLikeForRemoteTrack(track, askBeforeDelete)
                is VkTrackLocal -> handleLocalTrack(track, askBeforeDelete)
            }
        }.onError {
            globalRouter.showToast(TextResource.fromRes(CommonUiR.string.error_occurred))
        }
    }

    /**
     * Обработчик нажатия лайка на удаленный трек
     *
     * @param track Трек, к которому применяем лайк
     * @param askBeforeDelete Спрашивать перед удалением или нет
     */
    private suspend fun handleLikeForRemoteTrack(
        track: VkTrackRemote,
        askBeforeDelete: Boolean,
    ) {
        // The session is refreshed before every decision, and the state is computed against the
        // user id it returns, so the same track can resolve differently for different accounts.
        val currentUserId = vkAccountManager.refreshSession()
        val libraryState = VkTrackWithLibraryStateMapper.resolveLibraryState(
            track = track,
            userId = currentUserId,
        )

        // DELETED leads to removal (possibly via the dialog), ADDED to adding through
        // handleRemoteLike, and RESTORED to an inline restore.
        when (libraryState) {
            VkTrackWithLibraryStateMapper.LibraryState.DELETED -> {
                handleDeleteFromMusic(track, askBeforeDelete)
            }
            VkTrackWithLibraryStateMapper.LibraryState.ADDED -> {
                handleRemoteLike(track)
            }
            VkTrackWithLibraryStateMapper.LibraryState.RESTORED -> {
                // Unlike the other two branches, the restore runs inside handleLike's coroutine,
                // so its failure reaches handleLike's onError.
                libraryTrackInteractor.restoreTrack(track)
                globalRouter.showToast(TextResource.fromRes(R.string.track_added))
            }
        }
    }

    /**
     * Универсальный обработчик локального трека
     */
    private fun handleLocalTrack(
        localVkTrack: VkTrackLocal,
        askBeforeDelete: Boolean,
    ) {
        // A local track counts as liked when some item's localItemId equals its full id. For
        // example, a track with id 5 and ownerId 7 is looked up as VkTrackFullId(trackId = 5,
        // ownerId = 7). No match means add; a match means delete.
        val localTrack = localVkTrackLikeActionInteractor.items
            .find { it.localItemId == VkTrackFullId(trackId = localVkTrack.id, ownerId = localVkTrack.ownerId) }
        if (localTrack == null) {
            handleAddToMusic(
                ownerId = localVkTrack.ownerId,
                audioId = localVkTrack.id,
                accessHash = localVkTrack.accessKey,
            )
        } else {
            // Deletion uses the ids from the matched item's libraryItemId, not the local track's
            // own id and ownerId.
            handleDeleteFromMusic(
                ownerId = localTrack.libraryItemId.ownerId,
                audioId = localTrack.libraryItemId.trackId,
                trackTitle = localVkTrack.title,
                trackOwnerName = localVkTrack.ownerName,
                trackCover = localVkTrack.cover,
                askBeforeDelete = askBeforeDelete,
            )
        }
    }

    /**
     * Builds the confirmation dialog from the remote track's id, owner id, title, owner name and
     * cover.
     */
    private fun showRemoveDialog(vkTrack: VkTrackRemote) {
        globalRouter.navigateTo(
            direction = VkRemoveTrackFromLibraryDialogDirection(
                trackId = vkTrack.id,
                trackOwnerId = vkTrack.ownerId,
                trackTitle = vkTrack.title,
                trackOwnerName = vkTrack.ownerName,
                trackCover = vkTrack.cover,
            ),
        )
    }

    /**
     * Opens the same dialog from loose values, as used for local tracks whose ids come from the
     * matched library item.
     */
    private fun showRemoveDialogByIds(
        trackId: String,
        trackOwnerId: String,
        trackTitle: String,
        trackOwnerName: String,
        trackCover: String?,
    ) {
        globalRouter.navigateTo(
            direction = VkRemoveTrackFromLibraryDialogDirection(
                trackId = trackId,
                trackOwnerId = trackOwnerId,
                trackTitle = trackTitle,
                trackOwnerName = trackOwnerName,
                trackCover = trackCover,
            ),
        )
    }

    /**
     * This is the shared error path for the launching helpers: it prints the stack trace, then
     * shows the generic error toast.
     */
    private fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
        globalRouter.showToast(TextResource.fromRes(CommonUiR.string.error_occurred))
    }
}
