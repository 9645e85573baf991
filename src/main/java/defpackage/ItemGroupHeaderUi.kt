/*
 * Holds display data for a group header list item, including a follow button and an optional
 * open-music button. Its list id is a fixed string, and sameness checks compare only the follow
 * button.
 */
package defpackage

class ItemGroupHeaderUi(
    val title: TextResource,
    val activity: TextResource,
    val membersCount: TextResource,
    val image: String,
    val backGroundImage: String?,
    val followButton: FollowButton,
    val openMusicButton: OpenMusicButton?
) : ListItem {
    class OpenMusicButton(
        val title: TextResource,
        val subTitle: TextResource
    )

    data class FollowButton(
        val text: TextResource,
        val icon: DrawableResource
    )

    override fun id(): String {
        return "ItemGroupHeaderUi"
    }

    override fun isSameItem(item: ListItem): Boolean {
        item as? ItemGroupHeaderUi ?: return false
        // Title, counts and images are ignored, so two headers with equal follow buttons count as
        // the same item.
        return followButton == item.followButton
    }
}
