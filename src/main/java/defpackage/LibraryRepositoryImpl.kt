/*
 * Implements the audio library API by posting form requests to the audio endpoints and by
 * delegating page reads to the catalog and media repositories. Each network call first takes the
 * current client from the provider's flow and then posts. A listening report needs the track's
 * listened hash, so it fetches the track first.
 */
package defpackage

import io.ktor.client.call.body
import io.ktor.client.request.post
import kotlinx.coroutines.flow.first

internal class LibraryRepositoryImpl(
    private val catalogRepository: CatalogRepository,
    private val mediaRepository: AudioApi2,
    private val networkClientProvider: NetworkClientProvider
) : WallPostsApi {

    override suspend fun reorderAudio(audioId: String, previousAudioId: String?, ownerId: String, reorderHash: String) {
        // previousAudioId is sent as next_audio_id, and "0" takes its place when it is null.
        val params = mapOf(
            "act" to "reorder_audios",
            "al" to "1",
            "audio_id" to audioId,
            "next_audio_id" to (previousAudioId ?: "0"),
            "owner_id" to ownerId,
            "hash" to reorderHash
        )

        // first() suspends until the provider emits a client and then stops collecting.
        val client = networkClientProvider.clientFlow().first()
        client.post("al_audio.php") { setFormParams(params) }
    }

    override suspend fun sendListeningData(fullId: FullId, playbackDuration: Int) {
        val track = mediaRepository.getAudio(fullId.ownerId, fullId.id)
        // Tracks without a listened hash end the call here, and no request is sent.
        val hash = track.listenedHash ?: return

        val params = mapOf(
            "act" to "listened_data",
            "al" to "1",
            "audio_id" to "${fullId.ownerId}_${fullId.id}",
            "hash" to hash,
            "listened" to playbackDuration.toString()
        )

        val client = networkClientProvider.clientFlow().first()
        client.post("al_audio.php") { setFormParams(params) }
    }

    override suspend fun getLibraryControlData(): String {
        val client = networkClientProvider.clientFlow().first()
        val response = client.post("audio?section=all")
        val html = response.body<String>()
        // The result is whatever PlaylistHashParser pulls out of the section page HTML.
        return PlaylistHashParser.parse(html)
    }

    override suspend fun getLibraryPage(pageId: String, offset: String): SectionContent<LibraryPage> {
        val itemsContainer = catalogRepository.getPage(pageId, offset)
        val items = LibraryPage(LibraryItemsMapper.map(itemsContainer.items as l58))
        // The paging fields pass through unchanged, so callers can fetch the next page with
        // nextOffset.
        return SectionContent(
            items = items,
            nextOffset = itemsContainer.nextOffset,
            sectionId = itemsContainer.sectionId
        )
    }
}
