/*
 * Drives the player bottom sheet by merging the current-track state, the media track, playback
 * progress, a custom cover and playback preferences into separate state flows for the UI, and by
 * turning UI intents into sheet changes or player commands. All subscriptions start in init inside
 * one coroutine in viewModelScope, so they run until the ViewModel is cleared. The sheet is hidden
 * while there is no current track and collapses when one appears. Track content is built on each
 * media-track change and then patched with the play state and the custom cover, while
 * keep-screen-on is recomputed whenever either the sheet state or the preference changes.
 */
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
import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import androidx.lifecycle.ViewModel
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.player.data.model.PlayerTrackCustomCover
import com.galnorix.vmp.common.player.data.model.TrackCurrentProgress
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.mapper.MediaToPlayerBottomSheetContentMapper
import com.galnorix.vmp.feature.main.player.ui.screen.mapper.MediaProgressToUiMapper
import com.galnorix.vmp.feature.main.player.ui.screen.model.PlayerMediaProgressUi
import com.galnorix.vmp.player.api.PlaybackPreferencesManager
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.awaitIsPlayed
import com.galnorix.vmp.player.api.currentTrackFlow
import com.galnorix.vmp.player.api.currentTrackProgressFlow
import com.galnorix.vmp.player.api.trackCustomCoverFlow
import com.galnorix.vmp.player.api.miniplayer.MiniPlayerStyle
import kotlinx.coroutines.flow.filterNotNull

/**
 * ViewModel нижнего листа плеера.
 */
