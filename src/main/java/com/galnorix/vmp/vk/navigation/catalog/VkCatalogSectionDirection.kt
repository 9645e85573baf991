/*
 * Navigation target for a catalog section screen, pairing a displayed title with which Section to
 * show.
 */
package com.galnorix.vmp.vk.navigation.catalog

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.resources.span.string.text.TextResource

class VkCatalogSectionDirection(
    val title: TextResource,
    val section: Section
) : Direction {

    /**
     * The three fixed kinds of catalog section.
     */
    enum class Section {
        GENERAL,
        EXPLORE,
        UPDATES,
    }
}
