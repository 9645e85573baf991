/*
 * Events describing changes to a local media store. Single and Loaded carry full items, while
 * Multiple and Moved carry only item ids.
 */
package defpackage

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId

sealed interface StorageEvent {

    sealed interface Added : StorageEvent {
        class Single(val item: LocalMediaItem) : Added
        class Multiple(val items: List<LocalMediaItemId>) : Added
    }

    class Moved(val item: LocalMediaItemId, val prevItem: LocalMediaItemId?) : StorageEvent

    data object StorageCleared : StorageEvent

    class Loaded(val items: List<LocalMediaItem>) : StorageEvent
}
