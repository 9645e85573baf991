/*
 * Turns each kind of content block into its UI item by handing it to the mapper for that block
 * type.
 */
package defpackage

object BlockDispatcher {
    suspend fun dispatch(block: ExtendedInterface): TitledItem {
        // The when has no else branch, so each new block subtype needs its own case here.
        return when (block) {
            is TrackListBlock3 -> VkTrackListBlockToUiMapper.map(block)
            is VkPlaylistListCatalogBlock -> VkPlaylistListCatalogBlockToUiMapper.map(block)
            is ShowDetails -> ArtistListBlockToUiMapper.map(block)
        }
    }
}
