/*
 * Drives a player queue screen: queue lists from observeQueue are copied into queueTracks, mapped
 * per track through DataSourceHolder with the local media ids, and published by updateUiState,
 * which also reapplies the current track. UI actions come in through sendIntent on a buffered
 * channel that handleIntent consumes. One-shot scroll and move events go out on the effects
 * channel. Between DragStarted and DragEnded, incoming queue lists are ignored so the list being
 * reordered is not replaced mid-drag.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

class PlayerQueueViewModel(
    private val playerContentManager: PlayerContentManager,
    private val localMediaProvider: LocalMediaProvider,
    private val commonLocalTrackStateHandler: CommonLocalTrackStateHandler
) : CloseableViewModel(), BackPressHandler {
    /**
     * Set by a shuffle request and carried into the next emitted state as isShuffled, then cleared
     * by updateUiState, so only one state reports the shuffle.
     */
    private var shufflePending: Boolean = false
    /**
     * While true, handleMediaTrackList drops queue updates, and handleItemMoved reorders
     * queueTracks and uiTracks locally instead.
     */
    private var isDragging: Boolean = false
    // Resolved on the first move of a drag and reused until the drag ends
    private var draggedTrack: MediaTrack? = null
    private val pagingFlowHolder: PagingFlowHolder = PagingFlowHolder()
    /**
     * Mapping job for the latest queue list, cancelled when a newer list arrives so an older
     * mapping cannot overwrite a newer one.
     */
    private var queueJob: Job? = null

    private val _uiState = MutableStateFlow(
        PlayerQueueScreenState(
            emptyList(), TextResource.empty()
        )
    )
    val uiState: StateFlow<PlayerQueueScreenState> = _uiState.asStateFlow()

    private val intentChannel = Channel<PlayerQueueIntent>(Channel.BUFFERED)
    private val intentFlow = intentChannel.receiveAsFlow()
    private val effectChannel = Channel<PlayerQueueEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    val queueTracks = mutableListOf<MediaTrack>()

    override val currentTrack
        get() = pagingFlowHolder.currentTrack

    /**
     * The list last published after the current track was applied, reordered in place during
     * drags.
     */
    private var uiTracks = mutableListOf<MediaTrack>()

    init {
        viewModelScope.launch {
            launch {
                playerContentManager.observeQueue()
                    .collectLatest(::handleMediaTrackList)
            }

            launch { syncLocalTrackState() }

            launch { handleCurrentTrackState() }

            launch {
                // collectLatest cancels an unfinished handleIntent when a newer intent arrives,
                // but each handler only launches work and returns.
                intentFlow.collectLatest(::handleIntent)
            }
        }
    }

    suspend fun handleCurrentTrackState() {
        currentTrack.collectLatest {
            updateUiState()
        }
    }

    fun handleIntent(intent: PlayerQueueIntent) {
        when (intent) {
            is PlayerQueueIntent.ScrollToCurrentTrack -> scrollToCurrentTrack()
            is PlayerQueueIntent.Shuffle -> shuffleCurrentTrackList()
            is PlayerQueueIntent.ItemSwiped -> handleItemSwiped(intent.position)
            is PlayerQueueIntent.DragStarted -> startDrag()
            is PlayerQueueIntent.ItemMoved -> handleItemMoved(intent.from, intent.to)
            is PlayerQueueIntent.DragEnded -> endDrag()
        }
    }

    fun endDrag() {
        if (isDragging) {
            draggedTrack = null
            isDragging = false
        }
    }

    fun startDrag() {
        isDragging = true
    }

    /**
     * The track is looked up at from only on the first move and is reused for the rest of the
     * drag. The queue move is awaited before both local lists change. For example, moving from 2
     * to 0 turns [a, b, c] into [c, a, b].
     */
    private fun handleItemMoved(from: Int, to: Int) {
        viewModelScope.launch {
            (draggedTrack ?: playerContentManager.getTrackAt(from))
                .also { draggedTrack = it }
                .also { playerContentManager.moveInQueue(it, to).await() }
            queueTracks.add(to, queueTracks.removeAt(from))
            uiTracks.add(to, uiTracks.removeAt(from))
            effectChannel.send(PlayerQueueEffect.ItemMoved(from, to))
        }
    }

    fun handleItemSwiped(position: Int) {
        viewModelScope.launch {
            val playableTrack = playerContentManager.getTrackAt(position) ?: return@launch
            playerContentManager.removeTrack(playableTrack)
        }
    }

    private suspend fun syncLocalTrackState() {
        // The handler reads the queue currently shown and writes converted tracks back through
        // updateUiState.
        commonLocalTrackStateHandler.sync(
            tracksProvider = { _uiState.value.queue },
            tracksConsumer = { tracks ->
                updateUiState(
                    _uiState.value.copy(queue = toTrackList(tracks))
                )
            }
        )
    }

    fun scrollToCurrentTrack() {
        viewModelScope.launch {
            val currentTrack = playerContentManager.getCurrentTrack() ?: return@launch
            // Scrolls one row above the current track, never below 0. Position 5 gives 4; position
            // 0 gives 0; a track that is not found gives -1, then -2, then 0.
            val index = playerContentManager.getQueue()!!
                .indexOf(currentTrack)
                .dec()
                .coerceAtLeast(0)
            effectChannel.send(PlayerQueueEffect.ScrollTo(index))
        }
    }

    private fun handleMediaTrackList(list: List<MediaTrack>) {
        // Lists that arrive mid-drag are dropped, not deferred.
        if (isDragging) return
        updateUiTrackList(list)
    }

    fun sendIntent(intent: PlayerQueueIntent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    fun shuffleCurrentTrackList() {
        shufflePending = true
        viewModelScope.launch {
            playerContentManager.shuffleQueue()
        }
    }

    fun updateUiState(
        newState: PlayerQueueScreenState = _uiState.value,
    ) {
        // The current track value is applied to the new queue, and the result replaces uiTracks.
        uiTracks = currentTrack.value
            .applyTo(newState.queue)
            .toMutableList()
        val stateWithQueue = newState.copy(queue = uiTracks, isShuffled = shufflePending)
        // Emission is launched, but the flag is cleared right away; the captured stateWithQueue
        // already holds its value.
        viewModelScope.launch {
            _uiState.emit(stateWithQueue)
        }
        shufflePending = false
    }

    private fun updateUiTrackList(tracks: List<MediaTrack>) {
        replaceContents(tracks, queueTracks)
        queueJob?.cancel()
        // An empty queue clears the list and title at once, with no local-media lookup.
        if (tracks.isEmpty()) {
            _uiState.value.copy(queue = emptyList(), title = TextResource.empty())
                .also(::updateUiState)
            return
        }
        queueJob = viewModelScope.launch {
            val localMediaIds = localMediaProvider.getLocalMediaIds(null)
            // Tracks with no DataSourceHolder are skipped; each other track maps to a list, and
            // the lists are flattened.
            val queue = tracks.mapNotNull { track ->
                DataSourceHolder.forTrack(track)
                    ?.mapTracks(listOf(track), localMediaIds)
            }.flatten()
            _uiState.value.copy(queue = queue, title = PlayerQueueInfoMapper.toTitle(tracks))
                .also(::updateUiState)
        }
    }
}
