/*
 * Sealed entry type; its Item case wraps one ListItem.Section.Item.
 */
package defpackage

sealed interface ListEntry {
    class Item(val item: ListItem.Section.Item) : ListEntry
}
