/*
 * List item for a content card; every instance returns the same id: the class name.
 */
package defpackage

class ContentCard(
    val title: TextResource,
    val description: TextResource,
    val explicit: Boolean,
    val image: String?,
) : Item2 {
    override fun id(): String = ContentCard::class.java.name
}
