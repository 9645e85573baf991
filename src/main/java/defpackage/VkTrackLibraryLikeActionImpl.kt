/*
 * Turns like, add and delete requests for tracks into library changes, each run as a coroutine
 * task on the IO dispatcher, with failures shown to the user as a generic error message through
 * the router. handleLike picks a path by track kind: remote tracks are judged by
 * TrackStateTransformer against the current user id, and local tracks by whether the local source
 * already holds them. A delete either asks first, by sending a TrackDeleteInfo to the router, or
 * deletes at once and shows a Removed status. Several handlers call other public handlers, and
 * each of those launches its own task.
 */
package defpackage

import kotlinx.coroutines.Dispatchers

internal class VkTrackLibraryLikeActionImpl constructor(
    private val globalRouter: GlobalRouter,
    private val libraryTrackInteractor: AudioTrackApi,
    private val localVkTrackLikeActionInteractor: LocalTrackSource,
    private val vkAccountManager: VkAccountManager
) : TrackLikeAction {

    /**
     * This errorHandler shows the generic message without printing the stack trace, unlike
     * handleError.
     */
    override fun handleLike(track: VkTrackItem, askBeforeDelete: Boolean) {
        CoroutineLauncher.launch(
            CoroutineLauncher.task(Dispatchers.IO) {
                // A track of any other type matches neither branch, and nothing happens.
                when (track) {
                    is RemoteTrack -> handleLikeForRemoteTrack(track, askBeforeDelete)
                    is VkTrackLocal -> handleLocalTrack(track, askBeforeDelete)
                }
            },
            errorHandler = {
                globalRouter.showMessage(TextResource.fromResource(ShareIcons.Errors.Generic))
            }
        )
    }

    override fun handleAddToMusic(ownerId: String, audioId: String, accessHash: String) {
        CoroutineLauncher.launch(
            CoroutineLauncher.task(Dispatchers.IO) {
                libraryTrackInteractor.addTrackByIds(ownerId, audioId, accessHash)
                globalRouter.showMessage(TextResource.fromResource(ActionKind.Status.Added))
            },
            errorHandler = ::handleError
        )
    }

    override fun handleDeleteFromMusic(track: RemoteTrack, askBeforeDelete: Boolean) {
        CoroutineLauncher.launch(
            CoroutineLauncher.task(Dispatchers.IO) {
                // When asking, nothing is deleted here; only the track's details go to the router.
                if (askBeforeDelete) {
                    sendTrackInfo(track)
                } else {
                    libraryTrackInteractor.deleteTrack(track)
                    globalRouter.showMessage(TextResource.fromResource(ActionKind.Status.Removed))
                }
            },
            errorHandler = ::handleError
        )
    }

    override fun handleDeleteFromMusic(
        ownerId: String,
        audioId: String,
        trackTitle: String,
        trackOwnerName: String,
        trackCover: String?,
        askBeforeDelete: Boolean
    ) {
        CoroutineLauncher.launch(
            CoroutineLauncher.task(Dispatchers.IO) {
                if (askBeforeDelete) {
                    sendTrackInfo(audioId, ownerId, trackTitle, trackOwnerName, trackCover)
                } else {
                    libraryTrackInteractor.deleteTrackByIds(ownerId, audioId)
                    globalRouter.showMessage(TextResource.fromResource(ActionKind.Status.Removed))
                }
            },
            errorHandler = ::handleError
        )
    }

    /**
     * The empty title and owner name and the null cover are only used when asking, and
     * askBeforeDelete is false, so the delete runs at once.
     */
    override fun deleteById(ownerId: String, audioId: String) {
        handleDeleteFromMusic(ownerId, audioId, "", "", null, false)
    }

    override fun handleAddToMusic(track: RemoteTrack) {
        CoroutineLauncher.launch(
            CoroutineLauncher.task(Dispatchers.IO) {
                libraryTrackInteractor.addTrack(track)
                globalRouter.showMessage(TextResource.fromResource(ActionKind.Status.Added))
            },
            errorHandler = ::handleError
        )
    }

    private fun handleError(error: Throwable) {
        error.printStackTrace()
        globalRouter.showMessage(TextResource.fromResource(ShareIcons.Errors.Generic))
    }

    // Adds the local track to the library if it is not there yet, otherwise deletes it.
    private fun handleLocalTrack(track: VkTrackLocal, askBeforeDelete: Boolean) {
        // A match needs fullId to equal FullPlaylistId built from the track's id first and its
        // owner id second.
        val alreadyAdded = localVkTrackLikeActionInteractor.items()
            .find { it.fullId == FullPlaylistId(track.id, track.ownerId) }

        if (alreadyAdded == null) {
            // handleAddToMusic launches its own task, so this returns before the add finishes, and
            // the add's errors go to handleError.
            handleAddToMusic(track.ownerId, track.id, track.accessHash)
        } else {
            // The delete uses the ids stored in the matched item, while the title, owner name and
            // cover come from the given track.
            handleDeleteFromMusic(
                alreadyAdded.track.ownerId,
                alreadyAdded.track.audioId,
                track.title,
                track.ownerName,
                track.cover,
                askBeforeDelete
            )
        }
    }

    private suspend fun handleLikeForRemoteTrack(
        track: RemoteTrack,
        askBeforeDelete: Boolean
    ) {
        val currentUserId = vkAccountManager.getCurrentUserId()

        // Each change the transformer reports maps to exactly one action.
        when (TrackStateTransformer.transform(track, currentUserId)) {
            TrackStateTransformer.Change.ADDED -> handleAddToMusic(track)
            TrackStateTransformer.Change.DELETED -> handleDeleteFromMusic(track, askBeforeDelete)
            // RESTORED runs inside handleLike's task, so a failure here reaches handleLike's
            // errorHandler rather than handleError.
            TrackStateTransformer.Change.RESTORED -> {
                libraryTrackInteractor.restoreTrack(track)
                globalRouter.showMessage(TextResource.fromResource(ActionKind.Status.Added))
            }
        }
    }

    private fun sendTrackInfo(track: RemoteTrack) {
        globalRouter.sendTrackInfo(
            TrackDeleteInfo(track.id, track.ownerId, track.title, track.ownerName, track.cover)
        )
    }

    /**
     * Callers must pass audioId as trackId and ownerId as trackOwnerId, matching the field order
     * used for RemoteTrack.
     */
    private fun sendTrackInfo(
        trackId: String,
        trackOwnerId: String,
        trackTitle: String,
        trackOwnerName: String,
        trackCover: String?
    ) {
        globalRouter.sendTrackInfo(
            TrackDeleteInfo(trackId, trackOwnerId, trackTitle, trackOwnerName, trackCover)
        )
    }
}
