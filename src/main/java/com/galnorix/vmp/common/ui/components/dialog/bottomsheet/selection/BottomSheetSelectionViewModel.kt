/*
 * Keeps the selection state of a bottom sheet list and publishes it as screen state. initialize
 * stores the config once and seeds the items and selected ids. After that, each rebuild maps items
 * and selectedIds through SelectionItemListToUiMapper into uiItems and emits a Content state. A
 * click changes selectedIds, sends a result to the router under config.resultKey, and then
 * rebuilds. initialize must run before any other call, because config is lateinit.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.refill
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.BottomSheetSelectionScreenState.Content
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.BottomSheetSelectionScreenState.Idle
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.adater.model.ItemSelectionElementUi
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.mapper.SelectionItemListToUiMapper
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetSelectionDialogDirection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel универсального bottom sheet выбора.
 *
 * Ответственность:
 * - хранит текущее состояние выбора и собирает [BottomSheetSelectionScreenState];
 * - строит UI-элементы списка через [SelectionItemListToUiMapper];
 * - отправляет результат в роутер через `resultKey` из конфига.
 */
class BottomSheetSelectionViewModel : MvvmViewModel() {

    private lateinit var config: BottomSheetSelectionDialogConfig

    /**
     * Starts as Idle until the first rebuild, and the UI sees it only through the read-only
     * publicUiState.
     */
    private val uiState = MutableStateFlow<BottomSheetSelectionScreenState>(Idle)
    val publicUiState = uiState.asStateFlow()

    private val items = mutableListOf<BottomSheetSelectionDialogConfig.Item>()
    private val uiItems = mutableListOf<ItemSelectionElementUi>()
    /**
     * Being a set, it holds each id once, and after any click in Single mode it holds exactly one
     * id.
     */
    private val selectedIds = mutableSetOf<String>()

    /**
     * Инициализация VM один раз: сохраняет config, поднимает входные элементы
     * и формирует список UI-моделей для адаптера.
     */
    fun initialize(config: BottomSheetSelectionDialogConfig) {
        // A second call keeps the first config and the selection made so far, and only re-emits
        // the content.
        if (!::config.isInitialized) {
            this.config = config
            items.refill(config.items)
            // Seeds the selection with the ids of items whose isSelected is true, because every
            // other item maps to null and is dropped.
            items.mapNotNull { item ->
                item.id.takeIf { item.isSelected }
            }.replaceAllWith(selectedIds)
        }
        rebuildUiItems()
    }

    private fun rebuildUiItems() {
        SelectionItemListToUiMapper.map(items, selectedIds, config.mode).replaceAllWith(uiItems)
        updateContentState()
    }

    fun updateContentState() {
        // Throws if called before initialize, because reading config.title needs the lateinit
        // config.
        val content = Content(
            title = config.title,
            items = uiItems.copyToList()
        )
        viewModelScope.launch {
            uiState.emit(content)
        }
    }

    /**
     * Обрабатывает клик пользователя по элементу списка.
     *
     * Для [BottomSheetSelectionDialogConfig.Mode.Single] повторный клик игнорируется.
     * Для [BottomSheetSelectionDialogConfig.Mode.Multiple] клик переключает
     * состояние выбора через toggle.
     */
    fun onItemSelected(uiItem: ItemSelectionElementUi) {
        val id = uiItem.uiId
        when (config.isSingle) {
            true -> {
                // Clicking the item that is already selected sends nothing, while choosing another
                // item replaces the selection; for example, {a} and then a click on b gives {b}
                // and a Single result carrying b.
                if (!selectedIds.contains(id)) {
                    selectedIds.clear()
                    selectedIds.add(uiItem.uiId)

                    routingProvider.router.sendResult(
                        key = config.resultKey,
                        data = BottomSheetSelectionDialogDirection.Result.OnSelectionChanged.Single(itemId = id)
                    )
                }
            }

            false -> {
                // Toggles the id and then sends the whole selection: {a} and then b sends a and b,
                // a further click on a sends only b, and clearing the last id sends an empty list.
                if (selectedIds.contains(id))
                    selectedIds.remove(id)
                else
                    selectedIds.add(id)

                routingProvider.router.sendResult(
                    key = config.resultKey,
                    data = BottomSheetSelectionDialogDirection.Result.OnSelectionChanged.Multiple(
                        itemsId = selectedIds.copyToList()
                    )
                )
            }
        }
        // Rebuilds and re-emits even when a Single click changed nothing.
        SelectionItemListToUiMapper.map(items, selectedIds, config.mode).replaceAllWith(uiItems)
        updateContentState()
    }
}
