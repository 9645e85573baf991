/*
 * Drives the main player screen: it turns user actions into calls on the player, navigation and
 * settings, and publishes the results as state flows plus one-off UI messages. Actions sent
 * through sendIntent go into a buffered channel, and a coroutine started at construction reads
 * them in order and hands each to handleUiIntent. Most handlers are launched in viewModelScope
 * because they need the current track, which is read by a suspending call. Progress events rebuild
 * playerUiState, sleep timer states are mapped into timedAction, and the playback preferences
 * tooltip is sent through uiMessages at most once, guarded by a stored DataStore flag.
 */
package defpackage

import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PlayerMainViewModel(
  private val globalRouter: GlobalRouter,    // глобальная навигация
  private val appDataStore: DataStore<Preferences>, // хранилище настроек
  private val playbackPreferencesManager: PlayerControls, // интерфейс управления режимами плеера
  private val playerContentManager: PlayerContentManager, // интерфейс контроля содержимого плеера
  private val sleepTimerManager: SleepTimerManager,       // таймер сна
  private val vibrationManager: VibrationCallbacks,       // вибрация событий ui
) : ViewModel() {

  companion object {
    /**
     * Persisted flag. Once it is true, the playback preferences tooltip is never offered again,
     * even after the app restarts.
     */
    private val playbackTooltipShownKey = booleanPreferencesKey("key.playback_preferences_tooltip_shown")
  }

  private var job: Job? = null
  /**
   * Holds the running tooltip coroutine so that repeated overflow clicks do not start a second
   * check while one is still pending.
   */
  private var tooltipJob: Job? = null

  private val mutableScreenState = MutableStateFlow(defaultPlayerMainState())
  val screenState: StateFlow<ScreenState> = mutableScreenState.asStateFlow() // экранное состояние

  /**
   * Stays Empty until the first progress event arrives through handleMediaTrackProgress.
   */
  private val mutablePlayerState = MutableStateFlow<PlayerUiState>(PlayerUiState.Empty)
  val playerUiState: StateFlow<PlayerUiState> = mutablePlayerState.asStateFlow() // состояние ui плеера

  /**
   * Starts as the Idle sleep state with background colour 0, until handleSleepTimerState replaces
   * it.
   */
  private val mutableTimedAction =
    MutableStateFlow(BackgroundStyles.fromSleepState(SleepTimerManager.State.Idle, 0))
  val timedAction: StateFlow<TimedAction> = mutableTimedAction.asStateFlow() // действие по таймеру

  /**
   * Because receiveAsFlow is used, each message reaches only one collector and is consumed once,
   * unlike the state flows.
   */
  private val messageChannel = Channel<UiMessage>(Channel.BUFFERED)
  val uiMessages: Flow<UiMessage> = messageChannel.receiveAsFlow()

  private val intentChannel = Channel<PlayerAction>(Channel.BUFFERED)

  /**
   * Only the SetVolume action writes this value.
   */
  private val volumeState = MutableStateFlow(0)

  /**
   * Stays null until loadMediaCollectionInfo emits a track paired with its collection info.
   */
  private val mutableTrackInfo = MutableStateFlow<Pair<MediaTrack, MediaCollectionInfo>?>(null)

  /**
   * DataSourceHolder is an object, so the same controller lookup is shared with the state mapper.
   */
  private val dataSourceHolder = DataSourceHolder
  private val stateMapper = PlayerMainScreenStateMapper(dataSourceHolder)

  /**
   * The collectors and the intent loop must be running before any action is sent. Otherwise queued
   * intents would wait in the buffer.
   */
  init {
    subscribeToData()
  }

  /**
   * Does nothing when no track is current. The icon source of the track's adapter decides what a
   * primary click means.
   */
  private fun handlePrimaryActionClick() {
    viewModelScope.launch {
      val element = obtainCurrentTrackWithUiAdapter() ?: return@launch
      return@launch element.second.mediaIconSource().onPrimaryClick(element.first)
    }
  }

  private fun subscribeToData() {
    viewModelScope.launch {
      launch { observeTrackChanges() }
      viewModelScope.launch { observeUiState() }
      launch { observeTimedActions() }
      launch { observeSleepTimer() }
      // Intents are read one at a time. Since most handlers only launch work, this orders when
      // each action is dispatched, not when its work finishes.
      launch { for (intent in intentChannel) handleUiIntent(intent) }
    }
  }

  fun handleLyricsClick() {
    viewModelScope.launch {
      val element = obtainCurrentTrackWithUiAdapter() ?: return@launch
      // The lyrics toggle is skipped when the adapter reports that this track cannot be toggled.
      if (!element.second.trackHandler().canToggle(element.first)) return@launch
      element.second.trackHandler().toggle(element.first)
    }
  }

  fun handleMediaMenuClick() {
    viewModelScope.launch {
      val element = obtainCurrentTrackWithUiAdapter() ?: return@launch
      return@launch element.second.showMediaMenu(element.first)
    }
  }

  fun handleOpenMediaCollectionClick() {
    viewModelScope.launch {
      val element = obtainCurrentTrackWithUiAdapter() ?: return@launch
      return@launch element.second.openCollection(element.first)
    }
  }

  /**
   * The boolean is inverted before it reaches the factory. For example, (progress, true) builds a
   * state with false as its third argument.
   */
  fun handleMediaTrackProgress(element: Pair<ProgressState, Boolean>) {
    viewModelScope.launch {
      val track = playerContentManager.currentMediaTrack() ?: return@launch
      val state = PlayerUiStateFactory.create(
        track,
        element.first,
        !element.second
      )
      mutablePlayerState.emit(state)
    }
  }

  fun handleOwnerNameClick() {
    viewModelScope.launch {
      val element = obtainCurrentTrackWithUiAdapter() ?: return@launch
      element.second.openOwner(element.first)
    }
  }

  fun handleOverflowClick() {
    return showPlaybackPreferencesTooltipIfNeeded()
  }

  /**
   * Runs updateCollectionInfo in viewModelScope. A failure is handled in onError by printing the
   * stack trace and does not reach the caller.
   */
  fun updateCollectionState(
    currentTrack: MediaTrack,
    isPlaying: Boolean,
    trackList: List<MediaTrack>,
    customCover: MediaLink,
    repeatState: PlayerControls.RepeatState,
    shuffleState: PlayerControls.ShuffleState,
    backgroundColor: Int,
    collectionInfoState: Pair<MediaTrack, MediaCollectionInfo>?
  ) {
    viewModelScope.launchIn {
      updateCollectionInfo(
        collectionInfoState,
        currentTrack,
        trackList,
        customCover,
        isPlaying,
        repeatState,
        shuffleState,
        backgroundColor
      )
    }.onError { printStackTrace() }
  }

  /**
   * The mapping is computed right away. The StateFlow then drops an emission equal to the current
   * value.
   */
  fun handleSleepTimerState(state: SleepTimerManager.State, backgroundColor: Int) {
    val timedAction = BackgroundStyles.fromSleepState(state, backgroundColor)
    viewModelScope.launch {
      mutableTimedAction.emit(timedAction)
    }
  }

  /**
   * Haptic feedback is triggered as soon as a handler is dispatched, before any work it launched
   * has finished. SetVolume, OverflowClick, OpenMediaCollection, SelectTrack and Dismiss give no
   * haptic feedback.
   */
  fun handleUiIntent(intent: PlayerAction) {
    when (intent) {
      is PlayerAction.SetVolume -> {
        viewModelScope.launch { volumeState.emit(intent.value) }
      }

      is PlayerAction.OverflowClick -> handleOverflowClick()
      is PlayerAction.OpenMediaCollection -> handleOpenMediaCollectionClick()
      is PlayerAction.SelectTrack -> playerContentManager.selectTrack(intent.track, true)
      is PlayerAction.PrimaryClick -> {
        handlePrimaryActionClick()
        performHapticIfSupported()
      }

      is PlayerAction.OwnerNameClick -> {
        handleOwnerNameClick()
        performHapticIfSupported()
      }

      is PlayerAction.PreviousClick -> {
        playerContentManager.playPrevious()
        performHapticIfSupported()
      }

      is PlayerAction.NextClick -> {
        playerContentManager.playNext()
        performHapticIfSupported()
      }

      is PlayerAction.PlayPauseClick -> {
        playerContentManager.togglePlayback()
        performHapticIfSupported()
      }

      is PlayerAction.ShuffleClick -> {
        viewModelScope.launch { playbackPreferencesManager.toggleShuffle() }
        performHapticIfSupported()
      }

      is PlayerAction.RepeatClick -> {
        viewModelScope.launch { playbackPreferencesManager.toggleRepeat() }
        performHapticIfSupported()
      }

      is PlayerAction.ArtistClick -> {
        globalRouter.navigate(ArtistScreen)
        performHapticIfSupported()
      }

      is PlayerAction.AlbumClick -> {
        globalRouter.navigate(AlbumScreen)
        performHapticIfSupported()
      }

      is PlayerAction.LyricsClick -> {
        handleLyricsClick()
        performHapticIfSupported()
      }

      is PlayerAction.MediaMenuClick -> {
        handleMediaMenuClick()
        performHapticIfSupported()
      }

      is PlayerAction.Dismiss -> {
        viewModelScope.launch {
          // Only tracks that implement HideableMediaTrack can be hidden. For any other track,
          // Dismiss does nothing.
          val hideable = playerContentManager.currentMediaTrack() as? HideableMediaTrack
          hideable?.hide()
        }
      }
    }
  }

  /**
   * Asks the track's playlist controller for the collection info and publishes it paired with the
   * track it belongs to.
   */
  suspend fun loadMediaCollectionInfo(mediaTrack: MediaTrack) {
    val playlistController = dataSourceHolder.playlistControllerFor(mediaTrack)
    val subtitle = playlistController.subtitleFor(mediaTrack)
    mutableTrackInfo.emit(mediaTrack to subtitle)
  }

  suspend fun obtainCurrentTrackWithUiAdapter(): Pair<MediaTrack, TrackUiAdapter>? {
    val track = playerContentManager.currentMediaTrack() ?: return null
    // The playlist controller for the track serves as its UI adapter. Returns null when nothing is
    // playing.
    return track to dataSourceHolder.playlistControllerFor(track)
  }

  fun sendIntent(intent: PlayerAction) {
    // The send happens in a coroutine, so callers never suspend, even when the buffered channel is
    // full.
    viewModelScope.launch { intentChannel.send(intent) }
  }

  fun showPlaybackPreferencesTooltipIfNeeded() {
    // Returns early while an earlier check or its 500 ms delay is still running.
    if (tooltipJob?.isActive == true) return
    tooltipJob = viewModelScope.launch {
      val tooltipShown = appDataStore.data.first().get(playbackTooltipShownKey)
      // Only the first snapshot of the preferences is read. A missing key counts as not yet shown.
      if (tooltipShown == true) return@launch
      // If the coroutine is cancelled during this delay, the tooltip is neither sent nor marked as
      // shown, so it can appear on a later click.
      delay(500L)
      // The tooltip carries a duration of 6000 ms.
      messageChannel.send(
        UiMessage.Tooltip(
          TextResource.fromRes(StringRes.PlaybackPreferencesTooltip),
          6000L
        )
      )
      // отмечаем, что подсказка уже показана
      appDataStore.edit { preferences -> preferences[playbackTooltipShownKey] = true }
    }
  }

  fun performHapticIfSupported() {
    // Haptic feedback is skipped below API level 31.
    if (Build.VERSION.SDK_INT >= 31) vibrationManager.performHaptic()
  }
}
