/*
 * Turns block click events into navigation: each click re-reads the content list, finds the
 * ShowDetails block with the clicked id, and opens either the matching playlist or the block's
 * details screen.
 */
package defpackage

class ArtistListBlockClickHandler(
    private val content: () -> List<ContentItem>,
    var screenTitle: (() -> TextResource)?
) : BlockClickHandler {
    override fun handle(event: BlockClickHandler.Event) {
        when (event) {
            is BlockClickHandler.Event.ArtistClick -> onArtistClick(event.block, event.artist)
            is BlockClickHandler.Event.BlockClick -> onBlockClick(event.block)
            else -> throw InvalidStateException()
        }
    }

    fun findBlock(blockId: String): ShowDetails? =
        content().firstOrNull { it.id == blockId && it is ShowDetails } as? ShowDetails

    fun onArtistClick(blockUi: PersonList, artistUi: ArtistItem) {
        val block = findBlock(blockUi.id) ?: return
        // The artist id is matched against the block's playlists; a missing block, list or id ends
        // the click with no navigation.
        val artist = block.playlists?.firstOrNull { it.id == artistUi.id } ?: return
        PlaylistSummaryNavigator.open(artist)
    }

    fun onBlockClick(blockUi: PersonList) {
        val block = findBlock(blockUi.id) ?: return
        ShowDetailsNavigator.open(block, screenTitle?.invoke())
    }
}
