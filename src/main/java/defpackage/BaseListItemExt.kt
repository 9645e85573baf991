/*
 * Compares two item lists position by position with isSameAs, and lists of different sizes never
 * match.
 */
package defpackage

internal fun Collection<ListItem>.equalItems(
    list: List<ListItem>,
): Boolean {
    if (size != list.size) return false
    forEachIndexed { i, item ->
        if (!item.isSameAs(list[i])) return false
    }
    return true
}
