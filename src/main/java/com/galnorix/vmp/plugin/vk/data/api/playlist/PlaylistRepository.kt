/*
 * Declares the suspending playlist operations: reads, paged listings, edits, creation, copying,
 * reordering, deletion and cover upload. Two methods wrap their result in ApiResponse, while the
 * rest return plain models or Unit, so error handling differs from method to method. Paged
 * listings take a nullable offset and return a PagedResponse that carries the section id and next
 * cursor.
 */
package com.galnorix.vmp.plugin.vk.data.api.playlist

import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.AddedPlaylistInfoApi
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.PlaylistInfo
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.PlaylistList
import com.galnorix.vmp.plugin.vk.data.model.Playlist
import com.galnorix.vmp.plugin.vk.data.model.content.PlaylistItem
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.EditPlaylistData
import java.io.File

/**
 * The access, edit and reorder hashes come in as arguments, so callers must already hold them.
 */
interface PlaylistRepository {

    /**
     * Takes a nullable access hash and a flag that chooses whether track ids are requested; unlike
     * getPlaylistById, the result stays wrapped in ApiResponse.
     */
    suspend fun getPlaylistWithTrackIds(
        playlistId: String,
        ownerId: String,
        accessHash: String?,
        withTrackIds: Boolean,
    ): ApiResponse<PlaylistInfo>

    suspend fun getPlaylistById(
        playlistId: String,
        ownerId: String,
        accessHash: String?
    ): Playlist

    suspend fun removeTrack(
        playlistId: String,
        ownerId: String,
        trackToRemove: TrackFullId
    ): Unit

    suspend fun updatePlaylist(
        playlistId: String,
        ownerId: String,
        editHash: String,
        editData: EditPlaylistData
    ): PlaylistItem

    suspend fun addTracks(
        playlistId: String,
        ownerId: String,
        tracks: List<TrackFullId>
    ): Unit

    suspend fun createPlaylist(
        ownerId: String,
        editData: EditPlaylistData,
        newPlaylistHash: String
    ): PlaylistItem

    /**
     * The previous-playlist id is nullable, and the reorder hash must be supplied by the caller.
     */
    suspend fun reorderPlaylist(
        playlistRawId: String,
        prevPlaylistRawId: String?,
        reorderHash: String
    ): Unit

    suspend fun uploadCover(
        image: File
    ): com.galnorix.vmp.plugin.vk.data.model.PlaylistUploadedCover

    suspend fun deletePlaylist(
        ownerId: String,
        playlistId: String
    ): Unit

    /**
     * The result type uses an out projection, so any ApiResponse of an AddedPlaylistInfoApi
     * subtype fits.
     */
    suspend fun copyPlaylist(
        ownerId: String,
        playlistId: String,
        accessKey: String
    ): ApiResponse<out AddedPlaylistInfoApi>

    /**
     * The offset is nullable, and paging state comes back in the returned PagedResponse rather
     * than being kept here.
     */
    suspend fun getUserPlaylists(
        userId: String,
        offset: String?
    ): PagedResponse<List<PlaylistItem>>

    suspend fun getSectionPlaylists(
        sectionId: String,
        offset: String?
    ): PagedResponse<PlaylistList>
}
