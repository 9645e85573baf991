/*
 * Closed set of entries a library page can list: a shuffle button, a single track, or a catalog
 * block identified by id.
 */
package com.galnorix.vmp.plugin.vk.data.api.library.model

sealed interface LibraryItem {

    class ShuffleAllButton(val shuffleAllHash: String) : LibraryItem

    class Track(val track: com.galnorix.vmp.plugin.vk.data.model.content.Track) : LibraryItem

    /**
     * Block subtypes differ only by type; each carries just the data-id string.
     */
    sealed class Block(val id: String) : LibraryItem {
        class Recent(id: String) : Block(id)
        class AlbumsAndPlaylists(id: String) : Block(id)
        class Artists(id: String) : Block(id)
    }
}
