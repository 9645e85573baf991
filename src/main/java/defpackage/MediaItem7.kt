/*
 * Holds the shared display data of list entries as a sealed base with one subtype, NewItem. List
 * identity comes from uiId, while content checks in the base defer to the ItemModel default.
 * NewItem replaces that content check with a field-by-field comparison that also covers its isNew
 * flag.
 */
package defpackage

sealed class MediaItem7(
    val id: String,
    override val uiId: String,
    val title: StyledText,
    val ownerName: TextResource,
    val cover: String?,
    val explicit: Boolean,
    val year: String?
) : ItemModel {
    /**
     * Two entries with equal id but different uiId are treated as distinct list items.
     */
    override fun id(): String {
        return uiId
    }

    override fun hasSameContent(item: ListItem): Boolean {
        return super.hasSameContent(item)
    }

    class NewItem(
        id: String,
        uiId: String,
        title: StyledText,
        ownerName: TextResource,
        cover: String?,
        explicit: Boolean,
        year: String?,
        val isNew: Boolean
    ) : MediaItem7(id, uiId, title, ownerName, cover, explicit, year) {
        override fun hasSameContent(item: ListItem): Boolean {
            // A non-NewItem never matches, even with identical shared fields.
            if (item !is NewItem) return false

            // Only the displayed content is compared; id and uiId are left out.
            return title == item.title && ownerName == item.ownerName && cover == item.cover && explicit == item.explicit && year == item.year && isNew == item.isNew
        }
    }
}
