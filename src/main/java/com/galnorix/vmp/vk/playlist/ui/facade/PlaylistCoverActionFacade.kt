/*
 * Shows a two-item action dialog for a playlist cover, change or remove, through the global
 * router, and hands the chosen item to the caller's callback before closing the dialog.
 */
package com.galnorix.vmp.vk.playlist.ui.facade

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.navigation.direction.SimpleActionDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.SimpleActionItem
import com.galnorix.vmp.vk.playlist.ui.R

class PlaylistCoverActionFacade(private val router: GlobalRouter) {

    fun showActionDialog(title: TextResource?, onClick: (SimpleActionItem) -> Unit) {
        // The ids "0" and "1" are what onClick receives to tell change from remove.
        val actionList = listOf(
            SimpleActionItem(
                id = "0",
                icon = DrawableResource.ofResource(R.drawable.ic_cover_change),
                title = TextResource.ofResId(R.string.playlist_cover_change)
            ),
            SimpleActionItem(
                id = "1",
                icon = DrawableResource.ofResource(R.drawable.ic_cover_remove),
                title = TextResource.ofResId(R.string.playlist_cover_remove)
            )
        )

        // The result is cast to SimpleActionItem, so the dialog must return one of the items in
        // actionList; onClick runs before dismissDialog.
        router.navigateWithResult(SimpleActionDialogDirection(title, actionList)) { selectedItem ->

            // 1) Вызываем обработчик нажатия.
            onClick(selectedItem as SimpleActionItem)

            // 2) Закрываем диалоговое окно.
            router.dismissDialog()
        }
    }

    companion object
}
