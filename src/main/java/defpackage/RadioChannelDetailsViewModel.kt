/*
 * Drives a radio channel details bottom sheet. setParams stores the screen parameters and starts
 * coroutines in viewModelScope that load the channel and watch its favourite status and the
 * current media track. They also watch either the custom channel list or the on-air track and
 * history. Results go out through four StateFlows (content, player, on-air, history visibility)
 * and a buffered channel of dismiss effects. The loaded channel is kept in currentChannel and the
 * history in radioTracks, and sendIntent reads both to route user actions to the click handler,
 * navigator, favourites repository or media controller.
 */
package defpackage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class RadioChannelDetailsViewModel(
    private val channelItemClickHandler: ChannelItemClickHandler,
    private val favouriteChannelsRepository: FavouriteChannelsRepository,
    private val radioRepository: ChannelRepository,
    private val customChannelsRepository: CustomChannelsRepository,
    private val stationPageNavigator: RadioStationPageNavigator,
) : ViewModel() {

    /**
     * Starts as Loading and is set back to Loading on every loadChannelDetails run. It moves to
     * Error when the load block fails or a station fetch fails before any channel was selected.
     */
    private val _contentState = MutableStateFlow<ContentState>(ContentState.Loading)
    val contentState = _contentState.asStateFlow()

    private val _playerState = MutableStateFlow<PlayerState>(PlayerState.Idle)
    val playerState = _playerState.asStateFlow()

    private val _onAirState = MutableStateFlow<OnAirState>(OnAirState.Hidden)
    val onAirState = _onAirState.asStateFlow()

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Hidden)
    val viewState = _viewState.asStateFlow()

    /**
     * Buffered, so sendEffect's coroutine can queue effects without waiting for a collector.
     * receiveAsFlow hands each effect to only one collector.
     */
    private val effectChannel = Channel<DismissAction>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    /**
     * lateinit, so reading it before setParams throws UninitializedPropertyAccessException;
     * sendIntent cases that use it need setParams to have run.
     */
    private lateinit var screenParams: RadioChannelDetailsBottomSheet.Params
    /**
     * Null until selectChannel runs; while it is null, the Navigate, ChannelClick, ChannelPlay and
     * ChannelDetails intents do nothing.
     */
    private var currentChannel: StationItem2? = null
    /**
     * Cleared and refilled on each history emission, and PlayTrack looks tracks up here by id.
     */
    private val radioTracks = mutableListOf<RadioTrack>()
    /**
     * PlayCurrent does nothing while this is null.
     */
    private var currentTrack: RadioTrack? = null

    /**
     * Each call runs loadScreen again, which launches a fresh set of collectors next to any
     * earlier ones.
     */
    fun setParams(params: RadioChannelDetailsBottomSheet.Params) {
        screenParams = params
        loadScreen()
    }

    /**
     * These launch independent coroutines, so the call order here does not fix the order in which
     * their results arrive.
     */
    private fun loadScreen() {
        loadChannelDetails()

        when (isCustomChannel()) {
            true -> handleCustomChannelList()
            false -> {
                handleOnAir()
                handleHistory()
            }
        }

        handleFavouriteState()
        handleCurrentMediaTrack()
    }

    /**
     * Returns PAUSE only when the first emitted track is a MediaItem5 with this screen's channelId
     * and status PLAY. A null or empty result, another item type or any other status gives PLAY.
     */
    private suspend fun getPlayButtonStateIcon(): DrawableResource {
        val currentTrack = CurrentTrackUseCase.currentTrack().firstOrNull()
        val isCurrentPlaying = currentTrack != null &&
                currentTrack.mediaItem is MediaItem5 &&
                currentTrack.mediaItem.id == screenParams.channelId &&
                currentTrack.status == CurrentTrack.Status.PLAY

        return if (isCurrentPlaying) ColorRes.Player.PAUSE.of()
        else ColorRes.Player.PLAY.of()
    }


    // Custom channels are marked with the station id "-1"
    private fun isCustomChannel(): Boolean {
        return screenParams.stationId == "-1"
    }

    /**
     * Publishes a header built only from the params first, then fetches the full channel through
     * the custom or the station path.
     */
    private fun loadChannelDetails() {
        viewModelScope.launchSafely {
            _contentState.emit(ContentState.Loading)

            sendDetailsState(
                PlayerState.Header(
                    screenParams.channelName,
                    pathResult(screenParams.stationName),
                    screenParams.subtitle,
                    screenParams.channelType
                )
            )

            if (isCustomChannel()) loadCustomChannelDetails(screenParams.channelId)
            else loadStationChannel(screenParams.channelId, screenParams.stationId)
        }.onError {
            printStackTrace()
            // The Throwable handed here is logged and then shown as the content error state.
            sendScreenErrorState(this)
        }
    }

    private suspend fun loadCustomChannelDetails(channelId: String) {
        // Reads only the first emission of the custom list, treating null as empty; if no id
        // matches, error() throws an IllegalStateException that names the id.
        val channel = customChannelsRepository.channels().firstOrNull().orEmpty().firstOrNull { it.id == channelId } ?: error("Can't load custom channel with id $channelId")
        selectChannel(channel)
    }

    private suspend fun loadStationChannel(id: String, stationId: String) {
        // Collects until the repository flow completes, so every emitted result passes through
        // sendScreenErrorStateFromResult, not just the first.
        radioRepository.channelDetails(stationId, id)
            .onEach(::sendScreenErrorStateFromResult)
            .collect()
    }

    private fun sendScreenErrorStateFromResult(fetchResult: Result<StationChannelState>) {
        when (fetchResult) {
            is Result.Success -> selectChannel(fetchResult.value.value)
            is Result.Failure -> {
                // A failure before any channel is selected replaces the screen with an error. Once
                // a channel is showing, later failures only show a playback error message and keep
                // the content.
                if (currentChannel == null) {
                    sendScreenErrorState(fetchResult.error)
                } else {
                    mediaController().playback()
                        .showMessage(ColorRes.Status.ERROR.of())
                }
            }
        }
    }

    private fun selectChannel(channelInfo: StationItem2) {
        currentChannel = channelInfo
        // Custom channels get a fixed title instead of a name derived from the channel.
        val stationName = when {
            isCustomChannel() -> StringRes.Radio.CustomChannelTitle.of()
            else -> pathResult(channelInfo.name)
        }

        // Each selection starts a new loader coroutine that receives this view model.
        viewModelScope.launch {
            ChannelDetailsLoader(channelInfo, stationName, this@RadioChannelDetailsViewModel).invoke()
        }
    }

    private fun handleHistory() {
        viewModelScope.launchSafely {
            // Only an explicit false hides the history section; any other value shows it and
            // starts collecting.
            if (screenParams.hasHistory == false) {
                _viewState.emit(ViewState.Hidden)
                return@launchSafely
            }

            _viewState.emit(ViewState.Visible)
            // radioTracks is refilled before each list reaches HistoryCollector, so PlayTrack
            // matches against the list that was delivered most recently.
            radioRepository.historyTracks(screenParams.stationId, screenParams.channelId)
                .onEach { history -> radioTracks.clear(); radioTracks.addAll(history) }
                .collect(HistoryCollector(this@RadioChannelDetailsViewModel))
        }.onError { printStackTrace() }
    }

    private fun handleOnAir() {
        viewModelScope.launchSafely {
            // As with history, only an explicit false hides the on-air section.
            if (screenParams.isOnAir == false) {
                _onAirState.emit(OnAirState.Hidden)
                return@launchSafely
            }
            _onAirState.emit(OnAirState.Visible)
            radioRepository.onAirTrack(screenParams.stationId, screenParams.channelId)
                .collect(OnAirCollector(this@RadioChannelDetailsViewModel))
        }.onError { printStackTrace() }
    }

    /**
     * Reads the favourite flag once and writes the opposite: if the first value is true, remove is
     * called. The icon is then read again after the write, but only a Content player state is
     * updated.
     */
    private fun handleOnLikeClick() {
        viewModelScope.launch {
            val channelId = screenParams.channelId
            val stationId = screenParams.stationId
            when (favouriteChannelsRepository.isFavourite(channelId, stationId).first()) {
                true -> favouriteChannelsRepository.remove(channelId, stationId)
                false -> favouriteChannelsRepository.add(channelId, stationId)
            }

            val currentState = playerState.value

            if (currentState is PlayerState.Content) {
                val favouriteIcon = observeFavourite().first()

               sendDetailsState(currentState.copy(buttonFavouriteIcon = favouriteIcon))
            }
        }
    }

    private fun handleCurrentMediaTrack() {
        viewModelScope.launch {
            CurrentTrackUseCase.currentTrack().collect(CurrentTrackCollector(this@RadioChannelDetailsViewModel))
        }
    }

    private fun handleFavouriteState() {
        viewModelScope.launch {
            // Keeps collecting for the life of viewModelScope, so each new favourite value reaches
            // FavouriteStateCollector.
            observeFavourite().collect(FavouriteStateCollector(this@RadioChannelDetailsViewModel))
        }
    }

    /**
     * Maps true to FAVOURITE and false to NOT_FAVOURITE. If upstream fails, catch logs the error
     * and completes the flow without a value, and first() in handleOnLikeClick then throws
     * NoSuchElementException.
     */
    private fun observeFavourite(): Flow<DrawableResource> {
        return favouriteChannelsRepository.isFavourite(screenParams.channelId, screenParams.stationId)
            .map { isFavourite ->
                if (isFavourite) ColorRes.Player.FAVOURITE.of() else ColorRes.Player.NOT_FAVOURITE.of()
            }
            .catch { it.printStackTrace() }
    }

    private fun handleCustomChannelList() {
        viewModelScope.launch {
            customChannelsRepository.channels().collect(CustomChannelListCollector(this@RadioChannelDetailsViewModel))
        }
    }

    /**
     * Cases that need currentChannel or currentTrack return without acting while those are null.
     */
    fun sendIntent(intent: PlayerEvent) {
        when (intent) {
           is PlayerEvent.Navigate -> {
               val currentChannel = currentChannel ?: return
               stationPageNavigator.navigate(currentChannel.stationId, currentChannel.name)
               // Close is queued only after the navigator has been called.
               sendEffect(DismissAction.Close)
           }
            is PlayerEvent.ChannelClick -> viewModelScope.launch { channelItemClickHandler.onChannelClick(currentChannel ?: return@launch) }
            is PlayerEvent.ChannelPlay -> viewModelScope.launch { channelItemClickHandler.onChannelPlay(currentChannel ?: return@launch) }
            is PlayerEvent.ChannelDetails -> channelItemClickHandler.onChannelDetails(currentChannel ?: return)
            is PlayerEvent.Like -> handleOnLikeClick()
            is PlayerEvent.Open -> mediaController().playback().send(PlaybackEvent.Open(screenParams.channelId))
            is PlayerEvent.PlayCurrent -> playRadioTrack(currentTrack ?: return)
            is PlayerEvent.Noop -> Unit
            is PlayerEvent.PlayTrack -> {
                // An id that is not in the latest history list is ignored.
                val track = radioTracks.firstOrNull { it.id == intent.track.id } ?: return

                playRadioTrack(track)
            }
        }
    }

    /**
     * The metadata is built only from the track's own fields, and duration is passed unchanged as
     * durationMillis.
     */
    private fun playRadioTrack(radioTrack: RadioTrack) {
        val audio = AudioMetadata(
            title = radioTrack.title,
            artist = radioTrack.artist,
            album = radioTrack.album,
            durationMillis = radioTrack.duration
        )
        mediaController().playback().play(audio)
    }

    private fun sendEffect(effect: DismissAction) {
        viewModelScope.launch {
            effectChannel.send(effect)
        }
    }


    /**
     * Emitting from a launched coroutine lets non-suspend callers use this; StateFlow drops a
     * value equal to the current one.
     */
    private fun sendDetailsState(state: PlayerState) {
        viewModelScope.launch {
            _playerState.emit(state)
        }
    }

    /**
     * As with sendDetailsState, an Error equal to the current state is not emitted again.
     */
    private fun sendScreenErrorState(error: Throwable) {
        viewModelScope.launch {
            _contentState.emit(ContentState.Error(error))
        }
    }


}
