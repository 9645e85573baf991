/*
 * Declares one suspending call that reports a playlist's broadcasting status.
 */
package defpackage

interface BroadcastRepository {

    suspend fun updateStatus(
        isBroadcasting: Boolean,
        fullId: FullPlaylistId,
        accessKey: String,
        userId: String,
        statusBroadcastingHash: String
    )
}
