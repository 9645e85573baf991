/*
 * A list item whose identity is its id, while content equality compares only name and description.
 */
package defpackage

data class ItemProxyUi(
    val id: String,
    val name: TextResource,
    val description: StyledText?,
) : ListItem {
    override fun id(): String = id

    override fun isContentSameAs(item: ListItem): Boolean {
        return item is ItemProxyUi && item.name == name && description == item.description
    }
}
