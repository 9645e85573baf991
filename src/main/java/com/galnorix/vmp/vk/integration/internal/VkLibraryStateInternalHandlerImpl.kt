/*
 * Keeps the cached first library page in step with track add, delete, restore and reorder events.
 * Construction starts collecting the notifier's state flow. Each state loads the cached first page
 * for the current session, edits a mutable copy of its item list and saves the copy back under the
 * same key. Positions of deleted entries are remembered so a restore can put them back where they
 * were.
 */
package com.galnorix.vmp.vk.integration.internal

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheModel
import com.galnorix.vmp.feature.vk.database.entity.common.VkPagedResponseEntity
import com.galnorix.vmp.feature.vk.database.entity.library.VkLibraryItemEntity
import com.galnorix.vmp.feature.vk.database.entity.library.VkLibraryPageEntity
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.data.database.dao.VkLibraryPageDaoFacade
import com.galnorix.vmp.vk.integration.data.database.mapper.VkLibraryItemEntityMapper
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier
import com.galnorix.vmp.vk.integration.model.item.library.VkLibraryItem
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import kotlinx.coroutines.launch

internal class VkLibraryStateInternalHandlerImpl(
    private val libraryPageDaoFacade: VkLibraryPageDaoFacade,
    private val libraryStateNotifier: LibraryStateNotifier,
    private val vkAccountManager: VkAccountManager
) : VkLibraryStateInternalHandler {

    // Positions of deleted entries, used to put them back on restore
    private val indexByEntity = linkedMapOf<VkLibraryItemEntity, Int>()
    private val scope = ApplicationScope

    init {
        // Collection starts at construction and runs in the application scope, passing every
        // emitted state to handleState.
        scope.launch(block = {
            libraryStateNotifier.state.collect { state ->
                handleState(state)
            }
        })
    }

    /**
     * Turns the -1 that indexOfFirst returns on no match into null, so callers can bail out with
     * the elvis operator.
     */
    private fun Int.toValidIndex() = if (this < 0) null else this

    /**
     * For example, this returns 2 when the page starts with two non-track items; additions and
     * fallback restores go at this index.
     */
    private fun List<VkLibraryItemEntity>.indexOfFirstTrack(): Int = indexOfFirst { it is VkLibraryItemEntity.Track }

    private fun mapTrackToEntity(remote: VkTrackRemote) = VkLibraryItemEntityMapper.toEntity(VkLibraryItem.Track(remote))

    private fun logError(e: Throwable) = e.printStackTrace()

    /**
     * Runs through coroutineUnit in the application scope, with logError passed to launch, which
     * prints the stack trace of a failure.
     */
    private fun handleState(state: LibraryStateNotifier.State) = coroutineUnit(scope) {
        val cacheKey = libraryPageDaoFacade.getLibraryFirstPage(vkAccountManager.refreshSession())
        // When nothing is cached under the key, the event is dropped.
        val cachedEntity = libraryPageDaoFacade.cacheDao.getById(cacheKey)?.value as VkPagedResponseEntity<*>? ?: return@coroutineUnit

        val libEntity = cachedEntity.content as VkLibraryPageEntity
        val entitiesList = libEntity.items
        // A page with no tracks is left untouched, even for an add.
        val firstTrackIndex = entitiesList.indexOfFirstTrack().toValidIndex() ?: return@coroutineUnit

        val newEntitiesList = entitiesList.toMutableList()
        when (state) {
            is LibraryStateNotifier.State.Add -> {
                val entity = mapTrackToEntity(state.resultTrack)
                // New tracks go before the current first track, at the top of the track section.
                newEntitiesList.add(firstTrackIndex, entity)
            }
            is LibraryStateNotifier.State.Delete -> {
                val index = newEntitiesList.indexOfFirst { it is VkLibraryItemEntity.Track && it.track.id == state.trackFullId.trackId }
                        .toValidIndex() ?: return@coroutineUnit
                val removedEntity = newEntitiesList.removeAt(index)
                // The removed entity is the key, so a restore finds its position only when the
                // freshly mapped entity equals it.
                indexByEntity[removedEntity] = index
            }
            is LibraryStateNotifier.State.Restore -> {
                val entity = mapTrackToEntity(state.track)
                // With no remembered position, the track goes to the top of the track section. The
                // coercion keeps a stale position in bounds: a remembered 7 on a list now of size
                // 5 inserts at 5, the end.
                val index = (indexByEntity.remove(entity) ?: firstTrackIndex).coerceAtMost(newEntitiesList.size)
                newEntitiesList.add(index, entity)
            }
            is LibraryStateNotifier.State.Reorder -> {
                val currentIndex = newEntitiesList.indexOfFirst { it is VkLibraryItemEntity.Track && it.track.id == state.trackIdString }
                        .toValidIndex() ?: return@coroutineUnit
                val track = newEntitiesList.removeAt(currentIndex)
                // The search runs after the removal, so the index fits the shortened list. If the
                // previous track is absent, this gives -1 and the track moves to position 0.
                val previousIndex = newEntitiesList.indexOfFirst { it is VkLibraryItemEntity.Track && it.track.id == state.previousTrackId }
                newEntitiesList.add(previousIndex + 1, track)
            }
        }

        // The edited list replaces the old page under the same key, keeping the cached sectionId
        // and nextId.
        libraryPageDaoFacade.cacheDao.save(
            KeyValueCacheModel(
                id = cacheKey,
                value = VkPagedResponseEntity(
                    content = VkLibraryPageEntity(newEntitiesList),
                    sectionId = cachedEntity.sectionId,
                    nextId = cachedEntity.nextId
                )
            )
        )
    }.launch(::logError)
}
