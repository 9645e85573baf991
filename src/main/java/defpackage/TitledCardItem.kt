/*
 * List item whose id is itemId. Its kind and sameness check use ListItem's default
 * implementations.
 */
package defpackage

class TitledCardItem(
    val itemId: String,
    val title: TextResource,
    val subTitle: TextResource,
    val image: String
) : ListItem {

    override fun kind(): String {
        return super.kind()
    }

    override fun id(): String {
        return itemId
    }

    override fun isSameAs(other: ListItem) = super.isSameAs(other)
}
