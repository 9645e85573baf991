/*
 * Keeps UI entries in step with local media storage. Each storage event from the flow is applied
 * to every current entry, either directly or to each entry inside an entry group, and the rebuilt
 * list is handed back. Cleared events reset each flaggable entry's flag to false. Replaced events
 * become a batch of added-item changes, and single item changes go through
 * LocalTrackStateToUiMapper.
 */
package defpackage

import kotlinx.coroutines.flow.collectLatest

internal class CommonLocalTrackStateHandler(
    private val localMediaStorage: FlowSource<StorageEvent<LocalMediaItem>>
) {
    suspend fun handle(uiContent: () -> List<FlaggableEntry>, onContentChanged: (List<FlaggableEntry>) -> Unit) {
        // uiContent is called anew for every event, so each change is applied to the current list
        // rather than an earlier snapshot.
        localMediaStorage.flow().collectLatest { change ->
            onContentChanged(
                uiContent().map { applyChange(it, change) as FlaggableEntry }
            )
        }
    }

    suspend fun observe(onChange: suspend (StorageEvent<LocalMediaItem>) -> Unit): Unit {
        localMediaStorage.flow().collect { onChange(it) }
    }

    fun applyChange(entry: Any, change: StorageEvent<LocalMediaItem>): Any {
        return when (change) {
            is StorageEvent.Unchanged -> entry
            is StorageEvent.Cleared -> clearItems(entry)
            is StorageEvent.Replaced -> replaceItems(entry, change.items)
            is StorageEvent.ItemChanged -> applyItemChange(entry, change)
        }
    }

    fun replaceItems(entry: Any, localItems: List<LocalMediaItem>): Any {
        // A replacement is expressed as one Added change per stored item, in the order of
        // localItems, and the mapper applies them to the entry.
        return LocalTrackStateToUiMapper.mapItems(localItems.map { StorageEvent.ItemChanged.Added(it) }, entry)
    }

    fun clearItems(entry: Any): Any = when (entry) {
        is EntryGroup -> entry.copy(entries = entry.entries.map { clearEntry(it) })
        else -> clearIfEntry(entry)
    }

    fun applyItemChange(entry: Any, itemChange: StorageEvent.ItemChanged): Any {
        return when (entry) {
            is EntryGroup -> entry.copy(entries = entry.entries.map { mapItemChange(it, itemChange) as Entry })
            else -> mapItemChange(entry, itemChange)
        }
    }

    fun mapItemChange(entry: Any, change: StorageEvent.ItemChanged): Any {
        return LocalTrackStateToUiMapper.mapItemChange(itemChange = change, entry)
    }

    fun clearIfEntry(entry: Any): Any {
        return if (entry is Entry) clearEntry(entry) else entry
    }

    fun clearEntry(entry: Entry): Entry {
        return if (entry is FlaggableEntry) entry.withFlag(false) else entry
    }
}
