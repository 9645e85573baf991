/*
 * Marks each played list item with the playback state of the current track. Only the row whose id
 * equals the track's id shows play or pause, and every other row shows stop.
 */
package com.galnorix.vmp.common.ui.utils.mapper

import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem

object CurrentTrackStateToUiTrackStateMapper {
    fun mapItems(
        currentTrack: CurrentTrack<*>?,
        items: List<BaseListItem>
    ): List<BaseListItem> {
        return items.map { mapItem(currentTrack, it) }
    }

    fun mapItem(currentTrack: CurrentTrack<*>?, item: BaseListItem): BaseListItem {
        // Every item passed in must be a PlayedItem, or the cast throws.
        val itemUi = item as PlayedItem
        val itemTrack = currentTrack?.track
        val itemState = if (currentTrack == null || itemTrack == null || itemUi.id != itemTrack.id) {
            PlayedItem.State.STOP
        } else {
            mapState(currentTrack.state)
        }
        // When the state is unchanged, the same instance is returned, so unaffected rows keep
        // their identity.
        return if (itemUi.state != itemState) itemUi.withState(itemState) as BaseListItem else item
    }

    fun mapState(current: CurrentTrack.State): PlayedItem.State {
        return when (current) {
            CurrentTrack.State.PLAY -> PlayedItem.State.PLAY
            CurrentTrack.State.PAUSE -> PlayedItem.State.PAUSE
        }
    }
}
