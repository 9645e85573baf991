/*
 * Tracks a multi-item selection against a replaceable item source and exposes it as a state flow
 * and a change callback. Calling toggle or clearSelection, or setting itemsSource, changes or
 * rechecks the set and republishes it. Menu events arrive through a buffered channel and are
 * handled on a main-context coroutine. Each publish counts only selected items still present in
 * the source.
 */
package defpackage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class MultiSelectionMenuController<T>(
	private val actions: (Set<T>) -> List<T>,
	private val onAction: (T) -> Unit,
	private val onSelectionChanged: (Set<T>) -> Unit
) {

	private val mutableState = MutableStateFlow<MultiSelectionStateChange>(MultiSelectionStateChange.None)

	val state = mutableState.asStateFlow()

	val events = Channel<MenuEvent>(Channel.BUFFERED)

	private val eventFlow = events.receiveAsFlow()

	var itemsSource: () -> List<T> = { emptyList() }
		set(value) {
			field = value
			publishSelectionState()
		}

	private val scope = CoroutineScope(mainContext())

	private val selectedItems = LinkedHashSet<T>()

	val selection: Set<T> = selectedItems

	private val publishedItems = LinkedHashSet<T>()

	var hasSelection = false
		private set

	init {
		subscribeToEvents()
	}

	fun clearSelection() {
		selectedItems.clear()
		publishSelectionState()
	}

	private fun handleEvent(event: MenuEvent) {
		when (event) {
			is MenuEvent.Toggle -> {
				onAction(event.item)
				clearSelection()
			}
			is MenuEvent.SelectAll -> {
				selectedItems.addAll(itemsSource())
				publishSelectionState()
			}
			is MenuEvent.Clear -> {
				clearSelection()
			}
		}
	}


	fun toggle(item: T) {
		if (!selectedItems.add(item))
			selectedItems.remove(item)
		publishSelectionState()
	}

	// Notifies the listener only when the published selection differs
	private fun updatePublished(items: Set<T>) {
		// Comparing ordered lists means the same items in a different order still count as a
		// change and notify the listener.
		if (publishedItems.toList() == items.toList()) return
		publishedItems.clear()
		publishedItems.addAll(items)
		onSelectionChanged(items)
	}

	// Only selected items still present in the source count as selected
	private fun publishSelectionState() {
		val items = itemsSource()
		// With {a, b} selected and source [b, c], this gives {b}: a stays in selectedItems but is
		// neither counted nor published.
		val selectedAndExistingItems = selection.filter { items.contains(it) }.toSet()
		hasSelection = selectedAndExistingItems.isNotEmpty()
		updatePublished(selectedAndExistingItems)
		// The state flow is updated later on the scope, while hasSelection and the callback change
		// immediately.
		scope.launch {
			if (selectedAndExistingItems.isEmpty())
				mutableState.emit(MultiSelectionStateChange.None)
			else
				mutableState.emit(MultiSelectionStateChange.Selected(selectedAndExistingItems.size, actions(selectedAndExistingItems)))
		}
	}

	private fun subscribeToEvents() {
		scope.launch {
			eventFlow.collectLatest {
				// Events that arrive with nothing selected are dropped, SelectAll included.
				if (hasSelection)
					handleEvent(it)
			}
		}
	}
}
