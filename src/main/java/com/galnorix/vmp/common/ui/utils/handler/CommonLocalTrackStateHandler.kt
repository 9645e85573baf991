package com.galnorix.vmp.common.ui.utils.handler

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.LocalContainerItemUi
import com.galnorix.vmp.common.ui.recycler.items.LocalItemUi
import com.galnorix.vmp.common.ui.utils.mapper.LocalTrackStateToUiMapper
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.data.provider.LocalStoreChange
import kotlinx.coroutines.flow.collectLatest

class CommonLocalTrackStateHandler(
    private val localMediaStorage: LocalMediaStorage
) {
    /**
     * Подписывается на изменения в [localMediaStorage] и применяет каждое изменение к текущему содержимому UI.
     *
     * @param uiContent поставщик списка [BaseListItem] — текущего состояния UI.
     * @param onContentChanged Коллбэк для передачи обновлённого списка
     */
    suspend fun handle(
        uiContent: () -> List<BaseListItem?>,
        onContentChanged: (List<BaseListItem?>) -> Unit,
    ) {
        // uiContent() is read again for each change, so it applies to the latest list.
        // collectLatest cancels a block still running when a newer change arrives.
        localMediaStorage.observeChanges().collectLatest { change ->
            onContentChanged(uiContent().map { it.handleChange(change) as BaseListItem? })
        }
    }

    // Передаёт изменения локального хранилища в onChange без обработки
    suspend fun observeChanges(onChange: suspend (context: Any?) -> Unit) {
        // Changes are handled in order, so each onChange runs to completion.
        localMediaStorage.observeChanges().collect { onChange(it) }
    }

    /**
     * A reorder leaves the item unchanged.
     */
    fun Any?.handleChange(change: LocalStoreChange): Any? = when (change) {
        is LocalStoreChange.ItemChange -> this.applyItemChange(change)
        is LocalStoreChange.ItemReordered -> this
        is LocalStoreChange.StorageCleared -> this.onStorageCleared()
        is LocalStoreChange.StorageMigrationComplete -> this.applyAddedItems(change.items)
    }

    private fun Any?.applyItemChange(itemChange: LocalStoreChange.ItemChange) = when (this) {
        // ✅ Container + item change = apply to contained items
        is LocalContainerItemUi -> {
            // The change goes to each contained item, then the container is rebuilt with the
            // results.
            val containerWithChange = this.items.map { it.mapItemChange(itemChange) }
            this.withItems(containerWithChange)
        }

        // ✅ Regular item change = apply directly
        else -> mapItemChange(itemChange)
    }

    /**
     * Применяет указанные [items] к элементу как изменения [LocalStoreChange.ItemChange.ItemAdded].
     *
     * Вызывается после завершения миграции локального хранилища.
     */
    private fun Any?.applyAddedItems(items: List<LocalMediaItem>) =
        LocalTrackStateToUiMapper.applyChanges(
            localStoreChanges = items.map { LocalStoreChange.ItemChange.ItemAdded(it) },
            item = this
        )

    @Suppress("UNCHECKED_CAST")
    private fun <T> T.mapItemChange(itemChange: LocalStoreChange.ItemChange): T =
        LocalTrackStateToUiMapper.applySingleChange(itemChange, this) as T

    private fun Any?.onStorageCleared() =
        if (this is LocalContainerItemUi) {
            val deselectedItems = this.items.map { it.deselectItem() }
            this.withItems(deselectedItems)
        } else {
            deselectAny()
        }

    /**
     * Null and items that are not LocalItemUi pass through unchanged.
     */
    private fun Any?.deselectAny() = if (this is LocalItemUi) deselectItem() else this
    /**
     * Only items that are also BaseListItem have their local state reset; others are returned as
     * they are.
     */
    private fun LocalItemUi.deselectItem(): LocalItemUi = if (this is BaseListItem) withLocal(false) else this
}
