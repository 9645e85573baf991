/*
 * Contract for checking local tracks against the library and pairing local playlist IDs with
 * library ones.
 */
package defpackage

interface LocalTrackSource {
    suspend fun isLocalTrackInLibrary(track: VkTrackLocal): Boolean?

    fun items(): Set<Item>

    data class Item(
        val localItemId: FullPlaylistId,
        val libraryItemId: FullPlaylistId
    )
}
