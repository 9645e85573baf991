/*
 * Wraps a list of UiItem values in a single holder object.
 */
package defpackage

class ItemList(
    val items: List<UiItem>,
)
