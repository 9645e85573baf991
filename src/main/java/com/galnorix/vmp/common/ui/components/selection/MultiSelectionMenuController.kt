/*
 * Tracks a multi-selection of items and turns it into menu state. Toggles and menu events change a
 * private set. Each change goes through publishSelectionState, which keeps only the items the
 * selection provider still returns, reports them to onSelectionChanged and emits Hide or Show on
 * the main dispatcher. Events sent to the events channel are handled only while that filtered set
 * is non-empty.
 */
package com.galnorix.vmp.common.ui.components.selection

import com.galnorix.core.utils.collections.refill
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MultiSelectionMenuController<T : Any>(
    private val actions: (Set<T>) -> List<MultiSelectionAction>,
    private val onAction: (MultiSelectionAction) -> Unit,
    private val onSelectionChanged: (Set<T>) -> Unit,
) {

    private val mutableState = MutableStateFlow<MultiSelectionState>(MultiSelectionState.Hide)
    val state = mutableState.asStateFlow()

    /**
     * Buffered, so senders can queue events without suspending until the buffer fills.
     */
    val events = Channel<MultiSelectionEvent>(Channel.BUFFERED)
    private val eventFlow = events.receiveAsFlow()
    private val scope = CoroutineScope(Dispatchers.Main)

    private val selection = mutableSetOf<T>()
    /**
     * Read-only view of the raw set, which can still hold items the provider no longer returns,
     * while hasSelection counts only the filtered ones.
     */
    val selectedItems: Set<T> = selection
    var hasSelection: Boolean = false
        private set

    private var selectionProvider: () -> List<T> = { emptyList() }

    init {
        subscribeToEvents()
    }

    fun setSelectionProvider(value: () -> List<T>) {
        selectionProvider = value
        // Publishes only when the new provider returns items, so an empty provider leaves the last
        // emitted state in place.
        if (value.invoke().isNotEmpty()) {
            publishSelectionState()
        }
    }

    private fun subscribeToEvents() {
        scope.launch {
            eventFlow.collectLatest { event ->
                // Events are ignored while nothing is selected
                if (hasSelection) {
                    handleEvent(event)
                }
            }
        }
    }

    private fun handleEvent(event: MultiSelectionEvent) {
        when (event) {
            is MultiSelectionEvent.ActionSelected -> {
                // onAction runs before the selection is cleared, so selectedItems still holds the
                // chosen items during the callback.
                onAction(event.action)
                clearSelection()
            }

            is MultiSelectionEvent.SelectAll -> {
                selection.refill(selectionProvider.invoke())
                publishSelectionState()
            }

            MultiSelectionEvent.Close -> clearSelection()
        }
    }

    fun toggleSelection(item: T) {
        if (!selection.add(item)) {
            selection.remove(item)
        }
        publishSelectionState()
    }

    private fun clearSelection() {
        selection.clear()
        publishSelectionState()
    }

    private fun publishSelectionState() {
        // Only selected items that are still provided count as selected
        val items = selectionProvider.invoke()
        // Example: selection {a, b, c} with a provider returning [a, c, d] gives {a, c}, so
        // hasSelection is true and Show carries count 2, while the raw set still keeps b.
        val displayed = selection.filter { items.contains(it) }.toSet()
        hasSelection = displayed.isNotEmpty()
        onSelectionChanged(displayed)
        // onSelectionChanged above runs synchronously, but this emission is launched and lands
        // later on the main dispatcher.
        scope.launch {
            if (displayed.isEmpty()) {
                mutableState.emit(MultiSelectionState.Hide)
            } else {
                // The count and `actions` both use the filtered set.
                mutableState.emit(MultiSelectionState.Show(displayed.size, actions(displayed)))
            }
        }
    }
}
