/*
 * Keeps the player's current track list in step with library changes. On construction it launches
 * an IO coroutine that collects libraryStateNotifier's state. For each event it looks for the
 * first RemoteTrack whose trackKey equals the event's playlistId, and replaces that track with a
 * copy transformed by TrackStateTransformer. Ignored events, and events with no matching track,
 * leave the list untouched.
 */
package defpackage

import com.galnorix.vmp.vk.integration.ui.internal.LibraryStateHandlerInternal
import defpackage.LibraryStateNotifier.State
import defpackage.TrackStateTransformer.Change

class LibraryStateHandlerInternalImpl(
        private val playerContentManager: PlayerContentManager,
        private val libraryStateNotifier: LibraryStateNotifier
) : LibraryStateHandlerInternal {

    /**
     * Collection starts as soon as the object is built, so no separate start call is needed.
     */
    init {
        startHandle()
    }

    private suspend fun handleEvent(event: State) {
        val initialId = event.playlistId

        val currentTrackList = playerContentManager.currentTrackList()
        val track = currentTrackList
                .filterIsInstance<RemoteTrack>()
                .firstOrNull { it.trackKey == initialId } ?: return

        applyEvent(track, event)
    }

    private fun applyEvent(track: RemoteTrack, event: State) {
        val change: Change = when (event) {
            is State.Added -> Change.ADDED
            is State.Deleted -> Change.DELETED
            is State.Restored -> Change.RESTORED
            is State.Ignored -> return
        }

        // in case of Added event take actual track value
        val transformTrack = when (event) {
            is State.Added -> event.track
            else -> track
        }

        val updatedTrack = TrackStateTransformer.transform(transformTrack, change)
        // The track found in the list is the one replaced, even when an Added event supplies the
        // new value.
        playerContentManager.replaceTrack(track, updatedTrack)
    }

    private fun startHandle() = CoroutineLauncher.launch(DispatcherHolder.io) {
        // Errors from the launched job are only printed to the stack trace.
        libraryStateNotifier
                .state
                .collect(this@LibraryStateHandlerInternalImpl::handleEvent)
    }.onError { printStackTrace() }

}