internal class PlayerBottomSheetViewModel(
    private val currentTrackUseCase: CurrentTrackUseCase,
    private val playbackPreferencesManager: PlaybackPreferencesManager,
    private val playerContentManager: PlayerContentManager,
) : ViewModel() {

	/**
	 * Starts as Hide(false), while a null current track later sets Hide(true), so the two hidden
	 * states carry different flags.
	 */
	private val _screenState = MutableStateFlow<PlayerBottomSheetViewState>(PlayerBottomSheetViewState.Hide(false))
	val screenState: StateFlow<PlayerBottomSheetViewState> = _screenState.asStateFlow()

    // Данные текущего трека для отображения.
    private val _cover = MutableStateFlow<PlayerBottomSheetViewContentState>(PlayerBottomSheetViewContentState.Empty)
    /**
     * Stays Empty until the first media track is mapped, and play-state and custom-cover updates
     * are dropped while it is Empty because they only patch existing Content.
     */
    val cover: StateFlow<PlayerBottomSheetViewContentState> = _cover.asStateFlow()

	/**
	 * Idle until the preference flow delivers its first style, after which every style is wrapped
	 * as Content.
	 */
	private val _buttonsStyleState = MutableStateFlow<PlayerBottomSheetViewButtonsState>(PlayerBottomSheetViewButtonsState.Idle)
    val buttonsStyleState: StateFlow<PlayerBottomSheetViewButtonsState> = _buttonsStyleState.asStateFlow()

	/**
	 * Zeroed at start and again whenever the current track becomes null.
	 */
	private val _progress = MutableStateFlow(PlayerMediaProgressUi(0, 0, 0))
    val progress: StateFlow<PlayerMediaProgressUi> = _progress.asStateFlow()

	// Удержание дисплея включённым при открытом плеере.
	private val _keepScreenOn = MutableStateFlow(false)
	val keepScreenOn: StateFlow<Boolean> = _keepScreenOn.asStateFlow()

	// Очередь интентов экрана, обрабатываются по порядку в handleIntent.
	private val _intentChannel = Channel<PlayerBottomSheetViewIntent>(Channel.BUFFERED)
	/**
	 * receiveAsFlow gives each intent to one collector only once, and BUFFERED lets sendIntent
	 * enqueue without waiting for the handler.
	 */
	private val intentFlow = _intentChannel.receiveAsFlow()

	// ===== ЛОГИКА ПОЛУЧЕНИЯ ДАННЫХ =====

	init {
		subscribeToData()
	}

	private fun subscribeToData() {
		viewModelScope.launch {
			// Подписываемся на текущий трек и его состояние воспроизведения.
			launch {
				// handleCurrentTrackState returns at once and launches its own work, so
				// cancellation by collectLatest does not cut that work short.
				currentTrackUseCase.asStateFlow().collectLatest(::handleCurrentTrackState)
			}
			// Подписываемся на смену медиатрека.
			launch {
				// Null tracks are skipped and an equal consecutive track is ignored, so content is
				// rebuilt only when the media track changes.
				playerContentManager.currentTrackFlow().filterNotNull()
					.distinctUntilChanged()
					.collect(::handleCurrentTrack)
			}
			// Подписываемся на прогресс воспроизведения.
			launch {
				// Each tick is dropped if the use case has no current track yet.
				playerContentManager.currentTrackProgressFlow().collect { progress ->
					handleProgress(progress)
				}
			}
			// Подписываемся на кастомную обложку трека.
			launch {
				playerContentManager.trackCustomCoverFlow().collect { customCover ->
					handleMediaTrackCustomCover(customCover)
				}
			}
			// Обрабатываем интенты экрана.
			launch {
				intentFlow.collectLatest(::handleIntent)
			}
			// Состояние нижнего листа влияет на удержание экрана.
			launch {
				// This collector and the next call the same recompute, which reads the latest
				// value of both sources, so the result does not depend on which one changed first.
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
	 * Public updates are ignored while the sheet is hidden, and only the internal
	 * updateBottomSheetState path, used by track changes and intents, can leave Hide; for example,
	 * a call with Expanded while in Hide(false) leaves Hide(false).
	 */
	fun updateScreenState(state: PlayerBottomSheetViewState) {
        when (_screenState.value) {
            is PlayerBottomSheetViewState.Hide -> {
            }
            else -> _screenState.value = state
        }
	}

	/**
	 * Обрабатываем стиль мини-плеера.
	 */
	private fun handleButtonsStyleState(style: MiniPlayerStyle) {
		viewModelScope.launch {
			_buttonsStyleState.emit(PlayerBottomSheetViewButtonsState.Content(style))
		}
	}

	// Обработка текущего трека и состояния его воспроизведения.
	private fun handleCurrentTrackState(track: CurrentTrack<MediaTrack>?) {
		// A null current track hides the sheet and resets progress to zeros.
		if (track == null) {
            updateBottomSheetState(PlayerBottomSheetViewState.Hide(true))
            updateProgress(PlayerMediaProgressUi(0, 0, 0))
        } else {
            // Only a hidden sheet is collapsed here, so an Expanded or Collapsed sheet keeps its
            // state across track-state updates.
            if (_screenState.value is PlayerBottomSheetViewState.Hide) {
                updateBottomSheetState(PlayerBottomSheetViewState.Collapsed)
            }
			viewModelScope.launch {
				// Only patches existing content, so before the first media track is mapped the
				// play flag comes from handleCurrentTrack instead.
				val data = cover.value as? PlayerBottomSheetViewContentState.Content ?: return@launch
				val value = data.content.copy(
					isPlaying = track.state == CurrentTrack.State.PLAY
				)
				_cover.emit(PlayerBottomSheetViewContentState.Content(value))
            }
        }
	}

	/**
	 * Обработка смены медиатрека: строим данные трека с учётом того,
	 * воспроизводится ли он сейчас.
	 */
	private fun handleCurrentTrack(track: MediaTrack) {
		viewModelScope.launch {
			val mapper = MediaToPlayerBottomSheetContentMapper
			// Suspends until the player reports whether it is playing, so the first Content
			// already carries the play flag of that moment.
			val isPlayed = playerContentManager.awaitIsPlayed()
			_cover.emit(PlayerBottomSheetViewContentState.Content(mapper.mapToContent(track, isPlayed)))
		}
	}

	private fun handleProgress(progress: Pair<TrackCurrentProgress, Boolean>) {
		// Duration is read from the use case's current value rather than from the progress flow,
		// so ticks that arrive while it has no track are skipped.
		val lastTrack = currentTrackUseCase.asStateFlow().value ?: return
		val track = lastTrack.track ?: return
		// Duration is multiplied by 1000 before mapping, so a duration of 215 becomes 215000 and
		// is passed with the raw progress and buffered values.
		updateProgress(MediaProgressToUiMapper.map(
			track.duration * 1000,
			progress.first.progress,
			progress.first.buffered
		))
	}

	/**
	 * Роутинг по типу [PlayerBottomSheetViewIntent].
	 */
	private fun handleIntent(intent: PlayerBottomSheetViewIntent) {
		// InverseState turns only Expanded into Collapsed, and Collapsed or any Hide state becomes
		// Expanded.
		when (intent) {
			is PlayerBottomSheetViewIntent.PlayerControlClick -> handleControl(intent.control)
			is PlayerBottomSheetViewIntent.Expand -> updateBottomSheetState(PlayerBottomSheetViewState.Expanded)
			is PlayerBottomSheetViewIntent.Collapse -> updateBottomSheetState(PlayerBottomSheetViewState.Collapsed)
			is PlayerBottomSheetViewIntent.InverseState -> updateBottomSheetState(
				if (_screenState.value is PlayerBottomSheetViewState.Expanded) PlayerBottomSheetViewState.Collapsed else PlayerBottomSheetViewState.Expanded
			)
		}
	}

	private fun handleControl(control: PlayerBottomSheetViewIntent.PlayerControlClick.Control) {
		when (control) {
			// CLOSE only clears the queue, and the sheet is hidden only if the current-track flow
			// later reports null.
			PlayerBottomSheetViewIntent.PlayerControlClick.Control.CLOSE -> playerContentManager.clearQueue()
			PlayerBottomSheetViewIntent.PlayerControlClick.Control.PLAY_PAUSE -> playerContentManager.togglePlayback()
			PlayerBottomSheetViewIntent.PlayerControlClick.Control.SKIP_NEXT -> playerContentManager.playNext()
			PlayerBottomSheetViewIntent.PlayerControlClick.Control.SKIP_PREV -> playerContentManager.playPrevious()
		}
	}

	private fun handleMediaTrackCustomCover(customCover: PlayerTrackCustomCover) {
		val coverValue: CharSequence? = customCover.coverUrl
		// A null or empty URL is ignored, so it never clears a custom cover that was set earlier.
		if (coverValue == null || coverValue.length == 0) return
		// Content is read before launching, so the copy is built from this snapshot.
		val data = _cover.value as? PlayerBottomSheetViewContentState.Content ?: return
		viewModelScope.launch {
			_cover.emit(PlayerBottomSheetViewContentState.Content(
				data.content.copy(playerMediaDataUi = data.content.playerMediaDataUi.copy(customCover = customCover.coverUrl))
			))
		}
	}

	/**
	 * Отправляем интент в очередь обработки.
	 */
	fun sendIntent(intent: PlayerBottomSheetViewIntent) {
		viewModelScope.launch {
			// Sending from a launched coroutine keeps this call non-suspending for the UI even
			// when the buffer is full.
			_intentChannel.send(intent)
		}
	}

	/**
	 * Обновляем состояние боттом шит-а.
	 */
	private fun updateBottomSheetState(state: PlayerBottomSheetViewState) {
		viewModelScope.launch {
			// Unlike updateScreenState, this path has no Hide guard.
			_screenState.emit(state)
		}
	}

	/**
	 * Экран удерживается включённым, только если это разрешено настройкой
	 * и нижний лист развёрнут.
	 */
	private fun updateKeepScreenOnState() {
		viewModelScope.launch {
			// For example, with the preference true and the sheet Collapsed the result is false,
			// and expanding the sheet re-runs this through the screenState collector and gives
			// true.
			val keep = playbackPreferencesManager.keepScreenOn.value
				&& (screenState.value is PlayerBottomSheetViewState.Expanded)
			_keepScreenOn.emit(keep)
		}
	}

	/**
	 * Обновляем прогресс воспроизведения.
	 */
	private fun updateProgress(progress: PlayerMediaProgressUi) {
		viewModelScope.launch {
			// An equal progress value is conflated by the StateFlow, so collectors are not
			// notified again.
			_progress.emit(progress)
		}
	}
}
