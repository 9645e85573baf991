/*
 * Converts items between domain and UI models in both directions, pairing each subtype with its
 * same-named counterpart and keeping the id; images are converted by ImageMapper in the matching
 * direction.
 */
package defpackage

object ItemMapper {

    fun toUi(item: DomainItem): UiItem {
        // Both when expressions list every subtype with no else branch, so they compile only while
        // the item types are sealed, and a new subtype must be added to both.
        return when (item) {
            is DomainItem.Content.Audio -> UiItem.Content.Audio(item.id)
            is DomainItem.Content.Video -> UiItem.Content.Video(item.id)
            is DomainItem.Content.Photo -> UiItem.Content.Photo(item.id)
            is DomainItem.Header -> UiItem.Header(item.id)
            is DomainItem.Image -> UiItem.Image(ImageMapper.toUi(item.image))
        }
    }

    fun toDomain(item: UiItem): DomainItem {
        return when (item) {
            is UiItem.Content.Audio -> DomainItem.Content.Audio(item.id)
            is UiItem.Content.Video -> DomainItem.Content.Video(item.id)
            is UiItem.Content.Photo -> DomainItem.Content.Photo(item.id)
            is UiItem.Header -> DomainItem.Header(item.id)
            is UiItem.Image -> DomainItem.Image(ImageMapper.toDomain(item.image))
        }
    }
}
