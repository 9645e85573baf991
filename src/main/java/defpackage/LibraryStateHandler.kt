/*
 * Keeps the current user's cached library page in step with library state events. A Main-scope
 * coroutine collects the notifier's state flow and passes each event to handleState. handleState
 * launches a guarded job that loads the cached page, edits a mutable copy of its items and writes
 * that copy back. The positions map persists across events, so a track that was removed earlier
 * can be restored to its old index.
 */
package defpackage

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Updates library's cache when the library state changes
 */
class LibraryStateHandler(
    private val libraryPageDaoFacade: LibraryPageDaoFacade,
    private val libraryStateNotifier: LibraryStateNotifier,
    private val vkAccountManager: VkAccountManager
) : VkLibraryStateInternalHandler {
    private val scope = ScopeProvider.Main
    /**
     * Shared by Removed and Restored events, and keyed by DomainItem. A restore finds the old
     * index only if the newly mapped item equals the one that was removed.
     */
    private val positions = mutableMapOf<DomainItem, Int?>()

    init {
        scope.launch {
            libraryStateNotifier.state.collect { state ->
                handleState(state)
            }
        }
    }

    /**
     * Applies the state change to the cached library page; removed items remember
     * their position in [positions] so a restore puts them back in place
     */
    private fun handleState(state: LibraryStateNotifier.State) {
        // Failures inside the job are printed by onError rather than propagated.
        scope.launchSafe {
            val key = libraryPageDaoFacade.cacheKey(vkAccountManager.userId())
            val cached = libraryPageDaoFacade.entityDao().get(key)
                ?.value
                ?: return@launchSafe

            val items = cached.data.items

            val firstTrackIndex = items.indexOfFirstTrack()
            // If the cached page has no track, it is left untouched for every event type,
            // including Added.
            if (firstTrackIndex < 0) return@launchSafe

            val mutableUiItems = items.toMutableList()
            when (state) {
                is LibraryStateNotifier.State.Added -> {
                    // A new track goes in front of the first existing track, at the top of the
                    // track section.
                    mutableUiItems.add(firstTrackIndex, state.track.toDomainItem())
                }

                is LibraryStateNotifier.State.Removed -> {
                    val itemIndex = mutableUiItems.indexOfFirst {
                        it is DomainItem.Track && it.item.trackKey == state.track.trackKey
                    }

                    if (itemIndex < 0) return@launchSafe

                    val removed = mutableUiItems.removeAt(itemIndex)
                    // For example, removing the track at index 5 stores 5, which a later Restored
                    // event reuses.
                    positions[removed] = itemIndex
                }

                is LibraryStateNotifier.State.Restored -> {
                    val domainItem = state.track.toDomainItem()
                    val removedLastTime = positions.remove(domainItem)
                    // Without a remembered index, the track goes at the first track's slot. The
                    // index is clamped because the list may have shrunk: a stored 9 with 7 items
                    // gives 7.
                    val index = (removedLastTime ?: firstTrackIndex).coerceAtMost(mutableUiItems.size)
                    mutableUiItems.add(index, domainItem)
                }

                is LibraryStateNotifier.State.Moved -> {
                    val index = mutableUiItems.indexOfFirst {
                        it is DomainItem.Track && it.item.trackKey == state.trackKey
                    }
                    if (index < 0) return@launchSafe
                    val item = mutableUiItems.removeAt(index)

                    // A null afterKey moves the track to index 0. Otherwise the track goes right
                    // after afterKey's track, which is searched after the removal, so indices are
                    // already shifted. If afterKey is not found, the track goes back to its old
                    // index.
                    val desiredIndex = when (state.afterKey) {
                        null -> 0
                        else -> mutableUiItems.indexOfFirst {
                            it is DomainItem.Track && it.item.trackKey == state.afterKey
                        }
                            .mapNegativeToNull()
                            ?.let { it + 1 }
                    }

                    mutableUiItems.add(desiredIndex ?: index, item)
                }
            }

            // Overwrites the same key and keeps createdAt and etag from the cache.
            libraryPageDaoFacade.entityDao().put(
                TypedKeyValue(
                    key,
                    Cached(
                        data = LibraryPage(mutableUiItems),
                        createdAt = cached.createdAt,
                        etag = cached.etag
                    )
                )
            )
        }.onError { printStackTrace() }
    }

    private fun List<DomainItem>.indexOfFirstTrack(): Int {
        return indexOfFirst { it is DomainItem.Track }
    }

    private fun RemoteTrack.toDomainItem() = ItemMapper.map(UiItem.RemoteTrack(this))

    private fun Int.mapNegativeToNull(): Int? {
        return if (this < 0) return null else this
    }
}
