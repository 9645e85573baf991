/*
 * Backs a paging source with a fixed id list: each load slices the next run of ids, resolves them
 * to remote tracks through the use case, and emits exactly one result as a single-item flow.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import com.galnorix.vmp.common.paging.api.PagingSource
import com.galnorix.vmp.common.paging.api.PagingSource.LoadParams
import com.galnorix.vmp.common.paging.api.PagingSource.LoadResult
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUseCase
import com.galnorix.vmp.vk.integration.model.track.VkAudioId
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Loads tracks page by page from a fixed list of track ids; the page key is the start index.
 */
internal class VkAudioTrackListPagingLoader(
    private val getTrackUseCase: GetTrackUseCase,
    private val trackIds: List<VkAudioId>,
    private val itemsPerPage: () -> Int = { 200 },
) : PagingSource<Int, List<VkTrackRemote>> {
    override suspend fun load(params: LoadParams<Int>): Flow<LoadResult<Int, List<VkTrackRemote>>> {
        // With no ids the use case is never called, and an empty page with no next key is emitted.
        if (trackIds.isEmpty()) {
            return flowOf(
                LoadResult.Page(
                    emptyList<VkTrackRemote>(),
                    null,
                    params.key,
                    null,
                )
            )
        }

        val startIndex: Int = params.key
        // Page size is read from the lambda on every load, 200 by default; with 450 ids and key
        // 400, endIndex is 450.
        val endIndex: Int = (startIndex + itemsPerPage()).coerceAtMost(trackIds.size)

        // Use case failures, and subList throwing for a key outside 0..size, become an Error
        // result instead of escaping load.
        val result: LoadResult<Int, List<VkTrackRemote>> = try {
            // Results that are not VkTrackRemote are dropped, so a page can hold fewer tracks than
            // ids requested.
            val tracks: List<VkTrackRemote> = getTrackUseCase(
                trackIds.subList(startIndex, endIndex)
            ).filterIsInstance<VkTrackRemote>()

            // Paging continues from endIndex while ids remain; key 400 with 450 ids gives null,
            // which ends paging.
            val nextKey: Int? = endIndex.takeIf { it < trackIds.size }

            LoadResult.Page(
                tracks,
                null,
                params.key,
                nextKey
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
        return flowOf(result)
    }
}
