/*
 * Declares suspending calls to list, fetch, create, edit and delete playlists, change their
 * tracks, upload covers and get a token. Paged calls take a nullable offset. getPlaylistDetails
 * and getPlaylistWithTracks wrap failures in Result; the other calls return plain values, and
 * their signatures give no error contract.
 */
package defpackage

import java.io.File

interface PlaylistApi {

    /**
     * Retrieves user's playlists.
     *
     * @param userId User ID.
     * @param offset Offset for pagination.
     * @return List of playlists.
     */
    suspend fun getUserPlaylistItems(userId: String, offset: String?): SectionContent<List<PlaylistItem3>>

    /**
     * Uses the same paging as getUserPlaylistItems, but each page holds a single PlaylistHolder
     * rather than a list.
     */
    suspend fun getSectionPlaylists(sectionId: String, offset: String?): SectionContent<PlaylistHolder>

    /**
     * Retrieves playlist by ID.
     */
    suspend fun getPlaylist(
        playlistId: String,
        ownerId: String,
        accessHash: String?
    ): Playlist

    suspend fun getPlaylistDetails(
        ownerId: String,
        playlistId: String,
        accessKey: String
    ): Result<PlaylistInfo.Details>

    suspend fun getPlaylistWithTracks(
        playlistId: String,
        ownerId: String,
        accessHash: String?,
        withTrackIds: Boolean
    ): Result<PlaylistInfo>

    suspend fun createPlaylist(ownerId: String, editData: AlbumInfo, newPlaylistHash: String): PlaylistItem3

    suspend fun updatePlaylist(playlistId: String, ownerId: String, editHash: String)

    suspend fun deletePlaylist(userId: String, playlistId: String)

    suspend fun addTracks(playlistId: String, ownerId: String, tracks: List<FullId>)

    suspend fun removeTrack(playlistId: String, ownerId: String, trackToRemove: FullId)

    /**
     * Unlike the other edit calls, this takes raw ids and no owner, and accepts a null previous
     * id.
     */
    suspend fun reorderPlaylist(playlistRawId: String, prevPlaylistRawId: String?, reorderHash: String)

    suspend fun addAlbum(playlistId: String, ownerId: String, editHash: String, editData: AlbumInfo): PlaylistItem3

    /**
     * Uploads playlist cover.
     *
     * @param image New cover image.
     */
    suspend fun uploadCover(image: File): UploadResult

    suspend fun getAuthToken(): String
}
