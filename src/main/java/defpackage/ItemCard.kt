/*
 * Holds a list card's id, title and image, exposing the id as the list item id.
 */
package defpackage

internal class ItemCard(
    val id: String,
    val title: TextResource,
    val image: String
) : ListItem {
    override fun id(): String {
        return id
    }
}
