/*
 * Declares suspending lookups of remote tracks, either in bulk by audio ids or one by owner and
 * id.
 */
package defpackage

interface AudioRepository3 {
    suspend fun getTracks(
        audioIds: List<AudioId>
    ): List<RemoteTrack>?

    suspend fun getTrack(
        ownerId: String,
        audioId: String
    ): RemoteTrack?
}
