/*
 * Implements BroadcastRepository by passing each updateStatus call to
 * StatusBroadcastingRepository.setBroadcasting. It converts the playlist id with map() and
 * forwards the other arguments unchanged. Any exception from the repository call reaches the
 * caller, since nothing catches it.
 */
package defpackage

class BroadcastStatusUpdater(
    private val statusBroadcastingRepository: StatusBroadcastingRepository
) : BroadcastRepository {

    override suspend fun updateStatus(
        isBroadcasting: Boolean,
        fullId: FullPlaylistId,
        accessKey: String,
        userId: String,
        statusBroadcastingHash: String
    ) {
        statusBroadcastingRepository.setBroadcasting(
            isBroadcasting = isBroadcasting,
            id = fullId.map(),
            accessKey = accessKey,
            userId = userId,
            statusBroadcastingHash = statusBroadcastingHash,
        )
    }

}
