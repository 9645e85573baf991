package defpackage

/**
 * Maps storage add and remove events onto the flag of a matching PlayerControl.
 */
object LocalTrackStateToUiMapper {

    // Extension function for checking if an ID matches the item's key
    fun LocalMediaItemId.matchesItemOf(item: PlayerControl): Boolean = key == item.key

    // Extension function for checking if a MediaItem matches the item's ID
    fun LocalMediaItem.mediaItemMatches(item: PlayerControl): Boolean = id.matchesItemOf(item)

    // Function to apply a change to the item (based on added or removed status)
    fun applyChange(change: StorageEvent.Change, item: PlayerControl): PlayerControl = when (change) {
        // If the item is added and the media matches, set the flag to true
        is StorageEvent.Change.Added ->
            if (change.item.mediaItemMatches(item)) {
                (item as Flaggable).withFlag(true) as PlayerControl
            } else {
                // An unmatched item is returned as the same instance.
                item
            }
        // If the item is removed and the ID matches, set the flag to false
        is StorageEvent.Change.Removed ->
            if (change.ids.any { it.matchesItemOf(item) }) {
                (item as Flaggable).withFlag(false) as PlayerControl
            } else {
                item
            }
    }

    // Function to apply a single change to some state
    fun <T> applySingleChange(change: StorageEvent.Change, state: T): T =
        applyChanges(listOf(change), state)

    // Function to apply a list of changes to a state, if the state implements PlayerControl and Flaggable
    fun <T> applyChanges(changes: List<StorageEvent.Change>, state: T): T {
        // Both interfaces are required, because applyChange casts to Flaggable to set the flag.
        if (state !is PlayerControl || state !is Flaggable) {
            // If the state is not PlayerControl or Flaggable, return it unchanged
            return state
        }
        // Find the first relevant change that matches the state
        val change = changes.firstOrNull { change ->
            when(change) {
                is StorageEvent.Change.Added -> change.item.mediaItemMatches(state)
                is StorageEvent.Change.Removed -> change.ids.any { it.matchesItemOf(state) }
            }
        } ?: return state
        // Apply the first relevant matching change
        return applyChange(change, state) as? T ?: state
    }

}
