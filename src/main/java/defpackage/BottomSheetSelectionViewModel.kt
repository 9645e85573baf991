/*
 * Holds the selection state of a list shown in a bottom sheet and publishes it through a
 * StateFlow. initialize copies the items and the preselected ids from the config only once; later
 * calls just rebuild the list. selectItem updates selectedIds under single-select or multi-select
 * rules and sends the result through the router, keyed by config.key. It then rebuilds uiItems and
 * emits a new Content state. Because config is lateinit, initialize must run before selectItem or
 * updateContentUiState.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BottomSheetSelectionViewModel : BaseViewModel() {
    private val mutableState = MutableStateFlow<SearchUiState>(SearchUiState.Initial)
    val uiState: StateFlow<SearchUiState> = mutableState.asStateFlow()

    val items = mutableListOf<SelectionConfig.Item>()
    val uiItems = mutableListOf<ItemSelectionElement>()
    val selectedIds = mutableSetOf<String>()

    private lateinit var config: SelectionConfig

    fun initialize(config: SelectionConfig) {
        // The guard stops a second initialize from adding the items again or resetting selections
        // made since the first call; any config passed later is ignored.
        if (!::config.isInitialized) {
            this.config = config

            items.addAll(config.items)
            selectedIds.addAll(items.mapNotNull { item ->
                item.takeIf { it.isSelected }?.id
            })
        }

        rebuildItems()
    }

    fun selectItem(uiItem: ItemSelectionElement) {
        val id = uiItem.id

        when (ItemStateChecks.isSingleSelect(config)) {
            true -> {
                // In single-select, tapping the item that is already selected leaves the selection
                // alone and sends no result, but the list below is still rebuilt and emitted.
                if (!selectedIds.contains(id)) {
                    selectedIds.clear()
                    selectedIds.add(uiItem.id)

                    dependencies().router().dispatch(config.key, SelectionActions.Result.Selection.Select(id))
                }
            }
            false -> {
                if (selectedIds.contains(id)) {
                    selectedIds.remove(id)
                } else {
                    selectedIds.add(id)
                }

                // Multi-select sends the whole current set after every toggle, so deselecting the
                // last item sends an empty list.
                dependencies().router().dispatch(
                    config.key,
                    SelectionActions.Result.Selection.Changed(selectedIds.toList())
                )
            }
        }
        uiItems.clear()
        uiItems.addAll(
            SelectionItemListToUiMapper.map(items, selectedIds, config.isSorted)
        )
        updateContentUiState()
    }

    private fun rebuildItems() {
        uiItems.clear()
        uiItems.addAll(
            SelectionItemListToUiMapper.map(items, selectedIds, config.isSorted)
        )
        updateContentUiState()
    }

    fun updateContentUiState() {
        val uiState = SearchUiState.Content(
            title = config.title,
            items = uiItems.toList()
        )

        // The state is emitted from a coroutine on viewModelScope, so it arrives asynchronously.
        // The items list was copied with toList, so later changes to uiItems don't change an
        // emitted state.
        viewModelScope.launch {
            mutableState.emit(uiState)
        }
    }
}
