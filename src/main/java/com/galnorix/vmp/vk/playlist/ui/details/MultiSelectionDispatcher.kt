/*
 * Forwards every change of the selected track items to the view model as one collection.
 */
package com.galnorix.vmp.vk.playlist.ui.details

private class MultiSelectionDispatcher(
    private val viewModel: PlaylistDetailsViewModel,
) : Function1<Collection<TrackItemState>, Unit> {
    override fun invoke(p1: Collection<TrackItemState>): Unit = viewModel.handleMultiSelectionChanged(p1)
}
