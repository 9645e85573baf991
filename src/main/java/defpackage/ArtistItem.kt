/*
 * Describes one artist row for a list, with name, optional image, blur flag and follow button
 * look, and compares two rows field by field.
 */
package defpackage

class ArtistItem(
    val artistName: TextResource,
    val artistImage: String?,
    val isBlurredImage: Boolean,
    val followButtonState: FollowButtonState
) : ListItem {

    override fun id(): String {
        // Every instance returns the same id, the class's simple name, whatever its fields hold.
        return ArtistItem::class.java.simpleName
    }

    override fun sameAs(item: ListItem): Boolean {
        if (item !is ArtistItem) {
            return false
        }
        // isBlurredImage is compared, so a blur change alone counts as changed content.
        return artistName == item.artistName &&
                artistImage == item.artistImage &&
                isBlurredImage == item.isBlurredImage &&
                followButtonState == item.followButtonState
    }

    data class FollowButtonState(
        val icon: DrawableProvider,
        val text: TextResource,
    )
}
