/*
 * Adapts the view model's handleMenuActionClick to a plain function value, so a menu callback
 * forwards each clicked action to it.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction

private class MenuActionDispatcher(
    private val viewModel: PlaylistDetailsViewModel,
) : Function1<ContentDialogAction, Unit> {
    override fun invoke(p1: ContentDialogAction): Unit = viewModel.handleMenuActionClick(p1)
}
