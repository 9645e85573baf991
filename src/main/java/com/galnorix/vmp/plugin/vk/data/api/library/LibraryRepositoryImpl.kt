/*
 * Implements the library contract on top of the catalog and media repositories and a web client
 * from NetworkClientProvider. Paging delegates to the catalog and maps its content. Listening
 * reports first fetch the track stream to learn its hash. Control data is parsed from a page body,
 * and reordering posts a form. Each network call takes the current client from webClientFlow at
 * call time, so no client is held between calls.
 */
package com.galnorix.vmp.plugin.vk.data.api.library

import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.plugin.vk.data.api.library.mapper.LibraryControlDataMapper
import com.galnorix.vmp.plugin.vk.data.api.library.mapper.LibraryPageMapper
import com.galnorix.vmp.plugin.vk.data.api.library.model.LibraryControlData
import com.galnorix.vmp.plugin.vk.data.api.library.model.LibraryPage
import com.galnorix.vmp.plugin.vk.data.api.media.MediaRepository
import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import io.ktor.client.call.body
import io.ktor.client.request.post
import kotlinx.coroutines.flow.first

class LibraryRepositoryImpl(
    private val catalogRepository: CatalogRepository,
    private val mediaRepository: MediaRepository,
    private val networkClientProvider: NetworkClientProvider
) : LibraryRepository {
    override suspend fun getLibraryPage(pageId: String, offset: String): PagedResponse<LibraryPage> {
        // The section id and next cursor from this response are passed through unchanged into the
        // returned PagedResponse.
        val response = catalogRepository.loadSection(pageId, offset)

        val mappedItems = LibraryPageMapper.mapItems(response.content)
        
        val resultPage = LibraryPage(
            items = mappedItems
        )

        return PagedResponse(
            content = resultPage,
            sectionId = response.sectionId,
            nextId = response.nextId
        )
    }

    override suspend fun sendListeningData(fullId: TrackFullId, playbackDuration: Int) {
        // This extra stream request is made on each report only to obtain the listening hash.
        val streamResponse = mediaRepository.getTrackStream(
            ownerId = fullId.ownerId,
            audioId = fullId.trackId
        )

        // Tracks without a listening hash are not reported
        val listeningHash = streamResponse.listeningHash ?: return

        val postParams = mapOf(
            "act" to "listened_data",
            "al" to "1",
            "audio_id" to "${fullId.ownerId}_${fullId.trackId}",
            "hash" to listeningHash,
            "listened" to playbackDuration.toString()
        )

        // first() suspends until the flow emits a client, and the post response is not read.
        networkClientProvider.webClientFlow.first()
            .post("al_audio.php") { setFormBody(postParams) }
    }

    override suspend fun getLibraryControlData(): LibraryControlData {
        // The body is read as raw text, and all parsing is left to the mapper.
        val response = networkClientProvider.webClientFlow.first()
            .post("audio?section=all").body<String>()

        return LibraryControlDataMapper.mapControlData(response)
    }

    override suspend fun reorderAudio(
        audioId: String,
        previousAudioId: String?,
        ownerId: String,
        reorderHash: String
    ) {
        val postParams = mapOf(
            "act" to "reorder_audios",
            "al" to "1",
            "audio_id" to audioId,
            "next_audio_id" to (previousAudioId ?: "0"),
            "owner_id" to ownerId,
            "hash" to reorderHash
        )

        networkClientProvider.webClientFlow.first()
            .post("al_audio.php") { setFormBody(postParams) }
    }
}
