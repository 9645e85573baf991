/*
 * Removes a track from the library through the repository, then publishes a Removed event carrying
 * the track's FullPlaylistId so library-state listeners can react.
 */
package defpackage

internal class DeleteTrackFromLibraryUseCaseImpl(
    private val repository: AudioApi2,
    private val libraryStateNotifierInternal: StateListener3,
) : TrackDataSource {

    override suspend fun removeFromLibrary(ownerId: String, audioId: String): FullPlaylistId {
        repository.deleteAudio(ownerId, audioId)
        // Argument order is audioId then ownerId, the reverse of the method's parameters.
        val removedId = FullPlaylistId(audioId, ownerId)
        val action = LibraryStateNotifier.Event.Removed(removedId)
        // Published only after deleteAudio returns; if it throws, no event is sent.
        libraryStateNotifierInternal.publish(action)
        return removedId
    }

    /**
     * Delegates to the id-based overload and returns the same track it received.
     */
    override suspend fun removeFromLibrary(track: RemoteTrack): RemoteTrack {
        removeFromLibrary(
            ownerId = track.ownerId,
            audioId = track.id,
        )
        return track
    }
}
