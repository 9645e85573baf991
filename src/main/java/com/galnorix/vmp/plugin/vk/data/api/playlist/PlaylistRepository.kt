package com.galnorix.vmp.plugin.vk.data.api.playlist

import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.EditPlaylistData
import java.io.File

/**
 * Every call returns Any?, so the compiler checks no result type and callers must cast to what the
 * implementation returns. The access, edit and reorder hashes come in as arguments, so callers
 * must already hold them.
 */
interface PlaylistRepository {

    suspend fun getPlaylistWithTrackIds(
        playlistId: String,
        ownerId: String,
        accessHash: String?,
        withTrackIds: Boolean,
    ): Any?

    suspend fun getPlaylistById(
        playlistId: String,
        ownerId: String,
        accessHash: String?
    ): Any?

    suspend fun removeTrack(
        playlistId: String,
        ownerId: String,
        trackToRemove: TrackFullId
    ): Any?

    suspend fun updatePlaylist(
        playlistId: String,
        ownerId: String,
        editHash: String?,
        editData: EditPlaylistData
    ): Any?

    suspend fun addTracks(
        playlistId: String,
        ownerId: String,
        tracks: List<TrackFullId>
    ): Any?

    suspend fun editPlaylist(
        ownerId: String,
        editData: EditPlaylistData,
        newPlaylistHash: String
    ): Any?

    suspend fun reorderPlaylist(
        playlistRawId: String,
        prevPlaylistRawId: String,
        reorderHash: String
    ): Any?

    suspend fun uploadCover(
        image: File
    ): Any?

    suspend fun deletePlaylist(
        ownerId: String,
        playlistId: String
    ): Any?

    suspend fun copyPlaylist(
        ownerId: String,
        playlistId: String,
        accessKey: String?
    ): Any?

    suspend fun getUserPlaylists(
        userId: String,
        offset: String?
    ): Any?

    suspend fun getSectionPlaylists(
        sectionId: String,
        offset: String?
    ): Any?
}
