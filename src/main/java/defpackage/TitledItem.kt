/*
 * Open list item with a title and a hasMore flag; id() returns itemId.
 */
package defpackage

open class TitledItem(
    open val itemId: String,
    open val title: TextResource,
    open val hasMore: Boolean
) : ListItem {
    override fun id(): String = itemId
}
