/*
 * Fetches tracks from AudioApi2 and turns each result into a Track with TrackMapper.
 */
package defpackage

class GetTrackUseCaseImpl(private val mediaRepository: AudioApi2) : AudioRepository3 {
    override suspend fun getTrack(
        ownerId: String,
        audioId: String
    ): Track {
        return TrackMapper.map(mediaRepository.getTrack(ownerId, audioId))
    }

    override suspend fun getTracks(audioIds: List<AudioId>): List<Track> {
        // Each AudioId becomes content access before one batch call; the response is unwrapped,
        // then mapped in order.
        return mediaRepository.getTracks(audioIds.map { it.toContentAccess() }).unwrap()
            .map { TrackMapper.map(it) }
    }
}
