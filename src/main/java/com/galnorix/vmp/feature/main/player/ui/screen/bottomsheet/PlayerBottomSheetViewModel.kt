package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrNull
import kotlinx.coroutines.rx2.collect
import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import defpackage.MiniPlayerStyle

/**
 * ViewModel нижнего листа плеера.
 */
class PlayerBottomSheetViewModel(
    private val currentTrackUseCase: CurrentTrackUseCase,
    private val playbackPreferencesManager: PlayerControls,
    private val playerContentManager: PlayerContentManager,
) : CloseableViewModel() {

	private val _screenState = MutableStateFlow<ScreenState>(ScreenState.Loading(false))
	val screenState: StateFlow<ScreenState> = _screenState.asStateFlow()

    // Данные текущего трека для отображения.
    private val _cover = MutableStateFlow<CoverState>(CoverState.Empty)
    val cover: StateFlow<CoverState> = _cover.asStateFlow()

	private val _buttonsStyleState = MutableStateFlow<ButtonsStyleState>(ButtonsStyleState.Default)
    val buttonsStyleState: StateFlow<ButtonsStyleState> = _buttonsStyleState.asStateFlow()

	private val _progress = MutableStateFlow(ProgressSnapshot(0, 0, 0))
    val progress: StateFlow<ProgressSnapshot> = _progress.asStateFlow()

	// Удержание дисплея включённым при открытом плеере.
	private val _keepScreenOn = MutableStateFlow(false)
	val keepScreenOn: StateFlow<Boolean> = _keepScreenOn.asStateFlow()

	// Очередь интентов экрана, обрабатываются по порядку в handleIntent.
	private val _intentChannel = Channel<PlayerBottomSheetViewIntent>(Channel.BUFFERED)
	private val intentFlow = _intentChannel.receiveAsFlow()

	// ===== ЛОГИКА ПОЛУЧЕНИЯ ДАННЫХ =====

	init {
		subscribeToData()
	}

	private fun subscribeToData() {
		viewModelScope.launch {
			// Подписываемся на текущий трек и его состояние воспроизведения.
			launch {
				currentTrackUseCase.currentTrack.collectLatest(::handleCurrentTrackState)
			}
			// Подписываемся на смену медиатрека.
			launch {
				// A repeated identical media track would rebuild the cover and drop any custom
				// cover applied since, so repeats are filtered out.
				playerContentManager.currentMediaTrack()
					.distinctUntilChanged()
					.collect(::handleCurrentTrack)
			}
			// Подписываемся на прогресс воспроизведения.
			launch {
				playerContentManager.currentTrackProgress().collect { progress ->
					handleProgress(progress)
				}
			}
			// Подписываемся на кастомную обложку трека.
			launch {
				playerContentManager.playerTrackCustomCover().collect { customCover ->
					handleMediaTrackCustomCover(customCover)
				}
			}
			// Обрабатываем интенты экрана.
			launch {
				intentFlow.collectLatest(::handleIntent)
			}
			// Состояние нижнего листа влияет на удержание экрана.
			launch {
				screenState.collectLatest { updateKeepScreenOnState() }
			}
			// Настройка удержания экрана.
			launch {
				playbackPreferencesManager.keepScreenOn.collectLatest { updateKeepScreenOnState() }
			}
			// Подписываемся на стиль мини-плеера.
			launch {
				playbackPreferencesManager.miniPlayerStyle.collectLatest(::handleButtonsStyleState)
			}
		}
	}

	/**
	 * While the state is Loading, calls from outside are ignored; only the arrival of a current
	 * track moves the sheet out of Loading.
	 */
	fun updateScreenState(state: ScreenState) {
        when (_screenState.value) {
            is ScreenState.Loading -> {
            }
            else -> _screenState.value = state
        }
	}

	/**
	 * Обрабатываем стиль мини-плеера.
	 */
	private fun handleButtonsStyleState(style: MiniPlayerStyle) {
		viewModelScope.launch {
			_buttonsStyleState.emit(ButtonsStyleState.Custom(style))
		}
	}

	// Обработка текущего трека и состояния его воспроизведения.
	private fun handleCurrentTrackState(track: CurrentTrack?) {
		if (track == null) {
            updateBottomSheetState(ScreenState.Loading(true))
            // With no track, progress is reset to zeros so stale values are not shown.
            updateProgress(ProgressSnapshot(0, 0, 0))
        } else {
            // Switch to Ready only from Loading, so that later playback-state emissions don't
            // collapse an expanded sheet.
            if (_screenState.value is ScreenState.Loading) {
                updateBottomSheetState(ScreenState.Ready)
            }
			viewModelScope.launch {
				// The play flag is applied only once cover data exists; before the first media
				// track it is dropped, and handleCurrentTrack reads the playing state itself.
				val data = cover.value as? CoverState.Data ?: return@launch
				val value = data.value.copy(
					isPlaying = track.playbackState == CurrentTrack.PlaybackState.PLAY
				)
				_cover.emit(CoverState.Data(value))
            }
        }
	}

	/**
	 * Обработка смены медиатрека: строим данные трека с учётом того,
	 * воспроизводится ли он сейчас.
	 */
	private fun handleCurrentTrack(track: MediaTrack) {
		viewModelScope.launch {
			val mapper = TrackInfoMapper
			// A source that completes without a value counts as not playing.
			val isPlayed = playerContentManager.playerIsPlayed().awaitFirstOrNull()
			_cover.emit(CoverState.Data(mapper.map(track, isPlayed ?: false)))
		}
	}

	private fun handleProgress(progress: IdentifiedElement<PlaybackPosition>) {
		// Progress is ignored until the current track has a media track.
		val lastTrack = currentTrackUseCase.currentTrack.value ?: return
		val track = lastTrack.mediaTrack ?: return
		// The track duration is scaled by 1000 before mapping; for example, 215 becomes 215000.
		updateProgress(ProgressSnapshotMapper.map(
			track.duration * 1000,
			progress.second.position,
			progress.second.duration
		))
	}

	/**
	 * Роутинг по типу [PlayerBottomSheetViewIntent].
	 */
	private fun handleIntent(intent: PlayerBottomSheetViewIntent) {
		when (intent) {
			is PlayerBottomSheetViewIntent.Control -> handleControl(intent.control)
			is PlayerBottomSheetViewIntent.Expand -> updateBottomSheetState(ScreenState.Expanded)
			is PlayerBottomSheetViewIntent.Collapse -> updateBottomSheetState(ScreenState.Ready)
			is PlayerBottomSheetViewIntent.Toggle -> updateBottomSheetState(
				if (_screenState.value is ScreenState.Expanded) ScreenState.Ready else ScreenState.Expanded
			)
		}
	}

	private fun handleControl(control: PlayerBottomSheetViewIntent.Control.Action) {
		when (control) {
			PlayerBottomSheetViewIntent.Control.Action.CLOSE -> playerContentManager.close()
			PlayerBottomSheetViewIntent.Control.Action.PLAY_PAUSE -> playerContentManager.playPause()
			PlayerBottomSheetViewIntent.Control.Action.SKIP_NEXT -> playerContentManager.skipNext()
			PlayerBottomSheetViewIntent.Control.Action.SKIP_PREV -> playerContentManager.skipPrev()
		}
	}

	private fun handleMediaTrackCustomCover(customCover: MediaLink) {
		val coverValue: CharSequence? = customCover.cover
		// A null or empty custom cover keeps the current one, and nothing is applied before cover
		// data exists.
		if (coverValue == null || coverValue.length == 0) return
		val data = _cover.value as? CoverState.Data ?: return
		viewModelScope.launch {
			_cover.emit(CoverState.Data(
				data.value.copy(metadata = data.value.metadata.copy(cover = customCover.cover))
			))
		}
	}

	/**
	 * Отправляем интент в очередь обработки.
	 */
	fun sendIntent(intent: PlayerBottomSheetViewIntent) {
		viewModelScope.launch {
			// send can suspend when the buffer is full, so it runs in a coroutine rather than
			// blocking the caller.
			_intentChannel.send(intent)
		}
	}

	/**
	 * Обновляем состояние боттом шит-а.
	 */
	private fun updateBottomSheetState(state: ScreenState) {
		viewModelScope.launch {
			_screenState.emit(state)
		}
	}

	/**
	 * Экран удерживается включённым, только если это разрешено настройкой
	 * и нижний лист развёрнут.
	 */
	private fun updateKeepScreenOnState() {
		viewModelScope.launch {
			// Both current values are read here, so a change in either source recomputes the flag.
			// With the setting on and the sheet in Ready, the result is false.
			val keep = playbackPreferencesManager.keepScreenOn.value
				&& (screenState.value is ScreenState.Expanded)
			_keepScreenOn.emit(keep)
		}
	}

	/**
	 * Обновляем прогресс воспроизведения.
	 */
	private fun updateProgress(progress: ProgressSnapshot) {
		viewModelScope.launch {
			_progress.emit(progress)
		}
	}
}
