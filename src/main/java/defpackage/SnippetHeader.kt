/*
 * List header item whose id and item key are both its uiId. Sameness checks fall through unchanged
 * to the ListItem default.
 */
package defpackage

class SnippetHeader(
    val uiId: String,
    val title: TextResource,
    val subTitle: TextResource? = null,
    val subTitleDrawableStart: DrawableProvider? = null,
    val image: String?,
) : ListItem {
    override fun id(): String {
        return itemKey()
    }

    override fun itemKey(): String {
        return uiId
    }

    override fun isSameAs(liveItem: ListItem?): Boolean {
        return super.isSameAs(liveItem)
    }
}
