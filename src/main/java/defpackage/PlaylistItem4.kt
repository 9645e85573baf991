/*
 * Holds the display fields of a playlist and reports its id as the item id.
 */
package defpackage

class PlaylistItem(
    val id: String,
    val name: String,
    val subtitle: String? = null,
    val cover: String?
) : ItemModel {
    override fun id(): String = id
}
