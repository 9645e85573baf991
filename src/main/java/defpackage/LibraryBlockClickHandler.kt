/*
 * Turns a click on a library block into navigation. onBlockClick chooses by the block's source. A
 * CACHE block opens the library route. A REMOTE block is looked up by id in the content list and
 * routed by its subtype. content is a function, so each click reads the list as it is then.
 */
package defpackage

class LibraryBlockClickHandler(
    private val router: GlobalRouter,
    private val content: () -> List<VkLibraryItem>,
) {
    fun openLibrary() {
        router.navigate(LibraryRoute)
    }

    private fun openBlock(blockUi: BlockUi) {
        // first throws NoSuchElementException when no Block has this id, so the id must be in the
        // current content.
        val block = content().first { it is VkLibraryItem.Block && it.id == blockUi.id } as VkLibraryItem.Block
        // TitledSection builds a TitledSectionItem. Cached and Section build screens titled from
        // blockUi.title with no description.
        val route = when (block) {
            is VkLibraryItem.Block.TitledSection -> {
                TitledSectionItem(blockUi.title, solidSections = block.id)
            }

            is VkLibraryItem.Block.Cached -> {
                CacheBlockRoute.Screen(
                    pageTitle = blockUi.title,
                    description = null,
                    blockId = block.id,
                )
            }

            is VkLibraryItem.Block.Section -> {
                SectionRoute.Screen(
                    pageTitle = blockUi.title,
                    description = null,
                    blockId = block.id,
                )
            }
        }

        router.navigate(route)
    }

    fun onBlockClick(blockUi: BlockUi) {
        when (blockUi.source) {
            BlockUi.Source.REMOTE -> openBlock(blockUi)
            BlockUi.Source.CACHE -> openLibrary()
        }
    }
}
