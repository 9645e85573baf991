/*
 * Immutable header row for a list, holding text, info fields, cover, flags and an action button
 * type. It joins list diffing through a fixed id and a field-by-field content check.
 */
package defpackage

class HeaderItem2(
    val title: StyledText,
    val subTitle: TextResource?,
    val info: TextResource?,
    val description: String?,
    val trackCountField: InfoField,
    val primaryInfoField: InfoField?,
    val followers: TextResource?,
    val durationField: InfoField,
    val coverUrl: String?,
    val explicit: Boolean,
    val canOpenOwner: Boolean,
    val actionButtonType: ActionButtonType,
) :
    ListItem {
    /**
     * Every HeaderItem2 returns the same class-name id, so a list treats any two headers as the
     * same item and relies on isContentSame to detect changes.
     */
    override fun id(): String {
        return this::class.java.name
    }

    /**
     * Compares every field except explicit and canOpenOwner, so a change to only those two still
     * counts as the same content. InfoField declares no equals, so InfoField fields match only
     * when they are the same instance.
     */
    override fun isContentSame(item: ListItem): Boolean {
        return item is HeaderItem2 &&
                title == item.title &&
                subTitle == item.subTitle &&
                info == item.info &&
                description == item.description &&
                trackCountField == item.trackCountField &&
                primaryInfoField == item.primaryInfoField &&
                followers == item.followers &&
                durationField == item.durationField &&
                coverUrl == item.coverUrl &&
                actionButtonType == item.actionButtonType
    }

    class InfoField(
        val value: TextResource,
        val description: TextResource,
        val tooltipText: TextResource? = null,
    )

    enum class ActionButtonType {
        EDIT,
        LIKE,
        UNLIKE,
        ADD_TO_QUEUE
    }
}
