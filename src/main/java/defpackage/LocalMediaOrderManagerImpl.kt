/*
 * Keeps a stored ordering of local media items as a list of order keys held by the order provider,
 * and sorts item lists by that ordering. Every change reads the whole stored list, edits a mutable
 * copy and writes it back with setOrder, so each call is a read-modify-write with no locking shown
 * here. Item ids become keys through the repository provider for the id's type. The single-item
 * and no-place overloads all lead into the id-list insert or delete paths, with the default
 * position read from settings.
 */
package defpackage

import java.util.LinkedList
import kotlinx.coroutines.flow.first

class LocalMediaOrderManagerImpl(
        private val orderProvider: LocalMediaOrderProvider,
        private val localItemProvidersManager: LocalMediaRepository,
        private val localMediaSettingsManager: LocalMediaSettingsManager,
) : LocalMediaStore {

    override suspend fun clearOrder() {
        orderProvider.setOrder(emptyList())
    }

    override suspend fun addToOrder(localMediaItem: LocalMediaItem) {
        addToOrder(listOf(localMediaItem))
    }

    override suspend fun addToOrder(localMediaItems: List<LocalMediaItem>) {
        // The default position is read from settings again on every call.
        val insertPlace = getInsertPlace()
        addToOrderAt(localMediaItems, insertPlace)
    }

    override suspend fun addToOrderById(localMediaItemId: LocalMediaItemId) {
        addToOrderById(listOf(localMediaItemId))
    }

    override suspend fun addToOrderById(localMediaItemIds: List<LocalMediaItemId>) {
        val insertPlace = getInsertPlace()
        addToOrderById(localMediaItemIds, insertPlace)
    }

    override suspend fun addToOrderAt(
            localMediaItems: List<LocalMediaItem>,
            insertPlace: LocalMediaStore.InsertPlace,
    ) {
        addToOrderById(localMediaItems.map { it.id }, insertPlace)
    }

    override suspend fun addToOrderById(
            localMediaItemIds: List<LocalMediaItemId>,
            insertPlace: LocalMediaStore.InsertPlace,
    ) {
        // Insertion does not check whether a key is already present, so adding the same id twice
        // stores it twice.
        val newOrderItems = localMediaItemIds.map(::toOrderEntry)

        val order = orderProvider.getOrder().toMutableList()
        // An Index place is used as given and must lie in 0..order.size, or addAll throws. Bottom
        // appends and Top prepends, and the batch keeps its own order either way.
        val index = when (insertPlace) {
            is LocalMediaStore.InsertPlace.Index ->
                insertPlace
                .index
            LocalMediaStore.InsertPlace.Bottom -> order.size
            LocalMediaStore.InsertPlace.Top -> 0
        }
        order.addAll(index, newOrderItems)
        orderProvider.setOrder(order)
    }

    override suspend fun deleteFromOrder(localMediaItem: LocalMediaItem) {
        deleteFromOrderById(localMediaItem.id)
    }

    override suspend fun deleteFromOrderById(localMediaItemId: LocalMediaItemId) {
        deleteFromOrder(listOf(localMediaItemId))
    }

    override suspend fun deleteFromOrder(localMediaItemIds: List<LocalMediaItemId>) {
        val itemsToDelete = localMediaItemIds.map(::toOrderEntry)
        val order = orderProvider.getOrder().toMutableList()
        // removeAll drops every occurrence of each key, and keys that are not in the order are
        // ignored.
        order.removeAll(itemsToDelete)
        orderProvider.setOrder(order)
    }

    /**
     * Reorder an item within the order list
     *
     * @param itemId is the key to be re-ordered
     * @param prevItemId is the key that `itemId` should appear after. A
     *   null value means that `itemId` wants to be the first key
     */
    override suspend fun reorder(itemId: LocalMediaItemId, prevItemId: LocalMediaItemId?) {
        val order = orderProvider.getOrder().toMutableList()
        val key = toOrderEntry(itemId)
        val prev = prevItemId?.let(::toOrderEntry)
        // itemId must already be in the order, because indexOf returns -1 otherwise and removeAt
        // then throws.
        val entry = order.removeAt(order.indexOf(key))
        // The target index is found after the removal. With order [A,B,C], reorder(C, A) leaves
        // [A,B], finds A at 0 and inserts at 1, giving [A,C,B]. A prev that is missing gives -1 +
        // 1 = 0, so the item goes to the top.
        order.add(if (prev != null) order.indexOf(prev) + 1 else 0, entry)
        orderProvider.setOrder(order)
    }

    override suspend fun sortWithOrder(items: List<LocalMediaItem>): List<LocalMediaItem> {
        val order = orderProvider.getOrder()
        // If two items share a key, only the last one is kept. The map keeps input order, which is
        // the order any leftovers are added in.
        val remainingItems = items.associateBy(::toOrderEntry).toMutableMap()
        val sortedItems = LinkedList<LocalMediaItem>()
        // Walking the stored order pulls out each matching item, so matched items come out in
        // stored order and stored keys with no item are skipped.
        for (entry in order) {
            val item = remainingItems.remove(entry)
            if (item != null) {
                sortedItems.add(item)
            }
        }
        // Items missing from the stored order are put in front of it and saved
        if (remainingItems.isNotEmpty()) {
            // Example: stored [B,A] with items A, B, C gives sorted [C,B,A] and writes [C,B,A] as
            // the new stored order.
            orderProvider.setOrder(
                remainingItems.keys
                .plus(order)
                .toList()
            )
            sortedItems.addAll(0, remainingItems.values)
        }

        return sortedItems.toImmutableList()
    }

    private fun toOrderEntry(localMediaItem: LocalMediaItem) = toOrderEntry(localMediaItem.id)

    /**
     * The id's type selects which provider builds the key.
     */
    private fun toOrderEntry(localMediaItemId: LocalMediaItemId): OrderProvider.Key =
            localItemProvidersManager
            .providerFor(localMediaItemId.type)
            .toOrderEntry(localMediaItemId)

    /**
     * Only the first value emitted by the setting flow is used, and the call suspends until one is
     * available.
     */
    private suspend fun getInsertPlace() =
            when (localMediaSettingsManager.getInsertPlace.first()) {
                LocalMediaSettingsManager.InsertPlace.TOP -> LocalMediaStore.InsertPlace.Top
                LocalMediaSettingsManager.InsertPlace.BOTTOM -> LocalMediaStore.InsertPlace.Bottom
            }
}
