/*
 * Remaps every grouped item against a storage event, swaps in the remapped groups, then reloads
 * state.
 */
package defpackage

class LocalTrackStateChangeHandler(private val viewModel: VkLibraryViewModel) {

    suspend operator fun invoke(event: StorageEvent) {
        val items: MutableList<List<ListItem>> = arrayListOf()

        viewModel.itemGroups().forEach { group ->
            val newItem = group.mapTo(mutableListOf(), { item ->
                // The cache block is rebuilt from a freshly loaded value instead of the regular mapper
                if (item is BlockUi && item.id == "id.block_cache") {
                    viewModel.contentMapper().mapItem(
                        viewModel.localMediaProvider().findIndex(null)
                    )

                } else {
                    // Other items are remapped against the event; the cast fails if the mapper
                    // yields a non-ListItem.
                    viewModel.itemMapper().map(item, event) as ListItem
                }
            })

            // Groups keep their order, so the new lists line up with itemGroups position by
            // position.
            items.add(newItem)
        }

        replaceContents(
            viewModel.itemGroups(),
            items
        )
        viewModel.reloadState()
    }
}
