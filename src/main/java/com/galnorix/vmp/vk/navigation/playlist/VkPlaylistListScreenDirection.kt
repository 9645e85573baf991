/*
 * Sealed navigation target for a playlist list screen; Section is its only variant.
 */
package com.galnorix.vmp.vk.navigation.playlist

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface VkPlaylistListScreenDirection : Direction {

    /**
     * Identifies the list by sectionId; subTitle may be null, title is required.
     */
    class Section(
        val title: TextResource,
        val subTitle: TextResource?,
        val sectionId: String,
    ) : VkPlaylistListScreenDirection
}
