/*
 * Implements AudioTrackApi by forwarding each library operation to one of three injected
 * collaborators: adding goes to addTrackToLibraryUseCase, deleting to
 * deleteTrackFromLibraryUseCase and restoring to restoreTrackInLibraryUseCase. interactWithState
 * chooses among these through TrackStateTransformer, using a cookie from cookieProvider, and then
 * wraps the outcome.
 */
package defpackage

class LibraryTrackInteractorImpl(
    private val addTrackToLibraryUseCase: AddTrackToLibraryUseCase,
    private val deleteTrackFromLibraryUseCase: TrackDataSource,
    private val restoreTrackInLibraryUseCase: AudioRepository,
    private val cookieProvider: SessionStore,
) : AudioTrackApi {

    override suspend fun addTrackToLibrary(ownerId: String, audioId: String, accessHash: String) = addTrackToLibraryUseCase.addTrackByIds(ownerId, audioId, accessHash)

    override suspend fun deleteTrackFromLibrary(ownerId: String, audioId: String) = deleteTrackFromLibraryUseCase.deleteTrackByIds(ownerId, audioId)

    override suspend fun addTrack(track: RemoteTrack) = addTrackToLibraryUseCase.addTrack(track)

    override suspend fun interactWithState(track: RemoteTrack): ResultObject<RemoteTrack> {
        val id = cookieProvider.getCookie()
        // The cookie read just before is passed along with the track so the transformer can decide
        // the action; each of ADDED, DELETED and RESTORED runs the matching method of this class.
        val expectedState = TrackStateTransformer.transform(track, id)
        val resultTrack = when (expectedState) {
            TrackStateTransformer.Action.ADDED -> addTrack(track)
            TrackStateTransformer.Action.DELETED -> deleteTrack(track)
            TrackStateTransformer.Action.RESTORED -> restoreTrack(track)
        }
        // The chosen action goes into the result together with the track that came back.
        return TrackStateTransformer.toResult(resultTrack, expectedState)
    }

    override suspend fun deleteTrack(track: RemoteTrack) = deleteTrackFromLibraryUseCase.deleteTrack(track)

    override suspend fun restoreTrack(track: RemoteTrack) = restoreTrackInLibraryUseCase.restoreTrack(track)
}
