/*
 * Downloads one media item or a whole playlist through a `LocalMediaSaver` and reports progress as
 * a cold `Flow` of saving states. Both paths first ask the saver whether the item is already saved
 * and, if not, pass it a lazy fetch lambda from the content provider. Playlist items are processed
 * one after another, and each item's single-item states are retagged with that item's index. Only
 * a single-item download with an `InternalMediaSaver` notifies `LocalMediaChangesNotifier`.
 */
package com.galnorix.vmp.local.media.downloader

import com.galnorix.core.utils.coroutines.withIoContext
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.downloader.MediaDownloader
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaPlaylistItem
import com.galnorix.vmp.local.media.data.provider.LocalStoreChange
import com.galnorix.vmp.local.media.data.saver.LocalMediaSaver
import com.galnorix.vmp.local.media.data.saver.LocalSavingState
import com.galnorix.vmp.local.media.provider.LocalMediaChangesNotifier
import com.galnorix.vmp.local.media.saver.internal.InternalMediaSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty

internal class MediaDownloaderImpl(
    private val localMediaChangesNotifier: LocalMediaChangesNotifier
) : MediaDownloader {

    override suspend fun downloadMedia(
        media: LocalMediaItem,
        contentProvider: MediaContentProvider<*>,
        mediaSaver: LocalMediaSaver
    ): Flow<LocalSavingState.Single> = withContext(Dispatchers.IO) {
        // `withContext(Dispatchers.IO)` only covers this check and building the flow; the returned
        // flow runs in the collector's context. A true result ends here, and the content is never
        // fetched.
        if (mediaSaver.save(item = media)) return@withContext flowOf(LocalSavingState.Single.AlreadyExist)

        // The fetch is passed as a lambda, so the saver decides when content is pulled. `catch`
        // sits before `onEach`, so an upstream failure becomes a single `Error`, but an exception
        // thrown by `notifyChange` is not caught.
        mediaSaver.saveWithProgress({ contentProvider.fetchContent(media) }, item = media)
            .catch { emit(LocalSavingState.Single.Error) }
            .onEach { downloadState ->
                if (mediaSaver is InternalMediaSaver && downloadState is LocalSavingState.Complete) {
                    localMediaChangesNotifier.notifyChange(LocalStoreChange.ItemChange.ItemAdded(media))
                }
            }
    }

    override suspend fun downloadPlaylist(
        playlistItem: LocalMediaPlaylistItem<*>,
        contentProvider: MediaContentProvider<*>,
        mediaSaver: LocalMediaSaver
    ): Flow<LocalSavingState.Multiple> = withIoContext {
        // The playlist title is used as the folder argument for every item's existence check and
        // save.
        val folder = playlistItem.title

        // `flatMapConcat` waits for each item's flow to finish before starting the next, so the
        // states of items 0, 1, 2 never interleave.
        playlistItem.items.withIndex().asFlow()
            .flatMapConcat { (index, item) ->
                val current = index

                flow {
                    // `Preparing` is emitted before the existence check, so an already-saved item
                    // yields `Preparing(i)` followed by `AlreadyExist(i)`.
                    emit(LocalSavingState.Multiple.Preparing(current))
                    if (mediaSaver.save(item, folder)) {
                        emitAll(flowOf(LocalSavingState.Multiple.AlreadyExist(current)))
                    } else {
                        // This `catch` is scoped to one item. If item 1 of 3 fails, `Error(1)` is
                        // emitted and item 2 still starts.
                        emitAll(
                            mediaSaver.saveWithProgress({ contentProvider.fetchContent(item) }, item, folder)
                                .map { saveState -> saveState.toMultipleState(current) }
                                .catch { emit(LocalSavingState.Multiple.Error(current)) }
                        )
                    }
                }
            }
            .onEmpty {
                // An empty playlist is reported as already saved
                emit(LocalSavingState.Multiple.AlreadyExist(0))
            }
    }

    /**
     * The `when` has no `else`, so adding a new `LocalSavingState` subtype requires a new branch
     * here. `Progress` keeps its own `current` and `total` and adds the item index as
     * `currentItem`.
     */
    private fun LocalSavingState.toMultipleState(currentItem: Int): LocalSavingState.Multiple {
        return when (this) {
            is LocalSavingState.Preparing -> LocalSavingState.Multiple.Preparing(currentItem)
            is LocalSavingState.Progress -> LocalSavingState.Multiple.Progress(
                current = this.current,
                total = this.total,
                currentItem = currentItem
            )
            is LocalSavingState.Saving -> LocalSavingState.Multiple.Saving(currentItem)
            is LocalSavingState.AlreadyExist -> LocalSavingState.Multiple.AlreadyExist(currentItem)
            is LocalSavingState.Complete -> LocalSavingState.Multiple.Complete(currentItem)
            is LocalSavingState.Error -> LocalSavingState.Multiple.Error(currentItem)
        }
    }

}
