/*
 * Drives the main player screen by merging several player, playback-state and sleep-timer flows
 * into three state flows plus a one-shot effect stream. UI events go through `sendIntent` into a
 * channel and are handled one at a time by a collector started in `subscribeToData`. Each new
 * current track cancels the previous track's work. It then loads that track's collection info and
 * keeps following its custom cover. The playback-preferences tooltip is shown at most once,
 * guarded by a boolean stored in the app DataStore.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.player.data.model.PlayerTrackCustomCover
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.common.player.data.model.TrackCurrentProgress
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.feature.main.player.ui.R
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerCollectionInfo
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapter
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapterCollector
import com.galnorix.vmp.feature.main.player.ui.screen.main.mapper.PlayerMainQueueInfoMapper
import com.galnorix.vmp.feature.main.player.ui.screen.main.mapper.PlayerMainScreenStateMapper
import com.galnorix.vmp.feature.main.player.ui.screen.main.mapper.PlayerMainSleepTimerUiStateMapper
import com.galnorix.vmp.feature.main.player.ui.screen.main.mapper.PlayerMainTimelineUiStateMapper
import com.galnorix.vmp.feature.main.player.ui.screen.main.utils.createDefaultState
import com.galnorix.vmp.feature.main.sleep.timer.ui.api.SleepTimerManager
import com.galnorix.vmp.feature.main.sleep.timer.ui.navigation.SleepTimerBottomSheetDirection
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.awaitIsRepeatOne
import com.galnorix.vmp.player.api.awaitIsShuffle
import com.galnorix.vmp.player.api.currentTrack
import com.galnorix.vmp.player.api.currentTrackFlow
import com.galnorix.vmp.player.api.currentTrackProgressFlow
import com.galnorix.vmp.player.api.isRepeatOneFlow
import com.galnorix.vmp.player.api.isShuffleFlow
import com.galnorix.vmp.player.api.mediaListFlow
import com.galnorix.vmp.player.api.trackCustomCoverFlow
import com.galnorix.vmp.player.navigation.direction.PlaybackPreferencesBottomSheetDirection
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PlayerMainViewModel(
    private val globalRouter: GlobalRouter,
    private val appDataStore: DataStore<Preferences>,
    private val playerContentManager: PlayerContentManager,
    private val currentTrackUseCase: CurrentTrackUseCase,
    private val sleepTimerManager: SleepTimerManager,
): ViewModel() {

    companion object {
        /**
         * Records whether the tooltip was already shown; a missing entry is read as false, so a
         * fresh install shows it once.
         */
        private val playbackPreferencesTooltipKey = booleanPreferencesKey("key.playback_preferences_tooltip_shown")
    }

    private val uiAdapterCollector = MainPlayerMediaTrackToUiAdapterCollector
    /**
     * Turns collection info loaded by a track's adapter into its screen-state form, using the same
     * adapter collector as the rest of the class.
     */
    internal val screenStateMapper = PlayerMainScreenStateMapper(playerContentManager, uiAdapterCollector)

    /**
     * Every handler copies this value and changes only its own fields, so fields written by other
     * handlers are kept.
     */
    internal val mutableScreenState = MutableStateFlow<PlayerMainScreenState>(createDefaultState())
    val screenState: StateFlow<PlayerMainScreenState> = mutableScreenState.asStateFlow()

    private val mutableTimelineState = MutableStateFlow<PlayerMainTimelineState>(PlayerMainTimelineState.Inactive)
    val timelineState: StateFlow<PlayerMainTimelineState> = mutableTimelineState.asStateFlow()

    private val mutableSleepTimerState = MutableStateFlow<PlayerMainSleepTimerState>(PlayerMainSleepTimerState.Inactive)
    val sleepTimerState: StateFlow<PlayerMainSleepTimerState> = mutableSleepTimerState.asStateFlow()

    /**
     * Buffered, so effects sent while the UI is not collecting wait in the channel;
     * `receiveAsFlow` hands each effect to a single collector.
     */
    private val effectChannel = Channel<PlayerMainScreenEffect>(Channel.BUFFERED)
    val effects: Flow<PlayerMainScreenEffect> = effectChannel.receiveAsFlow()

    /**
     * Intents are queued here so `handleUiIntent` runs sequentially inside one collector
     * coroutine.
     */
    private val intentChannel = Channel<PlayerMainScreenIntent>(Channel.BUFFERED)

    /**
     * Last track passed to `handleMediaTrack`; used to detect a re-emitted same track and by the
     * radio refresh intent.
     */
    private var currentMediaTrack: MediaTrack? = null
    /**
     * Per-track work; replaced on every new track so the old track's cover collection stops.
     */
    private var trackJob: Job? = null
    private var tooltipJob: Job? = null

    /**
     * Set only after the matching screen state is emitted; read by `handleMediaTrack` to skip
     * reloading for the same track.
     */
    internal var collectionInfo: MainPlayerCollectionInfo? = null

    /**
     * Subscriptions live in `viewModelScope` and so stop when the ViewModel is cleared.
     */
    init {
        subscribeToData()
    }

    /**
     * Returns without suspending the caller; the actual send happens in a new coroutine.
     */
    fun sendIntent(intent: PlayerMainScreenIntent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    /**
     * Branches that must suspend launch their own coroutine, so the intent collector is never
     * blocked waiting on the player.
     */
    private fun handleUiIntent(intent: PlayerMainScreenIntent) {
        when (intent) {
            is PlayerMainScreenIntent.OpenMediaCollectionClick -> handleOpenMediaCollectionClick()
            is PlayerMainScreenIntent.OnPlayerScreenExpanded -> handleOnPlayerScreenExpanded()
            is PlayerMainScreenIntent.RadioChannelClick -> (currentMediaTrack as? RadioMediaTrack)?.refresh()
            is PlayerMainScreenIntent.OnOwnerNameClick -> handleOwnerNameClick()
            is PlayerMainScreenIntent.ProgressChanged -> playerContentManager.updateProgress(intent.progress, true)
            is PlayerMainScreenIntent.PlayPause -> playerContentManager.togglePlayback()
            is PlayerMainScreenIntent.SkipPrev -> playerContentManager.playPrevious()
            is PlayerMainScreenIntent.SkipNext -> playerContentManager.playNext()
            is PlayerMainScreenIntent.RepeatOne -> viewModelScope.launch {
                // Toggles by reading the current repeat-one flag and setting its inverse; the
                // shuffle branch below works the same way.
                playerContentManager.setRepeatOne(!playerContentManager.awaitIsRepeatOne())
            }
            is PlayerMainScreenIntent.Shuffle -> viewModelScope.launch {
                playerContentManager.setShuffle(!playerContentManager.awaitIsShuffle())
            }
            is PlayerMainScreenIntent.PlaybackPreferences -> globalRouter.navigateTo(PlaybackPreferencesBottomSheetDirection)
            is PlayerMainScreenIntent.SleepTimer -> globalRouter.navigateTo(SleepTimerBottomSheetDirection)
            is PlayerMainScreenIntent.Lyrics -> handleLyricsClick()
            is PlayerMainScreenIntent.MediaMenu -> handleMediaMenuClick()
            is PlayerMainScreenIntent.MediaPrimaryAction -> handlePrimaryActionClick()
        }
    }

    /**
     * Called for every non-null emission of the current track flow.
     */
    private fun handleMediaTrack(mediaTrack: MediaTrack) {
        // Uses `MediaTrack` equality, so an equal track re-emitted counts as the same track.
        val isSameTrack = (mediaTrack == currentMediaTrack)
        currentMediaTrack = mediaTrack
        // Cancel before relaunching so only one track's work and cover collection is ever active.
        trackJob?.cancel()
        trackJob = viewModelScope.coroutineUnit {
            // Example: the same track re-emitted after its info was stored gives true; a new
            // track, or the same one before info arrived, gives false.
            handleMediaTrackBody(mediaTrack, hasCollectionInfo = isSameTrack && collectionInfo != null)

            // Only covers for this exact track pass; collecting continues until the flow completes
            // or the next track cancels `trackJob`.
            playerContentManager.trackCustomCoverFlow().filter { it.track == mediaTrack }.collect { cover ->
                handleMediaTrackCustomCover(cover = cover)
            }
        }.onError { printStackTrace() }
    }

    /**
     * Yields null when the player has no current track; otherwise the track paired with its UI
     * adapter from the collector.
     */
    internal suspend fun obtainCurrentTrackWithUiAdapter(): Pair<MediaTrack, MainPlayerMediaTrackToUiAdapter<MediaTrack>>? {
        return playerContentManager.currentTrack()?.let { mediaTrack ->
            val adapter = uiAdapterCollector.requireProvider(item = mediaTrack)

            mediaTrack to adapter
        }
    }

    /**
     * A null result from the adapter clears the collection info shown on screen.
     */
    internal suspend fun loadMediaCollectionInfo(mediaTrack: MediaTrack) {
        val adapter = uiAdapterCollector.requireProvider(item = mediaTrack)
        val loadedInfo = adapter.provideCollectionInfo(mediaTrack = mediaTrack)

        val newState = mutableScreenState.value.copy(
            collectionInfo = loadedInfo?.let(screenStateMapper::toCollectionInfo)
        )
        mutableScreenState.emit(newState)
        // Stored only after the screen state has been updated
        collectionInfo = loadedInfo
    }

    private fun handleMediaTrackCustomCover(cover: PlayerTrackCustomCover) {
        // An empty URL is ignored, so any cover already set stays visible.
        if (cover.coverUrl.isEmpty()) return
        viewModelScope.launch {
            // Read and copy happen inside the launched coroutine, using the state current at that
            // moment.
            val currentState = mutableScreenState.value
            val newState = currentState.copy(
                mediaDataUi = currentState.mediaDataUi.copy(customCover = cover.coverUrl)
            )

            mutableScreenState.emit(newState)
        }
    }

    private fun handleMediaTrackList(mediaTracks: List<MediaTrack>) {
        viewModelScope.launch {
            // Without a current track the new list is dropped and the queue text keeps its old
            // value.
            val currentTrack = playerContentManager.currentTrack() ?: return@launch
            val newState = screenState.value.copy(
                queueInfoText = PlayerMainQueueInfoMapper.createQueueInfo(currentTrack, mediaTracks)
            )
            mutableScreenState.emit(newState)
        }
    }

    private fun handleMediaTrackProgress(progress: Pair<TrackCurrentProgress, Boolean>) {
        viewModelScope.launch {
            val currentTrack = playerContentManager.currentTrack() ?: return@launch
            // The progress flag is inverted for animation: a pair whose second value is true
            // yields a non-animated timeline.
            val timeLineState = PlayerMainTimelineUiStateMapper.toTimelineState(
                currentTrack = currentTrack,
                progress = progress.first,
                animate = !progress.second
            )
            mutableTimelineState.emit(timeLineState)
        }
    }

    private fun handleMediaTrackState(state: CurrentTrack<*>?) {
        // Null or `EMPTY` states are skipped, so `isPlaying` keeps its previous value.
        if (state == null || state == CurrentTrack.EMPTY) return
        // The new state is copied here synchronously but emitted later, from a launched coroutine.
        val newState = mutableScreenState.value.copy(
            isPlaying = (state.state == CurrentTrack.State.PLAY)
        )
        viewModelScope.launch {
            mutableScreenState.emit(newState)
        }
    }

    private fun handleSleepTimerState(sleepTimerState: SleepTimerManager.State) {
        // The mapped UI state replaces the previous sleep-timer state as a whole.
        val state = PlayerMainSleepTimerUiStateMapper.toUiState(sleepTimerState)
        viewModelScope.launch {
            mutableSleepTimerState.emit(state)
        }
    }

    private fun handleOpenMediaCollectionClick() {
        viewModelScope.launch {
            // Returns silently when there is no current track; the collection, owner, primary
            // action and menu handlers follow the same pattern.
            val (currentTrack, adapter) = obtainCurrentTrackWithUiAdapter() ?: return@launch

            adapter.openAlbum(mediaTrack = currentTrack)
        }
    }

    /**
     * Expanding the player is the trigger for the one-time tooltip check.
     */
    private fun handleOnPlayerScreenExpanded() {
        showPlaybackPreferencesTooltipIfNeeded()
    }


    private fun handleOwnerNameClick() {
        viewModelScope.launch {
            val (currentTrack, adapter) = obtainCurrentTrackWithUiAdapter() ?: return@launch

            adapter.openArtist(mediaTrack = currentTrack)
        }
    }

    private fun handlePrimaryActionClick() {
        viewModelScope.launch {
            val (currentTrack, adapter) = obtainCurrentTrackWithUiAdapter() ?: return@launch
            val primaryActionProvider = adapter.primaryActionProvider

            primaryActionProvider.loadPrimaryAction(mediaTrack = currentTrack)
        }
    }

    /**
     * Lyrics open in two steps: `loadLyrics` must return true before `getLyricsAction` is called
     * for the same track.
     */
    private fun handleLyricsClick() {
        viewModelScope.launch {
            val (currentTrack, adapter) = obtainCurrentTrackWithUiAdapter() ?: return@launch
            val lyricActionProvider = adapter.lyricsActionProvider

            val state = lyricActionProvider.loadLyrics(mediaTrack = currentTrack)

            if (!state) return@launch

            adapter.lyricsActionProvider.getLyricsAction(mediaTrack = currentTrack)
        }
    }

    private fun handleMediaMenuClick() {
        viewModelScope.launch {
            val (currentTrack, adapter) = obtainCurrentTrackWithUiAdapter() ?: return@launch

            adapter.handleOpenMenuClick(mediaTrack = currentTrack)
        }
    }

    /**
     * Each source is collected in its own child coroutine, so a slow handler in one does not hold
     * up the others.
     */
    private fun subscribeToData() {
        viewModelScope.launch {
            launch { intentChannel.receiveAsFlow().collect { handleUiIntent(it) } }
            launch { playerContentManager.currentTrackFlow().filterNotNull().collect { handleMediaTrack(it) } }
            launch { playerContentManager.mediaListFlow().collect { handleMediaTrackList(it) } }
            launch { playerContentManager.currentTrackProgressFlow().collect { handleMediaTrackProgress(it) } }
            launch { currentTrackUseCase.asStateFlow().collect { handleMediaTrackState(it) } }
            launch { sleepTimerManager.getState().collect { handleSleepTimerState(it) } }
            launch {
                // `update` applies the copy atomically against the latest state, unlike the
                // read-then-emit handlers above.
                playerContentManager.isRepeatOneFlow().collect { isRepeatOne ->
                    mutableScreenState.update { it.copy(repeatOneState = isRepeatOne.toSimpleActionState()) }
                }
            }
            launch {
                // A null shuffle value is treated as false and shown as inactive.
                playerContentManager.isShuffleFlow().collect { isShuffle ->
                    mutableScreenState.update { it.copy(shuffleState = (isShuffle == true).toSimpleActionState()) }
                }
            }
        }
    }

    /**
     * Also called directly by the UI. A still-running job makes repeat calls no-ops, so the
     * tooltip cannot be queued twice.
     */
    fun showPlaybackPreferencesTooltipIfNeeded() {
        if (tooltipJob?.isActive == true) return
        tooltipJob = viewModelScope.launch {
            val shown = appDataStore.data.first()[playbackPreferencesTooltipKey] ?: false
            if (shown) return@launch

            // Waits 500 ms before sending an effect that asks for the tooltip to stay 6000 ms. If
            // the job is cancelled during this wait, the flag is not written and the tooltip can
            // appear again later.
            delay(500L)
            effectChannel.send(
                element = PlayerMainScreenEffect.ShowPlaybackPreferencesTooltip(
                    text = TextResource.ofResId(R.string.playback_preferences_tooltip),
                    durationMs = 6000L
                )
            )
            // Written only after the effect is sent, marking the tooltip as shown for all later
            // checks.
            appDataStore.edit { preferences ->
                preferences[playbackPreferencesTooltipKey] = true
            }
        }
    }

    /**
     * Maps true to ACTIVE and false to INACTIVE for the repeat-one and shuffle buttons.
     */
    private fun Boolean.toSimpleActionState(): PlayerMainActionState.Simple {
        return when (this) {
            true -> PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.ACTIVE)
            false -> PlayerMainActionState.Simple(PlayerMainActionState.Simple.State.INACTIVE)
        }
    }
}
