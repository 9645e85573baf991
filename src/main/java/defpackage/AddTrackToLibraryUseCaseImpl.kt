/*
 * Adds a track to the user's library through the repository, then publishes a TrackAdded change so
 * library state listeners see it. The id-based overload fetches the stored track using the ids
 * that addTrack returned. The track-based overload instead copies the given track with those ids,
 * which saves a second fetch.
 */
package defpackage

class AddTrackToLibraryUseCaseImpl(
    private val repository: AudioApi2,
    private val getTrackUseCase: AudioRepository3,
    private val libraryStateNotifierInternal: StateListener3
) : AddTrackToLibraryUseCase {

    override suspend fun invoke(ownerId: String, audioId: String, accessKey: String): RemoteTrack {
        val trackRef: TrackRef = ApiResults.unwrap(repository.addTrack(ownerId, audioId, accessKey))
        val remoteTrack = getTrackUseCase.getTrack(trackRef.ownerId, trackRef.trackId)
        libraryStateNotifierInternal.publish(TrackIdsStore.Change.TrackAdded(FullPlaylistId(audioId, ownerId), remoteTrack))
        return remoteTrack
    }

    override suspend fun invoke(vkTrack: RemoteTrack): RemoteTrack {
        val trackRef: TrackRef = ApiResults.unwrap(repository.addTrack(vkTrack.ownerId, vkTrack.id, vkTrack.accessKey))
        val updatedTrack = vkTrack.copy(trackRef.trackId, trackRef.ownerId)
        libraryStateNotifierInternal.publish(TrackIdsStore.Change.TrackAdded(vkTrack.fullId, updatedTrack))
        return updatedTrack
    }
}
