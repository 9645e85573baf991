/*
 * Backs the local media list screen by loading all local items, keeping them in a filterable list
 * and turning the visible ones into track rows with shuffle-all and search rows in front, which
 * are emitted as screen state. Storage changes are applied to a copy of the loaded items. The
 * whole list is then reloaded, so filtering, track-state marks and selection are rebuilt from
 * scratch each time. Drag reordering moves rows in the displayed list while dragging, and the new
 * position is sent to the provider only when the row is dropped. One-off UI commands such as row
 * moves go out through a buffered effect channel.
 */
package com.galnorix.vmp.local.media.ui.screen

import androidx.lifecycle.viewModelScope
import com.galnorix.core.collections.FilterableList
import com.galnorix.core.collections.applyTo
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionEvent
import com.galnorix.vmp.common.ui.components.selection.ext.applySelectionToListItems
import com.galnorix.vmp.common.ui.recycler.delegates.prependSearch
import com.galnorix.vmp.common.ui.recycler.delegates.prependShuffleAll
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.utils.ext.mapTrackStates
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.data.provider.LocalStoreChange
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapter
import com.galnorix.vmp.local.media.ui.internal.LocalMediaUiAdaptersFacade
import com.galnorix.vmp.local.media.ui.screen.facade.LocalMediaMultiSelectionControllerFacade
import com.galnorix.vmp.local.media.ui.screen.handler.LocalMediaListItemClickHandler
import com.galnorix.vmp.local.media.ui.screen.mapper.LocalMediaItemToUiMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class LocalMediaViewModel(
    private val mediaProvider: LocalMediaProvider,
    private val mediaStorage: LocalMediaStorage,

    private val settingsManager: LocalMediaSettingsManager,
    localMediaUiAdaptersFacade: LocalMediaUiAdaptersFacade
) : MvvmViewModel(), CurrentTrackStateHandler by CurrentTrackStateHandlerImpl() {

    /**
     * Stays Loading until the first load finishes, or switches to Error if that load fails.
     */
    private val mutableScreenState = MutableStateFlow<LocalMediaScreenState>(LocalMediaScreenState.Loading)
    val screenState: StateFlow<LocalMediaScreenState> = mutableScreenState.asStateFlow()

    /**
     * With a buffered channel, a send suspends only when the buffer is full, and receiveAsFlow
     * hands each effect to a single collector.
     */
    private val effectChannel = Channel<LocalMediaScreenEffect>(Channel.BUFFERED)
    val effects: Flow<LocalMediaScreenEffect> = effectChannel.receiveAsFlow()

    /**
     * The filter term is compared against each item through matchesFilter, and visible holds the
     * items that currently pass.
     */
    private val mediaItems: FilterableList<LocalMediaItem, String> = FilterableList(::matchesFilter)

    /**
     * The list is passed as a lambda so the facade always reads the current visible items instead
     * of a snapshot.
     */
    val multiSelectionFacade = LocalMediaMultiSelectionControllerFacade(
        { mediaItems.visible },
        localMediaUiAdaptersFacade,
        ::handleMultiSelectionChanged
    )

    val listItemClickHandler = LocalMediaListItemClickHandler(
        { mediaItems.visible },
        viewModelScope,
        multiSelectionFacade.selectionController,
        localMediaUiAdaptersFacade,
        ::handleLocalMenuItemClick
    )

    /**
     * trackItems holds one UI model per loaded item, selectedTracks holds the models of the
     * visible items, and displayedTracks holds those plus the header rows and is mutated in place
     * while dragging.
     */
    private val trackItems = mutableListOf<ItemTrackUi>()
    private val selectedTracks = mutableListOf<ItemTrackUi>()
    private var displayedTracks: MutableList<Any> = mutableListOf()

    /**
     * Loading is started before the collectors, and both collectors skip or replace their work
     * until items exist.
     */
    init {
        loadData()
        collectCurrentTrack()
        collectLocalTrackState()
    }

    private fun onLoadError(error: Throwable) {
        error.printStackTrace()
        mutableScreenState.value = LocalMediaScreenState.Error(error)
    }

    private fun printError(error: Throwable) {
        error.printStackTrace()
    }

    /**
     * Only the item fields are lowercased here, so the term must already be lowercase. An empty
     * term matches every item because contains("") is true.
     */
    private fun matchesFilter(item: LocalMediaItem, filter: String): Boolean =
        item.title.lowercase().contains(filter) ||
                item.path.lowercase().contains(filter)

    /**
     * REORDER shows the drag handle on the chosen track only.
     */
    private fun handleLocalMenuItemClick(trackItem: ItemTrackUi, localMenuItem: LocalMediaItemUiAdapter.LocalMenuItem) {
        when (localMenuItem) {
            LocalMediaItemUiAdapter.LocalMenuItem.REORDER -> setReorderVisibility(trackItem, true)
        }
    }

    /**
     * The tracks are re-marked from the new selection, the result replaces selectedTracks, and the
     * screen is re-emitted.
     */
    private fun handleMultiSelectionChanged(selection: Collection<ItemTrackUi>) {
        @Suppress("UNCHECKED_CAST")
        (selectedTracks.applySelectionToListItems(selection) as Collection<ItemTrackUi>).replaceAllWith(selectedTracks)
        updateScreenState()
    }

    /**
     * While anything is selected, back closes selection mode and reports the press as handled.
     */
    override fun onBackPressed(): Boolean =
        if (multiSelectionFacade.selectionController.hasSelection) {
            multiSelectionFacade.selectionController.events.trySend(MultiSelectionEvent.Close)
            true
        } else super.onBackPressed()

    private fun handleReorderIntent(intent: LocalMediaScreenIntent.TrackItemReordering) {
        when (intent) {
            LocalMediaScreenIntent.TrackItemReordering.Start -> {}
            is LocalMediaScreenIntent.TrackItemReordering.Moved -> {
                // Positions index displayedTracks, so they include the header rows. For example,
                // old 3 and new 5 removes the row at 3 and inserts it at 5. The effect lets the
                // list view mirror the move without a reload.
                displayedTracks.add(intent.newPosition, displayedTracks.removeAt(intent.oldPosition))
                sendEffect(LocalMediaScreenEffect.MoveItemInList(intent.oldPosition, intent.newPosition))
            }

            is LocalMediaScreenIntent.TrackItemReordering.End -> {
                val items = mediaItems.items

                // A negative drop position persists nothing.
                if (intent.position < 0)
                    return

                // Dropping onto a header row is ignored.
                val item = displayedTracks[intent.position] as? ItemTrackUi ?: return
                // The track shown right above the dropped one becomes its predecessor
                val nextItem = displayedTracks.getOrNull(intent.position - 1) as? ItemTrackUi

                // Lookup is by UI id against all loaded items, not just the visible ones. The !!
                // throws if no media item matches.
                val movedMediaItem = items.find { it.itemId.key == item.uiId }!!
                // When no track sits above the drop spot, the previous id is null.
                val previousMediaItem = nextItem?.let { items.find { it.itemId.key == nextItem.uiId }!! }

                coroutineUnit(viewModelScope) {
                    mediaProvider.reorderItem(
                        localMediaItemId = movedMediaItem.itemId,
                        prevLocalMediaItemId = previousMediaItem?.itemId
                    )
                }.onError(::printError)
            }
        }
    }

    private fun loadData() {
        coroutineUnit(viewModelScope) {
            val items = mediaProvider.getAll(null)
            updateLoadedItems(items)
            rebuildTrackItems()
        }.onError { onLoadError(this) }
    }

    private fun sendEffect(effect: LocalMediaScreenEffect) = viewModelScope.launch {
        effectChannel.send(effect)
    }

    fun handleIntent(intent: LocalMediaScreenIntent) {
        when(intent) {
            is LocalMediaScreenIntent.TrackItemReordering -> handleReorderIntent(intent)
        }
    }

    /**
     * Current track-state marks are reapplied to the visible tracks before the rows are rebuilt.
     */
    private fun showContent() {
        @Suppress("UNCHECKED_CAST")
        (trackState.value.mapTrackStates(selectedTracks) as List<ItemTrackUi>).replaceAllWith(selectedTracks)
        displayedTracks = selectedTracks.prependShuffleAll().prependSearch().toMutableList()

        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch { mutableScreenState.emit(LocalMediaScreenState.Content(displayedTracks as List<BaseListItem>)) }
    }

    private fun showEmpty() = viewModelScope.launch { mutableScreenState.emit(LocalMediaScreenState.Empty) }

    /**
     * The term is lowercased to match matchesFilter, and the rows are rebuilt right away.
     */
    fun setSearchQuery(query: String) {
        mediaItems.setFilterTerm(query.lowercase())
        rebuildTrackItems()
    }

    private fun rebuildTrackItems() {
        // For each visible item in order, the UI model with a matching key is picked. Items
        // without a model are dropped.
        mediaItems.visible.mapNotNull { item -> trackItems.find { it.uiId == item.itemId.key } }.replaceAllWith(selectedTracks)
        // The selection controller gets a copy, so later rebuilds do not change a selection it is
        // already reading.
        multiSelectionFacade.selectionController.setSelectionProvider { selectedTracks.toList() }
        updateScreenState()
    }

    private fun setReorderVisibility(item: ItemTrackUi, showReorderButton: Boolean) {
        // At most one track shows the reorder button. Every other track is reset to hidden.
        selectedTracks.map { (if (it.uiId == item.uiId) it.withShown(showReorderButton) else it.withShown(false)) as ItemTrackUi }.replaceAllWith(selectedTracks)
        updateScreenState()
    }

    private fun collectCurrentTrack() {
        viewModelScope.launch {
            // The guard keeps an early track-state emission from replacing Loading with Empty
            // before data arrives.
            trackState.collectLatest { state ->
                if (mediaItems.items.isNotEmpty())
                    updateScreenState()
            }
        }
    }

    private fun updateScreenState() {
        // Emptiness is judged on all loaded items. A search with no hits still shows Content with
        // only the header rows.
        if (mediaItems.items.isEmpty())
            showEmpty()
        else
            showContent()
    }

    private fun updateLoadedItems(content: List<LocalMediaItem>) {
        // Applies the new content to mediaItems, then maps the result to UI models that replace
        // trackItems.
        content.applyTo(mediaItems).map { LocalMediaItemToUiMapper.map(it) }.replaceAllWith(trackItems)
    }

    private fun collectLocalTrackState() {
        viewModelScope.launch {
            mediaStorage.observeChanges().collect { change ->
                val content = mediaItems.items.toMutableList()
                when (change) {
                    is LocalStoreChange.ItemChange.ItemAdded -> {
                        // The insert place is read once for each added item.
                        when (settingsManager.observeOrderInsertPlace().first()) {
                            LocalMediaSettingsManager.OrderInsertPlace.TOP -> content.add(0, change.item)
                            LocalMediaSettingsManager.OrderInsertPlace.BOTTOM -> content.add(change.item)
                        }
                    }
                    is LocalStoreChange.ItemChange.ItemDeleted -> {
                        content.removeAll { it.itemId in change.items }
                    }
                    is LocalStoreChange.ItemReordered -> {
                        // For example, with [A,B,C,D], moving D after A removes D to give [A,B,C],
                        // finds A at 0 and inserts at 1, which gives [A,D,B,C]. If prevItem is
                        // null or not found, the index is 0 and the item goes to the front.
                        val item = content.removeAt(
                            content.indexOfFirst { it.itemId == change.item }
                        )
                        val indexAfterPosItem =
                            if (change.prevItem == null) 0
                            else content.indexOfFirst { it.itemId == change.prevItem } + 1

                        content.add(indexAfterPosItem, item)
                    }
                    LocalStoreChange.StorageCleared -> content.clear()
                    is LocalStoreChange.StorageMigrationComplete -> content.addAll(0, change.items)
                }
                updateLoadedItems(content)
                rebuildTrackItems()
                updateScreenState()
            }
        }
    }
}
