/*
 * Restores a remote track to the library through the repository, then notifies listeners with a
 * Restored event. The notification is sent only if addToLibrary returns without throwing.
 */
package defpackage

internal class RestoreTrackInLibraryUseCaseImpl(
    private val repository: AudioApi2,
    private val libraryStateNotifierInternal: StateListener3
) : AudioRepository {
    override suspend fun restoreAudio(ownerId: String, audioId: String) {
        repository.addToLibrary(ownerId = ownerId, audioId = audioId)
    }

    override suspend operator fun invoke(track: RemoteTrack): RemoteTrack {
        restoreAudio(track.ownerId(), audioId = track.id)
        libraryStateNotifierInternal.notifyChange(TrackIdsStore.Restored(track))

        return track
    }
}
