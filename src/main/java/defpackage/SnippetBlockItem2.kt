/*
 * Holds one snippet block: identifying text, an image reference, a block type, a navigation target
 * and its remote tracks. As a data class it gets generated equality and copy.
 */
package defpackage

data class SnippetBlockItem2(
    val id: String,
    val title: String,
    val description: String,
    val sourceImage: String,
    val type: BlockType,
    val navigation: Navigation,
    val items: List<RemoteTrack>,
) {
    /**
     * The printed label is fixed text, not derived from the class name.
     */
    override fun toString(): String =
        "VkSnippetBlockItem(id=" + id + ", title=" + title + ", description=" + description +
            ", sourceImage=" + sourceImage + ", type=" + type + ", navigation=" + navigation + ", items=" + items +
            ")"

    /**
     * Navigation action for this snippet block.
     */
    sealed interface Navigation {
        /**
         * These are plain classes, not data classes, so two instances with equal ids are not
         * equal, and neither are the items that hold them.
         */
        class Playlist(val id: String, val ownerId: String) : Navigation
        class Album(val id: String) : Navigation
        class ArtistMix(val id: String, val ownerId: String) : Navigation
        /**
         * Equal only to Other, with a fixed hash code and printed as OTHER.
         */
        object Other : Navigation {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                return other is Other
            }

            override fun hashCode(): Int = 61568254

            override fun toString(): String = "OTHER"
        }
    }

    enum class BlockType {
        OTHER,
        PLAYLIST,
        ALBUM,
        ARTIST_MIX,
        TRACK_MIX
    }
}
