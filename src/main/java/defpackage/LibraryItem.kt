/*
 * Describes a library entry, either a folder or a station, with title, image, colour and size.
 */
package defpackage

class LibraryItem(
    val id: String,
    val slug: String,
    val type: Type,
    val title: String,
    val imageUrl: String,
    val color: Int,
    val size: Int,
) {
    enum class Type {
        FOLDER,
        STATION,
    }
}
