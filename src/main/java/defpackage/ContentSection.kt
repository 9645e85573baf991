/*
 * Holds one content section's text, image, type and items, plus a Navigation value that is a
 * playlist, artist or album reference or the Other singleton.
 */
package defpackage

class ContentSection(
    val id: String,
    val title: String,
    val description: String,
    val sourceImage: String,
    val type: ContentType,
    val navigation: Navigation,
    val items: List<SectionItem>,
) {
    sealed interface Navigation {
        class Playlist(val id: String, val ownerId: String) : Navigation
        class Artist(val id: String) : Navigation
        class Album(val id: String, val ownerId: String) : Navigation
        /**
         * Other prints as OTHER, the same text as the matching ContentType constant.
         */
        data object Other : Navigation {
            override fun toString(): String = "OTHER"
        }
    }

}
