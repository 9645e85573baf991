/*
 * Adapter over a mutable list of built div items that changes it in two ways: applyPatch swaps
 * items for patch content stored under the div view's data tag, and setItems diffs the current
 * list against a new one with DiffUtil. Outgoing items are reported through setItemState with GONE
 * while still at their index, and new positions through onItemInserted. Each batch ends with
 * notifyDataSetChanged. View types come from the hash of each visible item's evaluated id, and
 * DiffCallback compares containers while suppressing resolvers that allow it.
 */
package defpackage

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

internal abstract class DivCollectionAdapter<VH : DivViewHolder>(
    items: MutableList<DivItemBuilderResult>
) : BaseDivAdapter<VH>(items) {

    fun applyPatch(
        recyclerView: RecyclerView?,
        divPatchCache: PatchStore,
        bindingContext: DivBindingContext
    ): Boolean {
        // Without a patch for the current data tag no item is touched and false is returned.
        val patch = divPatchCache.getPatch(bindingContext.divView.getDataTag())
        if (patch == null) return false
        val applier = PatchApplier(patch)
        val appliedIds = mutableSetOf<String>()
        var i = 0
        // First pass: an item whose div id has patches stored under the data tag is replaced in
        // place by the mapped patch items. A while loop is used because the list grows or shrinks
        // during the scan.
        while (i < items.size) {
            val div = items[i].container.div
            val appliedPatches = div.id?.let { id ->
                divPatchCache.getPatchesFor(bindingContext.divView.getDataTag(), id)
            }
            if (appliedPatches != null) {
                setItemState(
                    index = i,
                    state = ItemVisibility.GONE
                )
                items.removeAt(i)
                val divPatchItem = DivCollectionMapper.map(
                    patches = appliedPatches,
                    resolver = bindingContext.expressionResolver
                )
                // The new items go in at the old index, so one item at index 2 replaced by three
                // puts them at 2, 3 and 4.
                items.addAll(i, divPatchItem)
                repeat(divPatchItem.size) { index ->
                    onItemInserted(i + index)
                }
                // continue after the items that replaced the patched one
                i += appliedPatches.size - 1
                // Recording the id stops the second pass from applying the same patch again.
                div.id?.let { appliedIds.add(it) }
            }
            i++
        }
        // Second pass: each remaining patch id is offered to the containers in order. The first
        // one for which patchDiv returns a div is replaced and the search stops, so each patch
        // changes at most one item here.
        patch.patches.filterNot { appliedIds.contains(it.key) }.forEach { patchId ->
            for (index in items.indices) {
                val container = items[index].container
                val patchedDiv = applier.patchDiv(
                    root = recyclerView ?: bindingContext.divView,
                    container = container,
                    id = patchId.key,
                    resolver = bindingContext.expressionResolver
                )
                if (patchedDiv != null) {
                    setItemState(
                        index = index,
                        state = ItemVisibility.GONE
                    )
                    items[index] = DivItemBuilderResult(
                        container = patchedDiv,
                        expressionResolver = bindingContext.expressionResolver
                    )
                    onItemInserted(index)
                    appliedIds.add(patchId.key)
                    break
                }
            }
        }
        // True only if at least one item was replaced in either pass.
        if (appliedIds.isEmpty()) {
            return false
        }
        // A full refresh follows the per-item callbacks so every bound view is redrawn.
        notifyDataSetChanged()
        return true
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    open fun setItems(newItems: List<DivItemBuilderResult>) {
        val callback = DiffCallback(items, newItems)
        val updateCallback = UpdateCallback(newItems)

        // Dispatching the computed diff mutates items through UpdateCallback, copying inserted
        // entries from newItems, before the full refresh.
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(updateCallback)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions and items without an id expression get type 0; items with equal
        // evaluated ids share a view type.
        val item = visibleItems.getOrNull(position) ?: return 0
        return item.container.div.getIdExpression()?.evaluate(item.expressionResolver)?.hashCode() ?: 0
    }

    internal class DiffCallback(
        private val oldItems: List<DivItemBuilderResult>,
        private val newItems: List<DivItemBuilderResult>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return compareItems(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldId = oldItems.getOrNull(oldItemPosition)
                ?.let { it.container?.div?.getIdExpression()?.evaluate(it.expressionResolver) }
            val newId = newItems.getOrNull(newItemPosition)
                ?.let { it.container?.div?.getIdExpression()?.evaluate(it.expressionResolver) }
            // When either side has an id, only the ids decide, so null against a non-null id is
            // unequal; the full container comparison runs only when both ids are null.
            return if (oldId == null && newId == null) {
                val oldItem = oldItems.getOrNull(oldItemPosition)
                val newItem = newItems.getOrNull(newItemPosition)
                compareItems(oldItem, newItem)
            } else {
                oldId == newId
            }
        }

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        private fun compareItems(
            oldItem: DivItemBuilderResult?,
            newItem: DivItemBuilderResult?
        ): Boolean {
            // A missing item on either side, from an out-of-range position, counts as the same
            // only when both are missing.
            if (oldItem == null || newItem == null) {
                return oldItem == newItem
            }
            // Resolvers that support it are suppressed while comparing and re-enabled afterwards;
            // other resolvers are left as they are.
            suppressChangeAnimations(oldItem, true)
            suppressChangeAnimations(newItem, true)
            val result = oldItem.container.isSame(newItem.container, oldItem.expressionResolver, newItem.expressionResolver)
            suppressChangeAnimations(oldItem, false)
            suppressChangeAnimations(newItem, false)
            return result
        }

        private fun suppressChangeAnimations(item: DivItemBuilderResult, suppress: Boolean) {
            (item.expressionResolver as? SuppressibleResolver)?.setSuppressed(suppress)
        }
    }

    internal inner class UpdateCallback(
        private val newItems: List<DivItemBuilderResult>
    ) : ListUpdateCallback {

        override fun onInserted(position: Int, count: Int) {
            // keep the source range inside the new list
            val fromPosition = if (position + count > newItems.size) newItems.size - count else position
            // Example of the clamp: position 5 with count 2 and six new items gives fromPosition
            // 4, so newItems[4] and newItems[5] are copied.
            repeat(count) { index ->
                val to = position + index
                items.add(to, newItems[fromPosition + index])
                onItemInserted(to)
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            // Each removal shifts later items down, so removing at the same position count times
            // clears the whole range.
            repeat(count) {
                setItemState(
                    index = position,
                    state = ItemVisibility.GONE
                )
                items.removeAt(position)
            }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            // A move becomes one removal and one insertion, with the moved item copied from
            // newItems at toPosition.
            onRemoved(fromPosition, 1)
            onInserted(toPosition, 1)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            // no op
        }
    }
}
