/*
 * Extension functions on PlayerContentManager that edit the play queue and control playback. Queue
 * edits read the current track from the queue event state and the current list from the media list
 * source. They build a new list with addNext, addToEnd, removal or shuffling, then assign
 * originalTrackList and push the new list into queueSubject. When the queue is empty, adding
 * tracks starts a new queue through playInQueue instead. Seeking turns a relative offset into an
 * absolute position, clamped to the track length, before calling seekTo.
 */
package defpackage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.await
import java.util.Collections
import kotlin.time.Duration

/**
 * Returns source unchanged when there is no current track. Otherwise each track to add loses its
 * first id match in the list and is inserted, in order, right after the current track. Example:
 * source [A,B,C,D], current C at index 2, add [A,D]. A is at index 0, below 2, so the offset
 * becomes 1 and the list is [B,C,D]. D is at index 2, not below 2-1, so the list is [B,C].
 * Inserting at 2+1-1 gives [B,C,A,D].
 */
suspend fun PlayerContentManager.addNext(
    source: List<MediaTrack>,
    listToAdd: List<MediaTrack>,
): List<MediaTrack> {
    val currentTrack = awaitCurrentTrack() ?: return source
    val currentTrackIndexInSource = source.indexOf(currentTrack)
    var removedTracksOffset = 0
    val filteredSource = source.toMutableList()
    val filteredListToAdd = mutableListOf<MediaTrack>()
    listToAdd.forEach { mediaTrack ->
        val indexToRemove = filteredSource.indexOfFirst { mediaTrack.isSameTrack(it) }
        // The current track moves left by one for every track already removed before it.
        if (indexToRemove >= 0 && indexToRemove < currentTrackIndexInSource - removedTracksOffset) {
            removedTracksOffset++
        }
        // A track matching the current one is neither moved nor added, so the current track keeps
        // its place.
        if (!currentTrack.isSameTrack(mediaTrack)) {
            if (indexToRemove >= 0) {
                filteredSource.removeAt(indexToRemove)
            }
            filteredListToAdd.add(mediaTrack)
        }
    }
    // The current track's original index is shifted left by the number of removals that happened
    // before it.
    filteredSource.addAll(
        index = currentTrackIndexInSource + 1 - removedTracksOffset,
        elements = filteredListToAdd
    )
    return filteredSource
}

/**
 * Returns source unchanged when there is no current track. Each added track other than the current
 * one has every id match removed from source and is appended in order. Example: [A,B,C] with
 * current B, adding [A,B], gives [B,C,A].
 */
suspend fun PlayerContentManager.addToEnd(
    source: List<MediaTrack>,
    listToAdd: List<MediaTrack>,
): List<MediaTrack> {
    val currentTrack = awaitCurrentTrack() ?: return source
    val filteredSource = source.toMutableList()
    val filteredListToAdd =
        listToAdd.asSequence()
            .filter { !it.isSameTrack(currentTrack) }
            .onEach { mediaTrack ->
                filteredSource.removeAll { it.isSameTrack(mediaTrack) }
            }.toList()
    filteredSource.addAll(filteredListToAdd)
    return filteredSource
}

/**
 * Identity is by id only, so two different instances with the same id count as one track.
 */
fun MediaTrack.isSameTrack(other: MediaTrack): Boolean {
    return this.id == other.id
}



suspend fun PlayerContentManager.addToQueueEnd(track: MediaTrack) {
    addToQueueEnd(listOf(track))
}

/**
 * On an empty queue, trackList must not be empty, because first() throws on an empty list.
 */
suspend fun PlayerContentManager.addToQueueEnd(trackList: List<MediaTrack>) {
    val mediaList = awaitMediaList()
    if (mediaList.isEmpty()) {
        playInQueue(
            list = trackList,
            currentTrack = trackList.first()
        )
        return
    }
    // The unshuffled list and the displayed queue are both updated with the same append rule.
    originalTrackList = addToEnd(
        source = originalTrackList,
        listToAdd = trackList
    )
    queueSubject.onNext(addToEnd(awaitMediaList(), trackList))
}

fun PlayerContentManager.queueEventFlow(): StateFlow<QueueEvent> = ChangeStore.queueEvents()

fun PlayerContentManager.trackCoverFlow() = trackCoverSource().let { it.asFlow() }

fun PlayerContentManager.currentTrackFlow(): Flow<MediaTrack?> = queueEventFlow()
    .map { it.currentTrack }

/**
 * Gives the current track from the first emitted queue event, or null when no track is current.
 */
private suspend fun PlayerContentManager.awaitCurrentTrack(): MediaTrack? = currentTrackFlow()
    .firstOrNull()

/**
 * Takes the first emitted media list, and falls back to an empty list if the source emits nothing.
 */
private suspend fun PlayerContentManager.awaitMediaList(): List<MediaTrack> = mediaListSource()
    .let { it.asFlow() }
    .firstOrNull().orEmpty()

fun PlayerContentManager.mediaListFlow() = mediaListSource().let { it.asFlow() }

fun PlayerContentManager.trackProgressFlow() = trackProgressSource().let { it.asFlow() }

fun PlayerContentManager.isPlayingFlow() = isPlayingSource().let { it.asFlow() }
    .toStateFlow(initialValue = false)

suspend fun PlayerContentManager.playNext(track: MediaTrack) {
    playNext(listOf(track))
}

