/*
 * Syncs each selectable list item's selected flag with whether the selection collection contains
 * that item itself.
 */
package com.galnorix.vmp.common.ui.components.selection.ext

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.SelectableItem

fun Collection<SelectableItem>.applySelectionToItems(
    selection: Collection<Any?>,
): Collection<SelectableItem> = map { item -> item.applySelection(selection) }

fun SelectableItem.applySelection(selection: Collection<Any?>): SelectableItem {
    // Returns the same instance when the flag already matches and calls withSelected only when the
    // flag must change.
    return if (selection.contains(this)) {
        if (isSelected) this else withSelected(true)
    } else {
        if (isSelected) withSelected(false) else this
    }
}

fun BaseListItem.applySelectionIfSelectable(
    selection: Collection<Any?>,
): BaseListItem = if (this is SelectableItem) {
    applySelection(selection) as BaseListItem
} else {
    // Non-selectable items pass through as the same instance.
    this
}

fun Collection<BaseListItem>.applySelectionToListItems(
    selection: Collection<Any?>,
): Collection<BaseListItem> = map { item -> item.applySelectionIfSelectable(selection) }
