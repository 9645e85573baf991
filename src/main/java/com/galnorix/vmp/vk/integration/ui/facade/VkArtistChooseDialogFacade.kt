/*
 * Shows a picker dialog of artists and passes the one the user taps to a caller's callback. Each
 * show method turns the artists into SimpleActionItems that carry the artist id and opens the
 * dialog through the shared router. When a result arrives, the matching choose method closes the
 * dialog, looks that id up in the same list and calls onChoose. The two paths differ only in
 * element type: VkArtistInfo or VkTrack.ArtistInfo.
 */
package com.galnorix.vmp.vk.integration.ui.facade

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.navigation.direction.SimpleActionDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.SimpleActionItem
import com.galnorix.vmp.vk.integration.model.artist.VkArtistInfo
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.ui.R
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.common.ui.R as CoreUiR

object VkArtistChooseDialogFacade {
    private val router = Dependencies.router

    fun chooseArtistById(
        onChoose: (VkArtistInfo) -> Unit,
        artistInfoList: List<VkArtistInfo>,
        action: SimpleActionItem,
    ) {
        // The picker is dismissed before onChoose runs, so it is already closed when the
        // callback's own work starts.
        router.dismissDialog()
        // Matches on id only, so with duplicate ids the first entry wins; the id is expected to be
        // in the list because the dialog items were built from it.
        val artist = artistInfoList.firstOrNull { it.id == action.id }
        onChoose.invoke(artist!!)
    }

    fun chooseTrackArtistById(
        onChoose: (VkTrack.ArtistInfo) -> Unit,
        artistInfoList: List<VkTrack.ArtistInfo>,
        action: SimpleActionItem,
    ) {
        router.dismissDialog()
        val artist = artistInfoList.firstOrNull { it.id == action.id }
        onChoose.invoke(artist!!)
    }

    fun showArtistChoice(
        artistInfoList: List<VkArtistInfo>,
        onChoose: (VkArtistInfo) -> Unit,
    ) {
        // The item id is the artist id, which is the key the choose methods match on; the name is
        // shown as literal text, not a resource.
        val simpleItems = artistInfoList.map {
            SimpleActionItem(
                id = it.id,
                icon = DrawableResource.ofResource(R.drawable.ic_artist),
                title = TextResource.ofText(it.name),
            ) }
        val direction = SimpleActionDialogDirection(
            title = TextResource.ofResId(CoreUiR.string.choose_artist),
            actions = simpleItems,
        )
        // The result must be a SimpleActionItem or the cast throws; artistInfoList is captured so
        // the lookup runs on the list the items came from.
        router.navigateWithResult(direction) {
            chooseArtistById(
                onChoose = onChoose,
                artistInfoList = artistInfoList,
                action = it as SimpleActionItem,
            )
        }
    }

    fun showTrackArtistChoice(
        artistInfoList: List<VkTrack.ArtistInfo>,
        onChoose: (VkTrack.ArtistInfo) -> Unit,
    ) {
        val simpleItems = artistInfoList.map {
            SimpleActionItem(
                id = it.id,
                icon = DrawableResource.ofResource(R.drawable.ic_artist),
                title = TextResource.ofText(it.name),
            ) }
        val direction = SimpleActionDialogDirection(
            title = TextResource.ofResId(CoreUiR.string.choose_artist),
            actions = simpleItems,
        )
        router.navigateWithResult(direction) {
            chooseTrackArtistById(
                onChoose = onChoose,
                artistInfoList = artistInfoList,
                action = it as SimpleActionItem,
            )
        }
    }
}
