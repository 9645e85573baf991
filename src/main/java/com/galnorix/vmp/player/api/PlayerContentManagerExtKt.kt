/*
 * Extension functions that expose a PlayerContentManager's RxJava streams as Flows and suspend
 * calls, and edit its playback list and queue. The current track is read from the StateFlow of
 * PlayerCurrentTrackChangeSource, while the list comes from observeTracks. Each editing function
 * reads the current track and the list, builds new lists, assigns them to queue and pushes the new
 * list into tracks. The Rx wrappers run the suspend versions inside a Completable for
 * non-coroutine callers.
 */
package com.galnorix.vmp.player.api

import com.galnorix.core.utils.collections.nextOf
import com.galnorix.core.utils.collections.removeFirstMatching
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.player.data.model.CurrentTrackChange
import com.galnorix.vmp.common.player.data.model.MediaTrack
import io.reactivex.Completable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirstOrDefault
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.rxCompletable

internal fun PlayerContentManager.currentTrackFlow(): Flow<MediaTrack?> =
    currentTrackState().map { it.track }

internal fun PlayerContentManager.currentTrackState(): StateFlow<CurrentTrackChange> {
    // The receiver is not used: the state comes from PlayerCurrentTrackChangeSource, so every
    // manager sees the same StateFlow.
    return PlayerCurrentTrackChangeSource.getCurrentTrackChangeFlow()
}

internal fun PlayerContentManager.currentTrackProgressFlow() =
    observeProgress().asFlow()

internal fun PlayerContentManager.mediaListFlow(): Flow<List<MediaTrack>> =
    observeTracks().asFlow()

internal fun PlayerContentManager.trackCustomCoverFlow() =
    observeCovers().asFlow()

internal fun PlayerContentManager.isShuffleFlow(): Flow<Boolean?> =
    observeShuffle().asFlow()

internal fun PlayerContentManager.isRepeatOneFlow(): Flow<Boolean> =
    observeRepeatOne().asFlow()

internal suspend fun PlayerContentManager.awaitIsRepeatOne(): Boolean =
    firstRepeatOne().await()

internal suspend fun PlayerContentManager.awaitIsShuffle(): Boolean =
    firstShuffle().await()

/**
 * If the stream completes without emitting, this returns false.
 */
internal suspend fun PlayerContentManager.awaitIsPlayed(): Boolean =
    observePlaying().awaitFirstOrDefault(false)

internal suspend fun PlayerContentManager.getTrackAtPosition(position: Int): MediaTrack? =
    getTrackAt(position).awaitSingle()

/**
 * first() on a StateFlow returns its current value at once.
 */
internal suspend fun PlayerContentManager.currentTrack(): MediaTrack? =
    currentTrackFlow().first()

/**
 * If observeTracks completes without emitting, this yields an empty list.
 */
internal suspend fun PlayerContentManager.getMediaList(): List<MediaTrack> =
    observeTracks().awaitFirstOrDefault(emptyList())

internal suspend fun PlayerContentManager.removeFromQueue(track: MediaTrack) =
    removeFromQueue(singletonList(track))

/**
 * The current track is kept while the other tracks are removed. If the current track is also being
 * removed, playback first moves to the track nextOf returns for it in the pruned list (if any),
 * and only then is it taken out. The queue drops every listed track, the current one included.
 */
internal suspend fun PlayerContentManager.removeFromQueue(trackListToRemove: List<MediaTrack>) {
    val currentTrack = currentTrack()
    val originalTrackList = getMediaList()
    val fixedTrackList = trackListToRemove.filter { it != currentTrack }

    val newTrackList = originalTrackList.toMutableList().apply {
        removeAll(fixedTrackList)
    }
    trackListToRemove.firstOrNull { it == currentTrack }?.let { item ->
        newTrackList.nextOf(item)?.let {
            playTrack(it)
        }
        newTrackList.remove(item)
    }

    val originalQueue = queue.toMutableList()
    originalQueue.removeAll(trackListToRemove)
    queue = originalQueue

    tracks.onNext(newTrackList)
}

internal suspend fun PlayerContentManager.addToQueueEnd(track: MediaTrack) =
    addToQueueEnd(singletonList(track))

internal suspend fun PlayerContentManager.addToQueueEnd(trackList: List<MediaTrack>) {
    // With an empty list, the tracks become the new queue and the one track starts playing.
    // single() throws unless exactly one track is passed.
    if (getMediaList().isEmpty()) {
        updateQueue(trackList, trackList.single())
        return
    }
    // The queue and the media list get the same move-to-end rule, and the current track is looked
    // up again for each.
    queue = addToEnd(queue, trackList)
    tracks.onNext(addToEnd(getMediaList(), trackList))
}

internal fun addToQueueEndRx(
    manager: PlayerContentManager,
    track: MediaTrack,
): Completable = rxCompletable {
    manager.addToQueueEnd(track)
}

private suspend fun PlayerContentManager.addToEnd(
    source: List<MediaTrack>,
    listToAdd: List<MediaTrack>
): List<MediaTrack> {
    // Without a current track, the list is returned unchanged.
    val currentTrack = currentTrack() ?: return source
    return source.toMutableList().apply {
        // Example: source [A,B,C] with current A, adding [B,A], keeps only B. B is removed from
        // its old place, giving [A,C], and then appended, giving [A,C,B].
        val tracksToAdd = listToAdd.filterNot { it.isSameTrack(currentTrack) }
        tracksToAdd.forEach { track ->
            removeFirstMatching { it.isSameTrack(track) } // Remove track from old position
        }
        addAll(tracksToAdd) // Add tracks to the end
    }
}

/**
 * Identity here is by id, while removeFromQueue and addNext's indexOf use equals().
 */
private fun MediaTrack.isSameTrack(other: MediaTrack): Boolean =
    id == other.id

internal suspend fun PlayerContentManager.playNext(track: MediaTrack) =
    playNext(singletonList(track))

internal suspend fun PlayerContentManager.playNext(trackList: List<MediaTrack>) {
    // Same rule as addToQueueEnd.
    if (getMediaList().isEmpty()) {
        updateQueue(trackList, trackList.single())
        return
    }
    queue = addNext(queue, trackList)
    tracks.onNext(addNext(getMediaList(), trackList))
}

internal fun playNextRx(
    manager: PlayerContentManager,
    track: MediaTrack,
): Completable = rxCompletable {
    manager.playNext(track)
}

private suspend fun PlayerContentManager.addNext(
    source: List<MediaTrack>,
    listToAdd: List<MediaTrack>
): List<MediaTrack> {
    val currentTrack = currentTrack() ?: return source
    // insertOffset counts the tracks removed from before the current track, so the final index
    // still points just past it.
    val currentIndex = source.indexOf(currentTrack)
    var insertOffset = 0
    val updated = source.toMutableList()
    val tracksToAdd = mutableListOf<MediaTrack>()

    for (it in listToAdd) {
        val sourceIndex = updated.indexOfFirst { track -> it.isSameTrack(track) }
        // Earlier removals have already moved the current track to the left
        if (sourceIndex in 0 until currentIndex - insertOffset) {
            insertOffset++
        }
        // The current track itself is never moved or re-added.
        if (!currentTrack.isSameTrack(it)) {
            if (sourceIndex >= 0) {
                updated.removeAt(sourceIndex) // Remove from old position
            }
            tracksToAdd.add(it)
        }
    }
    updated.addAll(currentIndex + 1 - insertOffset, tracksToAdd) // Finally, insert the batch after the current track
    return updated
}