suspend fun PlayerContentManager.playNext(trackList: List<MediaTrack>) {
    val mediaList = awaitMediaList()
    if (mediaList.isEmpty()) {
        playInQueue(
            list = trackList,
            currentTrack = trackList.first()
        )
        return
    }
    originalTrackList = addNext(originalTrackList, trackList)
    queueSubject.onNext(addNext(awaitMediaList(), trackList))
}

/**
 * A one-track queue replays the current track. Otherwise the following track plays, and playback
 * pauses when trackAfter gives null.
 */
suspend fun PlayerContentManager.playNextOrPause() {
    val currentTrack = awaitCurrentTrack() ?: return
    val mediaList = awaitMediaList()
    with(
        if (mediaList.size == 1) currentTrack
        else mediaList.trackAfter(
            currentTrack = currentTrack
        )
    ) {
        if (this != null) {
            playTrack(this)
        } else {
            pause()
        }
    }
}

/**
 * Picking the track that is already playing (same id) stops playback and leaves the queue
 * untouched. Otherwise originalTrackList keeps the given order. With shuffle on, the visible queue
 * is shuffled and currentTrack is placed first.
 */
fun PlayerContentManager.playInQueue(list: List<MediaTrack>, currentTrack: MediaTrack) {
    val lastPlayingTrack = queueEventFlow().value.currentTrack
    val prevControlState = playerControls.controlState.value
    if (currentTrack.id == lastPlayingTrack?.id) {
        stopPlayback()
        return
    }
    originalTrackList = list.toMutableList()
    queueSubject.onNext(
        if (prevControlState.isShuffleOn) {
            list.swapToFront(currentTrack)
                .toList()
        } else {
            list.toList()
        }
    )
    playTrack(currentTrack)
}

suspend fun PlayerContentManager.removeFromQueue(track: MediaTrack) {
    removeFromQueue(listOf(track))
}

// If the current track is removed from the queue, the track after it starts playing.
suspend fun PlayerContentManager.removeFromQueue(trackListToRemove: List<MediaTrack>) {
    val currentTrack = awaitCurrentTrack()
    val oldList = awaitMediaList()
    // The current track is held back here so its successor can be found before it is removed.
    val filteredTrackToRemove = trackListToRemove.filter { it != currentTrack }
    val updatedList = oldList.toMutableList()
        .apply { removeAll(filteredTrackToRemove) }
    // Matching here uses equality, not the id-only isSameTrack.
    trackListToRemove.firstOrNull { it == currentTrack }
        ?.let { currentTrackToRemove ->
            val nextTrack = updatedList.trackAfter(currentTrackToRemove)
            updatedList.remove(currentTrackToRemove)
            nextTrack?.let { playTrack(it) }
        }
    // The unshuffled list drops every requested track, including the current one.
    originalTrackList = originalTrackList.toMutableList().apply {
        removeAll(trackListToRemove)
    }
    queueSubject.onNext(updatedList)
}

suspend fun PlayerContentManager.seekBackward(duration: Duration) {
    seekInternal(durationMs = duration.inWholeMilliseconds * -1)
}

suspend fun PlayerContentManager.seekForward(duration: Duration) {
    seekInternal(durationMs = duration.inWholeMilliseconds)
}

/**
 * Only works on CommonMediaTrack. Its duration is multiplied by 1000, so it is treated as seconds.
 * Example: at 5000 ms, seeking back 10 s clamps to 0. On a 180 s track at 175000 ms, seeking
 * forward 10 s clamps to 180000. The paused state is kept.
 */
private suspend fun PlayerContentManager.seekInternal(
    durationMs: Long,
) {
        val currentTrack = awaitCurrentTrack() as? CommonMediaTrack ?: return
        val progressState = trackProgressFlow().firstOrNull()
            ?: return
        val totalMs: Long = currentTrack.duration * 1000L
        val newProgress = (progressState.first.positionMs + durationMs)
            .coerceAtLeast(0L)
            .coerceAtMost(totalMs)
        seekTo(
            newPosition = newProgress.toInt(),
            paused = progressState.first.isPaused,
            fromUser = true
        )
}

/**
 * Does nothing without a current track. The current track ends up first in the shuffled queue.
 * originalTrackList is replaced only when the control state has updatesOriginalOnShuffle set.
 */
suspend fun PlayerContentManager.shuffleCurrentList() {
    val oldQueue = awaitMediaList()
    val currentTrack = queueEventFlow().value.currentTrack ?: return
    val oldControlState = playerControls.controlState.value
    val updatedQueue = oldQueue.swapToFront(currentTrack)
        .toList()
    if (oldControlState.updatesOriginalOnShuffle) {
        originalTrackList = updatedQueue.toMutableList()
    }
    queueSubject.onNext(updatedQueue)
}

fun PlayerContentManager.controlStateCall() = playerControls.controlState.asObservable()

// Shuffles the tracks and moves [track] to the front.
fun Collection<MediaTrack>.swapToFront(track: MediaTrack): Collection<MediaTrack> {
        // If the track is absent, the result is only a shuffled copy.
        return shuffled().toMutableList().apply {
                if (contains(track)) {
                        Collections.swap(this, 0, indexOf(track))
                }
        }
}

/**
 * Get track at specified [position].
 * */
suspend fun PlayerContentManager.trackAtPosition(position: Int) = trackSourceAt(position).await()
