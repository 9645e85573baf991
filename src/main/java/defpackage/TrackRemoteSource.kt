/*
 * Fetches a track from a remote source by its identifiers and saves tracks there.
 */
package defpackage

interface TrackRemoteSource {
    suspend fun getTrack(ownerId: String, audioId: String, accessKey: String): RemoteTrack?
    suspend fun saveTrack(vkTrack: RemoteTrack): RemoteTrack?
}
