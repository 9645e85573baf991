/*
 * Two list items count as the same when their keys match, and the key defaults to the id.
 */
package defpackage

interface ListItem {
    fun isSameItem(item: ListItem): Boolean = key == item.key

    val key: String
        get() = id
    val id: String
}
