/*
 * Opens the full artist list for a catalog section by sending a section direction, with the title,
 * optional subtitle and section id, to the global router.
 */
package com.galnorix.vmp.vk.integration.ui.handler.ui.block

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.navigation.artist.VkArtistListScreenDirection

object VkArtistListShowMoreClickHandler {

    /**
     * The router is read from Dependencies once, when the object is first initialized.
     */
    private val router = Dependencies.globalRouter

    fun open(
        title: TextResource,
        subTitle: TextResource?,
        sectionId: String
    ) {
        router.navigateTo(
            direction = VkArtistListScreenDirection.Section(
                title = title,
                subTitle = subTitle,
                sectionId = sectionId
            )
        )
    }

}
