/*
 * Sends the user to the artist screen for one artist picked from a list. An empty list does
 * nothing, a single entry navigates at once, and longer lists go to VkArtistChooseDialogFacade,
 * whose callback navigates for the artist it hands back. Track-level artist info and VkArtistInfo
 * follow the same path and both end in a VkArtistScreenDirection built from the artist id, sent
 * through one shared router.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action.artist

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.vk.integration.model.artist.VkArtistInfo
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.integration.ui.facade.VkArtistChooseDialogFacade
import com.galnorix.vmp.vk.navigation.artist.VkArtistScreenDirection

object VkArtistOpenAction {
    /**
     * Read once, when the object is first accessed, so the router Dependencies holds at that
     * moment is kept for the object's whole lifetime.
     */
    private val router: GlobalRouter = Dependencies.router

    fun openTrackArtists(artistInfoList: List<VkTrack.ArtistInfo>) {
        when (artistInfoList.size) {
            // An empty list opens neither the dialog nor a screen.
            0 -> {}

            1 -> navigateToTrackArtist(artistInfoList.first())

            else -> {
                // This is the facade object itself, not a new instance, so every call shares its
                // state.
                val dialogState = VkArtistChooseDialogFacade
                dialogState.showTrackArtistChoice(artistInfoList) { artist ->
                    navigateToTrackArtist(artist)
                }
            }
        }
    }

    fun openArtists(artistInfoList: List<VkArtistInfo>) {
        when (artistInfoList.size) {
            0 -> {}

            1 -> navigateToArtist(artistInfoList.first())

            else -> {
                val dialogState = VkArtistChooseDialogFacade
                dialogState.showArtistChoice(artistInfoList) { artist ->
                    navigateToArtist(artist)
                }
            }
        }
    }

    private fun navigateToArtist(artistInfo: VkArtistInfo) {
        router.navigateTo(VkArtistScreenDirection(artistInfo.id))
    }
    private fun navigateToTrackArtist(artistInfo: VkTrack.ArtistInfo) {
        router.navigateTo(VkArtistScreenDirection(artistInfo.id))
    }
}
