/*
 * Queue screen state whose equality is overridden, so two states holding the same list instance
 * and equal info text count as equal even if scrollToTop differs.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.queue

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import java.util.Objects

internal data class PlayerQueueScreenState(
    val content: List<BaseListItem>,
    val queueInfoText: TextResource,
    val scrollToTop: Boolean = false,
) {
    // Список сравнивается по ссылке, scrollToTop в сравнении не участвует
    override fun equals(other: Any?): Boolean {
        if (other !is PlayerQueueScreenState) return false
        return content === other.content && queueInfoText == other.queueInfoText
    }

    override fun hashCode(): Int {
        // Hashing the list by its contents stays consistent with the reference check in equals,
        // since the same list always yields the same hash.
        return Objects.hash(content, queueInfoText)
    }
}
