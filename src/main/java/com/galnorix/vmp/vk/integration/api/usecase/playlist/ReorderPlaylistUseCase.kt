/*
 * Contract for reordering a playlist, given a previous playlist id and a reorder hash.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

interface ReorderPlaylistUseCase {
    suspend fun reorderPlaylist(playlistId: String, prevPlaylistId: String, reorderHash: String)
}
