/*
 * Keeps the player queue screen in step with the player's media list, the current-track state and
 * local-track changes, and turns the user's queue gestures into player calls. Four coroutines
 * started at construction feed updates: each new media list is rebuilt into UI items, while
 * current-track and local-content changes re-run updateUiState on the existing content. User
 * actions arrive as intents through a buffered channel and are handled one by one. One-off UI
 * instructions such as scrolling or moving a row go out through a separate side-effect channel.
 * While a drag is in progress, incoming queue lists are skipped, and moves are applied to the
 * player and to the local lists in the same order.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.queue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.utils.ext.mapTrackStates
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapterCollector
import com.galnorix.vmp.feature.main.player.ui.screen.queue.mapper.PlayerQueueInfoMapper
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.currentTrack
import com.galnorix.vmp.player.api.getMediaList
import com.galnorix.vmp.player.api.getTrackAtPosition
import com.galnorix.vmp.player.api.mediaListFlow
import com.galnorix.vmp.player.api.removeFromQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

internal class PlayerQueueViewModel(
    private val playerContentManager: PlayerContentManager,
    private val localMediaProvider: LocalMediaProvider,
    private val commonLocalTrackStateHandler: CommonLocalTrackStateHandler,
) : ViewModel(), CurrentTrackStateHandler by CurrentTrackStateHandlerImpl() {

    private val uiStateFlow = MutableStateFlow(PlayerQueueScreenState(emptyList(), TextResource.empty()))
    val uiStateFlowReadOnly = uiStateFlow.asStateFlow()

    private val intentChannel = Channel<PlayerQueueIntent>(Channel.BUFFERED)
    private val intents = intentChannel.receiveAsFlow()

    private val sideEffectChannel = Channel<PlayerQueueSideEffect>(Channel.BUFFERED)
    val sideEffects = sideEffectChannel.receiveAsFlow()

    val tracks = mutableListOf<MediaTrack>()
    private var filteredTracks = mutableListOf<BaseListItem>()

    private var shuffling = false
    private var dragging = false
    private var movedTrack: MediaTrack? = null
    /**
     * Holds the coroutine rebuilding UI items for the latest list; it is cancelled whenever a
     * newer list arrives so a slower, stale rebuild cannot overwrite it.
     */
    private var queueJob: Job? = null

    init {
        viewModelScope.launch {
            launch { playerContentManager.mediaListFlow().collectLatest(::handleMediaTrackList) }
            launch { loadTrackList() }
            launch { handleCurrentTrackState() }
            launch { intents.collectLatest(::handleIntent) }
        }
    }

    private suspend fun handleCurrentTrackState() {
        CurrentTrackUseCase.asStateFlow().collectLatest { updateUiState() }
    }

    fun sendIntent(intent: PlayerQueueIntent) {
        viewModelScope.launch { intentChannel.send(intent) }
    }

    private fun handleIntent(intent: PlayerQueueIntent) {
        when (intent) {
            is PlayerQueueIntent.ScrollToCurrentTrack -> scrollToCurrentTrack()
            is PlayerQueueIntent.ShuffleAll -> shuffleAll()
            is PlayerQueueIntent.ItemSwiped -> handleItemSwiped(intent.position)
            is PlayerQueueIntent.ItemStartDragging -> startDragging()
            is PlayerQueueIntent.ItemMoved -> handleItemMoved(intent.oldPosition, intent.newPosition)
            is PlayerQueueIntent.ItemEndDragging -> endDragging()
        }
    }

    private fun updateUiTrackList(newList: List<MediaTrack>) {
        newList.replaceAllWith(tracks)
        queueJob?.cancel()

        if (newList.isEmpty()) {
            updateUiState(
                uiStateFlow.value.copy(
                    content = emptyList(),
                    queueInfoText = TextResource.empty(),
                ),
            )
        } else {
            queueJob = viewModelScope.launch {
                val loadedTracks = localMediaProvider.getLocalMediaIds(null)
                // Each track is refreshed on its own through the provider that claims it, and a
                // track with no provider is dropped. The per-track item lists are then joined in
                // queue order.
                val updatedTracks = newList.mapNotNull { track ->
                    MainPlayerMediaTrackToUiAdapterCollector.findProvider(track)
                        ?.refreshTracks(queue = singletonList(track), localMediaIds = loadedTracks)
                }

                val flattenedTracks = updatedTracks.flatten()
                val queueSummary = PlayerQueueInfoMapper.buildSummary(newList)
                updateUiState(
                    uiStateFlow.value.copy(
                        content = flattenedTracks,
                        queueInfoText = queueSummary,
                    ),
                )
            }
        }
    }

    /**
     * A list arriving during a drag would redraw rows the user is moving. It is dropped rather
     * than deferred, so the screen shows it only once a later list arrives.
     */
    private fun handleMediaTrackList(newList: List<MediaTrack>) {
        // Queue updates are ignored while an item is being dragged
        if (dragging) {
            return
        }
        updateUiTrackList(newList)
    }

    private fun scrollToCurrentTrack() {
        viewModelScope.launch {
            val currentTrack = playerContentManager.currentTrack() ?: return@launch
            val trackList = playerContentManager.getMediaList()!!
            val currentIndex = trackList.indexOf(currentTrack)
            // Targets the row just above the current track so it stays visible with some context.
            // For example, index 5 gives 4, while index 0 (and -1 when the track is absent) are
            // clamped to 0.
            val position = (currentIndex - 1).coerceAtLeast(0)
            sideEffectChannel.send(PlayerQueueSideEffect.ScrollToPosition(position))
        }
    }

    private fun shuffleAll() {
        // The flag is consumed by the next updateUiState call, whatever triggers it, which sets
        // scrollToTop once and then clears it.
        shuffling = true
        playerContentManager.bindQueueUpdates()
    }

    private fun handleItemSwiped(position: Int) {
        viewModelScope.launch {
            val track = playerContentManager.getTrackAtPosition(position) ?: return@launch
            playerContentManager.removeFromQueue(track)
        }
    }

    private fun startDragging() {
        dragging = true
    }

    private fun handleItemMoved(oldPosition: Int, newPosition: Int) {
        viewModelScope.launch {
            // The track is looked up only on the first move of a drag and reused afterwards, since
            // later moves report positions that shift as the row travels.
            val track = movedTrack ?: playerContentManager.getTrackAtPosition(oldPosition)
            movedTrack = track
            playerContentManager.moveTrackTo(track, newPosition).await()
            // The player is updated first, then both local lists get the same remove-then-insert.
            // For example, moving 1 to 3 in [a,b,c,d] gives [a,c,d,b].
            tracks.add(newPosition, tracks.removeAt(oldPosition))
            filteredTracks.add(newPosition, filteredTracks.removeAt(oldPosition))
            sideEffectChannel.send(PlayerQueueSideEffect.MoveItemInList(oldPosition, newPosition))
        }
    }

    /**
     * Clearing the cached track makes the next drag look up its own track instead of reusing this
     * one.
     */
    private fun endDragging() {
        if (dragging) {
            movedTrack = null
            dragging = false
        }
    }

    private fun updateUiState(newState: PlayerQueueScreenState = uiStateFlow.value) {
        // Content is re-marked with the latest current-track state on every update, and the result
        // is kept so drag moves can reorder the same list that was emitted.
        filteredTracks = CurrentTrackUseCase.asStateFlow().value.mapTrackStates(newState.content).toMutableList()
        val markedState = newState.copy(content = filteredTracks, scrollToTop = shuffling)
        viewModelScope.launch { uiStateFlow.emit(markedState) }
        shuffling = false
    }

    /**
     * The handler reads the current UI items through the getter and reports replacements through
     * the callback. Null entries are removed before the state is updated.
     */
    private suspend fun loadTrackList() {
        commonLocalTrackStateHandler.handle(
            uiContent = { uiStateFlow.value.content },
            onContentChanged = { updateUiState(uiStateFlow.value.copy(content = it.filterNotNull())) },
        )
    }
}
