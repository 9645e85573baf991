/*
 * Connects a multi-selection menu to local media: MultiSelectionMenuController calls back into
 * createActions to build the menu and handleAction when an entry is chosen. Both map the selected
 * MediaItem2 entries onto the currently loaded LocalMediaItem list by id, so selected items that
 * are no longer loaded are ignored. Four fixed actions go to the player manager, playlist source
 * and local provider; any other key is passed back to the storage facade that supplied it.
 */
package defpackage

import kotlinx.coroutines.launch

class LocalMediaMultiSelectionControllerFacade(
    private val allLoadedItems: () -> List<LocalMediaItem>,
    private val uiAdaptersFacade: StorageService,
    onSelectionChanged: (Set<MediaItem2>) -> Unit
) {
    val selectionController = MultiSelectionMenuController(
        this::createActions, ::handleAction, onSelectionChanged
    )
    private val playerContentManager = DefaultConfigFactory.instance.get().playerContentManager()
    private val localMediaProvider = ServiceRegistry.instance.get().localMediaProvider()
    private val actions = listOf(
        IconTitleItem("action.play_next", ShareIcons.Icons.playNext, ShareIcons.Titles.playNext),
        IconTitleItem(
            "action.add_to_queue_end",
            ShareIcons.Icons.addToQueue,
            ShareIcons.Titles.addToQueue
        ),
        IconTitleItem("action.download", ShareIcons.Icons.download, ShareIcons.Titles.download),
        IconTitleItem(
            "action.remove_from_local",
            ShareIcons.Icons.removeFromLocal,
            ShareIcons.Titles.removeFromLocal
        )
    )

    fun selectedLocalItems(): List<LocalMediaItem> {
        return selectionController.selectedItems().matchLoadedItems()
    }

    /**
     * Keeps selection order; each item takes the first loaded entry with the same id, and items
     * with no match are dropped.
     */
    private fun Collection<MediaItem2>.matchLoadedItems(): List<LocalMediaItem> {
        val loadedItems = allLoadedItems()
        return this.mapNotNull { mediaItem -> loadedItems.find { it.mediaItem.id == mediaItem.id } }
    }

    private fun createActions(items: Collection<MediaItem2>): List<IconTitleItem> {
        val localItems = items.matchLoadedItems()
        // The first extra action offered for a group of items of the same type is appended
        val storageMenuActions = localItems.groupBy { it::class }.values.firstNotNullOfOrNull {
            uiAdaptersFacade.findActionFor(it)
        }?.let { listOf(it) }.orEmpty()
        // The four fixed actions always come first, followed by at most one storage action.
        return actions + storageMenuActions
    }

    private fun handleAction(action: IconTitleItem) {
        val items = selectedLocalItems()

        // No coroutine is launched when none of the selected items is still loaded.
        if (items.isEmpty()) {
            return
        }

        val applicationScope = AppScopes.applicationScope
        applicationScope.launch {
            // Keys outside the four fixed ones, such as the storage action added in createActions,
            // fall to runAction.
            when (action.key) {
                "action.play_next" -> playerContentManager.playNext(items)
                "action.add_to_queue_end" -> playerContentManager.addToQueueEnd(items)
                "action.download" -> ServiceRegistry.instance.get().playlistSource()
                    .download(items)

                "action.remove_from_local" -> localMediaProvider.removeItems(items.map { it.mediaItem })
                else -> uiAdaptersFacade.runAction(action, items)
            }
        }
    }

}
