/*
 * Pushes the current track, possibly null, into UI list items so their playback state follows it;
 * mapTrackStates applies updateForUiItem to each item in order.
 */
package com.galnorix.vmp.common.ui.utils.ext

import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.items.block.ItemCommonTrackListBlockUi
import com.galnorix.vmp.common.ui.utils.mapper.CurrentTrackStateToUiTrackStateMapper

/**
 * Track list blocks are copied with remapped tracks, dropping any result that is not ItemTrackUi;
 * items of other types pass through unchanged.
 */
fun CurrentTrack<*>?.updateForUiItem(uiItem: BaseListItem) = when (uiItem) {
    is ItemCommonTrackListBlockUi -> uiItem.copy(
        trackList = CurrentTrackStateToUiTrackStateMapper.mapItems(this, uiItem.trackList).filterIsInstance<ItemTrackUi>()
    )

    is PlayedItem -> CurrentTrackStateToUiTrackStateMapper.mapItem(this, uiItem)
    else -> uiItem
}

fun CurrentTrack<*>?.mapTrackStates(content: Collection<BaseListItem>): List<BaseListItem> {
    return content.map { this.updateForUiItem(it) }
}
