package defpackage

import java.util.Objects

data class PlayerQueueScreenState(
    val content: List<ListItem>,
    val queueInfoText: TextResource,
    val scrollToTop: Boolean = false
) {
    // The content list is compared by identity and scrollToTop takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (other !is PlayerQueueScreenState) return false
        return content === other.content && queueInfoText == other.queueInfoText
    }

    /**
     * Equal states share one list instance, so hashing the list contents still agrees with equals.
     */
    override fun hashCode(): Int = Objects.hash(content, queueInfoText)
}
