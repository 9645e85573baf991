/*
 * A list item wrapping a list of banners, keyed by its id; diffing keeps the ListItem defaults.
 */
package defpackage

class BannerSet(
    val id: String,
    val bannerList: List<BannerItem>,
) : ListItem {
    override fun diffKey() = super.diffKey()
    override fun isContentSame(other: ListItem?) = super.isContentSame(other)
    override fun id(): String = id
}
