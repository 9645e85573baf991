/*
 * Turns a local media entity into a track row by taking the provider the adapter collector holds
 * for that entity and letting it build the ItemTrackUi.
 */
package com.galnorix.vmp.local.media.ui.screen.mapper

import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapterCollector

object LocalMediaItemToUiMapper {
    fun map(track: LocalMediaItem): ItemTrackUi {
        return LocalMediaItemUiAdapterCollector.requireProvider(track)
            .toItemTrackUi(mediaItem = track)
    }
}
