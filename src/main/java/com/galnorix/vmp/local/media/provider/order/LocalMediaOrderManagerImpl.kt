/*
 * Keeps a saved ordering of local media items as a list of LocalOrderItem values, read and written
 * through LocalMediaOrderProvider. Each operation turns item ids into order items using the
 * provider that LocalMediaProvidersManager returns for the id's source. It then loads the whole
 * list, edits it in memory and saves it back as one list. updateItems applies the saved order to a
 * given item list and records items it has not seen before. Additions go to the top or bottom,
 * depending on the user setting.
 */
package com.galnorix.vmp.local.media.provider.order

import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager.OrderInsertPlace
import com.galnorix.vmp.local.media.data.LocalMediaProvidersManager
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.order.LocalOrderItem
import com.galnorix.vmp.local.media.provider.order.LocalMediaOrderManager.InsertPlace
import java.util.LinkedList
import kotlinx.coroutines.flow.first

internal class LocalMediaOrderManagerImpl(
    private val orderProvider: LocalMediaOrderProvider,
    private val localItemProvidersManager: LocalMediaProvidersManager,
    private val localMediaSettingsManager: LocalMediaSettingsManager
) : LocalMediaOrderManager {

    /**
     * Replaces the saved order with exactly this sequence, so any previously ordered item missing
     * from the list drops out of the saved order.
     */
    override suspend fun sortItems(localMediaItemIds: List<LocalMediaItemId>) {
        orderProvider.saveOrder(localMediaItemIds.map { findOrderItem(it) })
    }

    override suspend fun addItem(localMediaItem: LocalMediaItem) {
        addToOrder(singletonList(localMediaItem))
    }

    /**
     * After this, the next updateItems call treats every item as new and puts them all in front.
     */
    override suspend fun resetOrder() {
        orderProvider.saveOrder(emptyList())
    }

    override suspend fun removeItem(localMediaItemId: LocalMediaItemId) {
        removeItems(singletonList(localMediaItemId))
    }

    fun orderItemOf(localMediaItem: LocalMediaItem): LocalOrderItem {
        return findOrderItem(localMediaItem.itemId)
    }

    override suspend fun updateItems(items: List<LocalMediaItem>): List<LocalMediaItem> {
        val savedOrder = orderProvider.loadOrder()
        val resultItems = LinkedList<LocalMediaItem>()

        // Keyed by order item so saved entries can be matched. The map keeps input order, and
        // items that share an order item collapse to the last one.
        val tmpUnorderItems = items.associateBy { orderItemOf(it) }.toMutableMap()

        // Walking the saved order emits matched items in saved sequence and skips saved entries
        // that have no item in the input.
        savedOrder.forEach { orderItem ->
            tmpUnorderItems.remove(orderItem)?.let { localMediaItem ->
                resultItems.add(localMediaItem)
            }
        }
        // Items missing from the saved order are stored and placed in front of the ordered ones
        if (tmpUnorderItems.isNotEmpty()) {
            val newUnorderItems = tmpUnorderItems.keys - savedOrder
            val newSavedOrder = newUnorderItems.toList() + savedOrder
            orderProvider.saveOrder(newSavedOrder)
            resultItems.addAll(0, tmpUnorderItems.values)
        }
        return resultItems.copyToList()
    }

    override suspend fun moveItem(itemId: LocalMediaItemId, prevItemId: LocalMediaItemId?) {
        val order = orderProvider.loadOrder().toMutableList()
        val item = findOrderItem(itemId)
        val prevItem = prevItemId?.let { findOrderItem(it) }
        // The item must already be in the saved order; otherwise indexOf returns -1 and removeAt
        // throws.
        val removedItem = order.removeAt(order.indexOf(item))
        // The index of prevItem is taken after the removal. Example: moving A after C in [A, B, C]
        // leaves [B, C], then inserts at 1 + 1 = 2, giving [B, C, A]. A null or unknown prevItem
        // puts the item at 0.
        order.add(if (prevItem == null) 0 else order.indexOf(prevItem) + 1, removedItem)
        orderProvider.saveOrder(order)
    }

    override suspend fun removeItems(localMediaItemIds: List<LocalMediaItemId>) {
        val orderItems = localMediaItemIds.map { findOrderItem(it) }
        val order = orderProvider.loadOrder().toMutableList()
        // removeAll drops every occurrence of each order item, and ids not in the order are
        // ignored.
        order.removeAll(orderItems)
        orderProvider.saveOrder(order)
    }

    suspend fun addToOrder(localMediaItems: List<LocalMediaItem>) {
        addItemsToOrder(localMediaItems, getInsertPlace())
    }

    private suspend fun addItemsToOrder(
        localMediaItems: List<LocalMediaItem>,
        insertPlace: InsertPlace
    ) {
        return addToOrderById(localMediaItems.map { it.itemId }, insertPlace)
    }

    private suspend fun getInsertPlace(): InsertPlace {
        // Reads only the current setting value, not later changes.
        return when (localMediaSettingsManager.observeOrderInsertPlace().first()) {
            OrderInsertPlace.TOP -> InsertPlace.Top
            OrderInsertPlace.BOTTOM -> InsertPlace.Bottom
        }
    }

    suspend fun addToOrderById(
        localMediaItemIds: List<LocalMediaItemId>,
        insertPlace: InsertPlace
    ) {
        val addingOrderItems = localMediaItemIds.map { findOrderItem(it) }
        val tmpOrderItems = orderProvider.loadOrder().toMutableList()
        // Position is used as given and must lie in 0..size, or addAll throws.
        val insertIndex = when (insertPlace) {
            is InsertPlace.Top -> 0
            is InsertPlace.Bottom -> tmpOrderItems.size
            is InsertPlace.Position -> insertPlace.position
        }
        tmpOrderItems.addAll(insertIndex, addingOrderItems)
        orderProvider.saveOrder(tmpOrderItems)
    }

    private fun findOrderItem(itemId: LocalMediaItemId): LocalOrderItem {
        // All list lookups and removals in this class rely on equality of the LocalOrderItem
        // values returned here.
        return localItemProvidersManager.getProvider(itemId.source).getOrderItem(itemId)
    }
}
