/*
 * Opens an artist screen when an artist item is clicked, navigating through the global router with
 * only the artist's id.
 */
package com.galnorix.vmp.vk.integration.ui.handler

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.vk.integration.model.item.VkArtistItem
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.navigation.artist.VkArtistScreenDirection

internal object VkArtistItemClickHandler {

    /**
     * Read once, when the object is first used, not on every click.
     */
    private val router: GlobalRouter = Dependencies.globalRouter

    fun handleClick(artist: VkArtistItem) {
        router.navigateTo(
            VkArtistScreenDirection(
                artistId = artist.id,
            )
        )
    }

}
