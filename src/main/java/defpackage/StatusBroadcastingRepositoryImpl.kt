/*
 * Reads a broadcasting hash from the playback controls API. It then sends GET requests to
 * al_audio.php that either switch status broadcasting for an item on or off, or report the item
 * currently being broadcast. Both requests expect the hash returned by getStatusBroadcastingHash.
 * Each request uses the first client emitted by the provider's flow.
 */
package defpackage

import io.ktor.client.request.get
import kotlinx.coroutines.flow.first

class StatusBroadcastingRepositoryImpl(
    private val libraryRepository: WallPostsApi,
    private val networkClientProvider: NetworkClientProvider
) : StatusBroadcastingRepository {

    override suspend fun getStatusBroadcastingHash(): String {
        return libraryRepository.getPlaybackControls().status.broadcastingHash
    }

    override suspend fun toggleStatusBroadcasting(
        isBroadcasting: Boolean,
        fullId: FullId,
        accessKey: String,
        userId: String,
        statusBroadcastingHash: String
    ) {
        // When broadcasting is on, exp is 1 and oid is the user id. When it is off, exp is 0 and
        // oid is 0. The id joins owner and item, so owner 5 and item 7 give 5_7.
        val body = mapOf(
            "act" to "toggle_status",
            "al" to "1",
            "top" to "0",
            "id" to "${fullId.ownerId}_${fullId.itemId}",
            "access_key" to accessKey,
            "exp" to if (!isBroadcasting) "0" else "1",
            "hash" to statusBroadcastingHash,
            "oid" to if (isBroadcasting) userId else "0"
        )
        // first() suspends until the flow emits a client, and the response is discarded.
        networkClientProvider.client().first().get("al_audio.php") {
            parameters(body)
        }
    }

    override suspend fun sendBroadcastingData(
        fullId: FullId,
        accessKey: String,
        statusBroadcastingHash: String
    ) {
        // Sends the same ownerId_itemId value as the toggle request, but under the key full_id
        // instead of id.
        val body = mapOf(
            "act" to "audio_status",
            "al" to "1",
            "top" to "0",
            "full_id" to "${fullId.ownerId}_${fullId.itemId}",
            "access_key" to accessKey,
            "hash" to statusBroadcastingHash
        )
        networkClientProvider.client().first().get(urlString = "al_audio.php") {
            parameters(body)
        }
    }

}
