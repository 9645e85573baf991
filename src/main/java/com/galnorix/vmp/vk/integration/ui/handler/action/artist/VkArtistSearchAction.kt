/*
 * Opens the search screen for an artist's name. It uses the same three-way branching as the
 * artist-open action: no artists means no effect, one artist searches directly, and several go
 * through the choose dialog, whose callback runs the search. searchByName is public, so any caller
 * can start a search from plain text without a list.
 */
package com.galnorix.vmp.vk.integration.ui.handler.action.artist

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.vk.integration.model.artist.VkArtistInfo
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.integration.ui.facade.VkArtistChooseDialogFacade
import com.galnorix.vmp.vk.navigation.search.VkSearchDirection

object VkArtistSearchAction {
    /**
     * Taken from Dependencies the first time the object is touched and never read again.
     */
    private val router: GlobalRouter = Dependencies.router

    fun searchTrackArtists(artistInfoList: List<VkTrack.ArtistInfo>) {
        when (artistInfoList.size) {
            0 -> {}

            1 -> searchByName(artistInfoList.first().name)

            else -> {
                val dialogState = VkArtistChooseDialogFacade
                dialogState.showTrackArtistChoice(artistInfoList) { artist ->
                    searchByName(artist.name)
                }
            }
        }
    }

    fun searchByName(artistName: String) {
        router.navigateTo(VkSearchDirection(artistName))
    }

    fun searchArtists(artistInfoList: List<VkArtistInfo>) {
        when (artistInfoList.size) {
            0 -> {}

            // Only the name is used, so two artists with the same name lead to the same search.
            1 -> searchByName(artistInfoList.first().name)

            else -> {
                val dialogState = VkArtistChooseDialogFacade
                dialogState.showArtistChoice(artistInfoList) { artist ->
                    searchByName(artist.name)
                }
            }
        }
    }
}
