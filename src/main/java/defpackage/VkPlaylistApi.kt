/*
 * Suspending API for fetching a playlist by owner, id and access key, and for removing an owned
 * playlist.
 */
package defpackage

import com.galnorix.vmp.plugin.vk.data.model.Playlist

interface VkPlaylistApi {

    suspend fun getPlaylist(ownerId: String, playlistId: String, accessKey: String): Playlist

    suspend fun removePlaylist(ownedPlaylistId: String)

}
