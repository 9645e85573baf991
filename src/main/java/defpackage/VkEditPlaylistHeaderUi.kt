/*
 * List item for the playlist header editor: uiId alone gives identity, while title, description
 * and cover state decide content changes.
 */
package defpackage

internal data class VkEditPlaylistHeaderUi(
    override val uiId: String,
    val title: String?,
    val description: String?,
    val coverState: VkEditPlaylistHeaderBinder.CoverState
) : ListItem {

    override fun id(): String = uiId

    override fun areContentsTheSame(item: ListItem): Boolean {
        return item is VkEditPlaylistHeaderUi &&
                title == item.title &&
                description == item.description &&
                coverState == item.coverState
    }

    /**
     * Equality and hash use only uiId, so two items differing in title still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is VkEditPlaylistHeaderUi && uiId == other.uiId
    }

    override fun hashCode(): Int {
        return uiId.hashCode()
    }
}
