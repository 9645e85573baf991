/*
 * Declares suspend operations for creating a playlist; both overloads return a nullable
 * VkPlaylistItem, and one also takes newPlaylistHash.
 */
package defpackage

interface PlaylistRepository2 {

    suspend fun createPlaylist(
        title: String,
        description: String?,
        coverData: PlaylistCover.CoverData,
        newPlaylistHash: String
    ): VkPlaylistItem?

    suspend fun createPlaylist(
        title: String,
        description: String?,
        coverData: PlaylistCover.CoverData
    ): VkPlaylistItem?
}
