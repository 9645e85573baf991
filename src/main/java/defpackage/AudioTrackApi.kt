/*
 * Suspending remote operations on audio tracks: fetch a track by owner, id and access hash, look
 * up its playlist id, and add, restore, remove or delete a track.
 */
package defpackage

interface AudioTrackApi {
    suspend fun fetchTrack(
        ownerId: String,
        audioId: String,
        accessHash: String
    ): RemoteTrack?

    suspend fun fetchPlaylistId(
        ownerId: String,
        audioId: String,
    ): FullPlaylistId?

    suspend fun addTrack(track: RemoteTrack): RemoteTrack?

    suspend fun restoreTrack(track: RemoteTrack): RemoteTrack?

    suspend fun removeTrack(track: RemoteTrack): RemoteTrack?

    suspend fun deleteTrack(track: RemoteTrack): RemoteTrack?
}
