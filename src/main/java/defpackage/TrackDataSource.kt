/*
 * Declares suspending lookups for a remote track and for a full playlist id; both may return null.
 */
package defpackage

internal interface TrackDataSource {
    suspend fun resolveTrack(track: RemoteTrack): RemoteTrack?

    suspend fun getFullPlaylistId(ownerId: String, audioId: String): FullPlaylistId?
}
