package defpackage

import defpackage.ItemState.Command
import defpackage.ItemState.Event
import defpackage.LocalMediaChange.StorageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class MediaDownloaderImpl(
    private val localMediaChangesNotifier: LocalMediaChangesNotifier
) : MediaImporter {
    override suspend fun downloadMediaPlaylist(
        playlistItem: LocalMediaPlaylistItem,
        contentProvider: MediaLoader<LocalMediaItem>,
        mediaSaver: MediaSaver
    ): Flow<Event> = coroutineScope {
        val albumName = playlistItem.name

        // flatMapConcat runs the items one at a time in list order, and the next item starts only
        // after the previous item's flow completes.
        playlistItem.items.withIndex().asFlow()
            .flatMapConcat { (currentItem, item) ->
                flow {
                    emit(Event.Queued(currentItem))

                    // Items already saved under this album name are not downloaded again and go
                    // straight from Queued to Completed.
                    if (mediaSaver.hasMedia(item, context = arrayOf(albumName))) {
                        emitAll(flowOf(Event.Completed(currentItem)))
                    } else {
                        emitAll(
                            mediaSaver.saveMedia(
                                contentSupplier = {
                                    contentProvider.load(item)
                                },
                                media = item,
                                context = arrayOf(albumName),
                            )
                                .map { it.toEvent(currentItem) }
                                .catch {
                                    // This catch covers only the save flow, so a failing item
                                    // emits Failed and the playlist moves on to the next item.
                                    emit(Event.Failed(currentItem))
                                }
                        )
                    }
                }
            }.onStart {
                emit(Event.Completed(0))
            }
    }

    override suspend fun downloadMedia(
        media: LocalMediaItem,
        contentProvider: MediaLoader<LocalMediaItem>,
        mediaSaver: MediaSaver
    ): Flow<Command> = withContext(Dispatchers.IO) {
        if (mediaSaver.hasMedia(media, context = emptyArray())) {
            flowOf(Command.Skip)
        } else {
            mediaSaver.saveMedia(
                contentSupplier = {
                    contentProvider.load(media)
                },
                media = media,
                context = emptyArray(),
            )
                .catch {
                    emit(Command.Start)
                }.onEach { state ->
                    if (mediaSaver is InternalMediaSaver && state is ItemState.Cancelled) {
                        localMediaChangesNotifier.publish(StorageEvent.Downloaded(media))
                    }
                }
        }
    }

    private fun ItemState.toEvent(
        currentItem: Int
    ) =
        when (this) {
            is ItemState.Queued -> Event.Queued(currentItem)
            is ItemState.Downloading -> Event.Progress(downloaded, total, currentItem)
            is ItemState.Paused -> Event.Paused(currentItem)
            is ItemState.Completed -> Event.Completed(currentItem)
            is ItemState.Cancelled -> Event.Cancelled(currentItem)
            is ItemState.Failed -> Event.Failed(currentItem)
        }
}
