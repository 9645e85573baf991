/*
 * Sets each item's isSelected to match whether the selection contains it; items that are not
 * SelectableItem2 pass through unchanged, and the collection helpers map this over lists.
 */
package defpackage

public fun Item2.applySelectionIfSelectable(selection: Collection<Any?>): Item2
{
    return (this as? SelectableItem2)?.applySelection(selection) ?: this
}

public fun SelectableItem2.applySelection(selection: Collection<Any?>)
        = if (selection.contains(this))
{
    // Keeps the same instance when the flag already matches, copying only on change.
    if (!isSelected) copy(isSelected = true) else this
}
else
{
    if (isSelected) copy(isSelected = false) else this
}

@JvmName("applySelectionToItems")
public inline fun Collection<Item2>.applySelectionToItems(selection: Collection<Any?>): Collection<Item2> = map {
    it.applySelectionIfSelectable(selection)
}

@JvmName("applySelectionToAll")
public inline fun Collection<SelectableItem2>.applySelectionToAll(selection: Collection<Any?>): Collection<SelectableItem2> = map {
    it.applySelection(selection)
}
