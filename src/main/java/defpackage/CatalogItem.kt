/*
 * Catalog folder or station entry whose list identity is its slug, not id.
 */
package defpackage

class CatalogItem(
    val id: String,
    val slug: String,
    val title: String,
    val imageUrl: String,
    val color: Int,
    val size: Int,
    val type: Type
) : ListItem {
    override fun id(): String = slug

    enum class Type { FOLDER, STATION }
}
