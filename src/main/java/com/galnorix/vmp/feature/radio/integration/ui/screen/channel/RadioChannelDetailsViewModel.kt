/*
 * Drives a bottom sheet for one radio channel, covering its details header, on-air track, history
 * list and the like and play icons. setParams stores the screen params and starts a set of
 * coroutines tracked in paramsJobs. Custom channels (station id "-1") are read from the local
 * custom-channel repository; any other channel comes from the remote repository plus its on-air
 * and history streams. Detail updates all go through sendDetailsState, and the favourite and
 * current-track collectors only patch an existing Content state. The UI reads four StateFlows and
 * a one-shot effects flow, and sends intents to handleScreenIntent, which relies on the cached
 * channelInfo, onAirTrack and tracks.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.navigation.SimpleMediaScreenDirection
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioEditCustomChannelScreenDirection
import com.galnorix.vmp.feature.radio.integration.ui.navigation.interna.RadioStationPageNavigator
import com.galnorix.vmp.feature.radio.integration.ui.screen.hadler.ChannelItemClickHandler
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioFavouriteChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepository
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelDetails
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import com.galnorix.vmp.feature.radio.intergration.model.RadioTrack
import com.galnorix.vmp.feature.radio.integration.ui.screen.mapper.RadioTrackToUiMapper
import com.galnorix.vmp.common.ui.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class RadioChannelDetailsViewModel(
    private val channelItemClickHandler: ChannelItemClickHandler,
    private val favouriteChannelsRepository: RadioFavouriteChannelsRepository,
    private val radioRepository: RadioRepository,
    private val customChannelsRepository: RadioCustomChannelsRepository,
    private val stationPageNavigator: RadioStationPageNavigator
) : MvvmViewModel() {

    /**
     * Must be set through setParams before any handler or intent reads it; reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var screenParams: RadioChannelDetailsBottomSheet.Params

    private val _screenState =
        MutableStateFlow<RadioChannelScreenState>(RadioChannelScreenState.Content)
    private val _detailsState =
        MutableStateFlow<RadioChannelDetailsState>(RadioChannelDetailsState.Idle)
    private val _onAirState =
        MutableStateFlow<RadioChannelOnAirState>(RadioChannelOnAirState.Empty)
    private val _historyState =
        MutableStateFlow<RadioChannelHistoryState>(RadioChannelHistoryState.Empty)

    /**
     * The buffered channel holds effects until the UI collects them, and receiveAsFlow hands each
     * effect to a single collector, so an effect is consumed once.
     */
    private val effectChannel = Channel<RadioChannelScreenEffect>(Channel.BUFFERED)

    val screenState = _screenState.asStateFlow()
    val detailsState = _detailsState.asStateFlow()
    val onAirState = _onAirState.asStateFlow()
    val historyState = _historyState.asStateFlow()
    val effects = effectChannel.receiveAsFlow()

    /**
     * Last history list received, kept so OnRadioTrackClick can map a UI item id back to the full
     * RadioTrack; it is replaced on every history emission.
     */
    private val tracks = mutableListOf<RadioTrack>()
    /**
     * Stays null until the first channel info arrives. Intents that need it return early while it
     * is null, and handleFetchResult uses null to choose a full-screen error over a message.
     */
    private var channelInfo: RadioChannelInfo? = null
    private var onAirTrack: RadioTrack? = null

    /**
     * Only jobs tied to the current params are tracked here; coroutines launched by
     * sendDetailsState, sendEffect, handleChannelInfo and the like toggle are not, so they are not
     * cancelled on a params change.
     */
    private val paramsJobs = mutableListOf<Job>()

    /**
     * Each call cancels the collectors started by the previous call and launches a new set.
     */
    fun setParams(params: RadioChannelDetailsBottomSheet.Params) {
        screenParams = params
        // Cancelling before initialize stops collectors for the previous channel from writing into
        // the shared state flows after the new channel is set.
        paramsJobs.forEach(Job::cancel)
        paramsJobs.clear()
        initialize()
    }

    private fun initialize() {
        // Runs first so the Loading header is published before the other streams start.
        loadChannelDetails()

        // Custom channels have no on-air or history streams. Their list is observed instead, so
        // edits to the channel rebuild the header.
        if (isCustomChannel()) {
            handleCustomChannelList()
        } else {
            handleOnAir()
            handleHistory()
        }

        handleFavouriteState()
        handleCurrentMediaTrack()
    }

    private fun loadChannelDetails() {
        paramsJobs += viewModelScope.coroutineUnit {
            // Resets any earlier Error so a params change starts from content again.
            _screenState.emit(RadioChannelScreenState.Content)
            // Built from params alone, so the sheet can show title, station, image and colour
            // before any fetch finishes.
            val loading = RadioChannelDetailsState.Loading(
                channelName = screenParams.title,
                stationName = screenParams.stationName.stringToTextResource(),
                channelImage = screenParams.imageUrl,
                stationColor = screenParams.color,
            )

            sendDetailsState(loading)

            if (isCustomChannel()) {
                // If the lookup fails, checkNotNull throws IllegalStateException, which lands in
                // onError and turns into a screen error.
                loadCustomChannelDetails(screenParams.id)
            } else {
                loadRemoteChannelDetails(screenParams.id, screenParams.stationId)
            }
        }.onError {
            // The receiver here is the thrown Throwable, which is also passed on as the screen
            // error.
            printStackTrace()
            sendScreenErrorState(this)
        }
    }

    private suspend fun loadCustomChannelDetails(channelId: String) {
        // Only the first emission is used. An empty flow gives null, and orEmpty turns that into
        // an empty list, so find returns null.
        val channelInfo = customChannelsRepository.observeChannels().firstOrNull().orEmpty()
            .find { it.id == channelId }

        checkNotNull(channelInfo) {
            "Can't load custom channel with id $channelId"
        }

        handleChannelInfo(
            channelInfo = channelInfo,
        )
    }

    private suspend fun loadRemoteChannelDetails(channelId: String, stationId: String) {
        // Collects until the job is cancelled, passing each fetch result (cached or remote) to
        // handleFetchResult.
        radioRepository.observeChannel(stationId = stationId, channelId = channelId)
            .onEach(::handleFetchResult)
            .collect()
    }

    // Custom channels are stored under a placeholder station id
    private fun isCustomChannel() = screenParams.stationId == "-1"

    private fun handleOnLikeClick() {
        viewModelScope.launch {
            val channelId = screenParams.id
            val stationId = screenParams.stationId

            // Reads the current favourite flag once to decide which way to toggle.
            val isAdded = favouriteChannelsRepository.isFavourite(channelId, stationId).first()

            if (isAdded) {
                favouriteChannelsRepository.removeFavourite(channelId, stationId)
            } else {
                favouriteChannelsRepository.addFavourite(channelId, stationId)
            }

            // Only an existing Content gets its icon refreshed; while details are still loading,
            // the toggle is stored but the state is left alone.
            val content = detailsState.value
                .takeIf { it is RadioChannelDetailsState.Content }
                as? RadioChannelDetailsState.Content

            if (content == null) {
                return@launch
            }

            // Re-reads the flag after the change so the icon matches the repository.
            val newState = channelLikeButtonState().first()

            content.copy(likeButtonIcon = newState)
                .let { sendDetailsState(it) }
        }
    }

    private fun handleHistory() {
        paramsJobs += viewModelScope.coroutineUnit {
            // When the flag is false, the section goes straight to Empty and the repository is
            // never queried.
            if (screenParams.hasHistory == false) {
                _historyState.emit(RadioChannelHistoryState.Empty)
                return@coroutineUnit
            }

            _historyState.emit(RadioChannelHistoryState.Loading)

            radioRepository.observeChannelHistory(screenParams.stationId, screenParams.id)
                .collect { history ->
                    tracks.clear()
                    tracks.addAll(history)

                    // An empty history shows Empty rather than an empty Content list.
                    _historyState.emit(
                        if (tracks.isEmpty()) RadioChannelHistoryState.Empty
                        else RadioChannelHistoryState.Content(tracks.map(RadioTrackToUiMapper::toUi))
                    )
                }
        }.onError {
            // A history failure only hides this section; the rest of the screen keeps its state.
            printStackTrace()
            _historyState.value = RadioChannelHistoryState.Empty
        }
    }

    private fun handleOnAir() {
        paramsJobs += viewModelScope.coroutineUnit {
            if (screenParams.hasOnAir == false) {
                _onAirState.emit(RadioChannelOnAirState.Empty)
                return@coroutineUnit
            }

            _onAirState.emit(RadioChannelOnAirState.Loading)

            radioRepository.observeChannelOnAir(screenParams.stationId, screenParams.id)
                .collect { track ->
                    onAirTrack = track
                    _onAirState.emit(
                        track?.let { RadioChannelOnAirState.Content(RadioTrackToUiMapper.toUi(it)) }
                            ?: RadioChannelOnAirState.Empty
                    )
                }
        }.onError {
            // An on-air failure only hides this section; the rest of the screen keeps its state.
            printStackTrace()
            _onAirState.value = RadioChannelOnAirState.Empty
        }
    }

    private fun handleCustomChannelList() {
        // Each emission that still contains this channel rebuilds Content. If the channel is
        // missing, the emission is skipped and the last Content stays on screen.
        paramsJobs += viewModelScope.launch {
            customChannelsRepository.observeChannels()
                .collect { channels ->
                    val channelInfo =
                        channels.firstOrNull { it.id == screenParams.id } ?: return@collect

                    handleChannelInfo(channelInfo)
                }
        }
    }

    private fun handleFavouriteState() {
        paramsJobs += viewModelScope.launch {
            channelLikeButtonState().collect { state ->
                val content = detailsState.value as? RadioChannelDetailsState.Content
                    ?: return@collect

                sendDetailsState(content.copy(likeButtonIcon = state))
            }
        }
    }

    private fun handleCurrentMediaTrack() {
        paramsJobs += viewModelScope.launch {
            // Every change of the current track is checked against this channel's media id.
            CurrentTrackUseCase.asStateFlow()
                .collect {
                    // Track changes before Content exists are ignored; only an existing Content
                    // gets its play icon refreshed.
                    val content = detailsState.value as? RadioChannelDetailsState.Content
                        ?: return@collect
                    sendDetailsState(content.copy(playButtonIcon = getPlayButtonStateIcon()))
                }
        }
    }

    private fun handleChannelInfo(channelInfo: RadioChannelInfo) {
        // Stored synchronously, before the launch below, so intents can use the info even before
        // Content is emitted.
        this.channelInfo = channelInfo

        // Custom channels show a fixed string resource in place of the stored station name.
        val userStationName = if (isCustomChannel()) {
            TextResource.ofResId(com.galnorix.vmp.feature.radio.integration.ui.R.string.radio_custom_station)
        } else {
            channelInfo.stationName.stringToTextResource()
        }

        viewModelScope.launch {
            // If the favourite flow fails, catch completes it without a value, and the plain like
            // icon is used instead.
            val channelLikeState = channelLikeButtonState().firstOrNull()
                ?: DrawableResource.fromRes(R.drawable.ic_like)
            // A colour of 0 counts as absent: a channel colour of 0 with a params colour of X
            // gives X.
            val stationColor = channelInfo.color.takeIf { it != 0 }
                ?: screenParams.color

            RadioChannelDetailsState.Content(
                channelName = channelInfo.title,
                channelImage = channelInfo.image,
                stationName = userStationName,
                stationColor = stationColor,
                description = channelInfo.description,
                showEditButton = isCustomChannel(),
                playButtonIcon = getPlayButtonStateIcon(),
                likeButtonIcon = channelLikeState,
            ).let {
                sendDetailsState(it)
            }
        }
    }

    /**
     * Maps the favourite flag to a filled or outline icon. On error, catch logs the exception and
     * ends the flow without emitting, so collectors simply stop.
     */
    private fun channelLikeButtonState(): Flow<DrawableResource> {
        return favouriteChannelsRepository.isFavourite(
            channelId = screenParams.id,
            stationId = screenParams.stationId,
        ).map { isFavourite ->
            DrawableResource.fromRes(
                if (isFavourite) R.drawable.ic_like_filled else R.drawable.ic_like
            )
        }.catch { throwable -> throwable.printStackTrace() }
    }

    private fun sendEffect(effect: RadioChannelScreenEffect) {
        // Launching keeps callers non-suspending; the effect waits in the buffered channel until
        // the UI reads it.
        viewModelScope.launch {
            effectChannel.send(effect)
        }
    }

    private fun sendDetailsState(state: RadioChannelDetailsState) {
        viewModelScope.launch {
            _detailsState.emit(state)
        }
    }

    private suspend fun getPlayButtonStateIcon(): DrawableResource {
        // A snapshot of the current value, not a subscription.
        val currentTrack = CurrentTrackUseCase.asStateFlow().value

        // Pause is shown only when the current track is a radio track whose media id is this
        // channel's key ("stationId_channelId") and it is playing. Any other track, or none, shows
        // play.
        val isEqualMedia = currentTrack != null &&
            currentTrack.track is RadioMediaTrack &&
            currentTrack.track.id == "${screenParams.stationId}_${screenParams.id}"

        // Example: with stationId "12" and id "rock", a RadioMediaTrack with id "12_rock" in PLAY
        // state shows pause; the same track paused, or any other track, shows play.
        return if (isEqualMedia && currentTrack?.state == CurrentTrack.State.PLAY) {
            DrawableResource.fromRes(R.drawable.ic_pause)
        } else {
            DrawableResource.fromRes(R.drawable.ic_play)
        }
    }

    /**
     * Also called from loadChannelDetails' onError and from handleFetchResult. It replaces the
     * whole screen state with Error.
     */
    fun sendScreenErrorState(throwable: Throwable) {
        viewModelScope.launch {
            RadioChannelScreenState.Error(throwable)
                .let { _screenState.emit(it) }
        }
    }

    /**
     * A RemoteError with nothing shown yet becomes a screen error. If channel info is already
     * displayed, perhaps from cache, only a message is shown and the content stays. Success
     * rebuilds Content from the fetched info.
     */
    fun handleFetchResult(result: CacheFirstFetchResult<RadioChannelDetails>) {
        when (result) {
            is CacheFirstFetchResult.RemoteError -> {
                if (channelInfo == null) {
                    sendScreenErrorState(result.error)
                } else {
                    TextResource.ofResId(R.string.error_loading_data)
                        .let { routingProvider.router.showMessage(it) }
                }
            }

            is CacheFirstFetchResult.Success -> {
                handleChannelInfo(result.result.channelInfo)
            }
        }
    }

    fun handleScreenIntent(intent: RadioChannelScreenIntent) {
        when (intent) {
            is RadioChannelScreenIntent.OnStationNameClick -> {
                // Ignored until channel info has loaded. After navigating to the station page, the
                // sheet is dismissed through a one-shot effect.
                val info = channelInfo ?: return

                stationPageNavigator.navigateToStation(
                    stationId = info.stationId,
                    stationName = info.stationName
                )

                sendEffect(RadioChannelScreenEffect.Dismiss)
            }

            is RadioChannelScreenIntent.OnPlayNextClick -> viewModelScope.launch {
                // Does nothing while channelInfo is null.
                channelInfo?.let { channelItemClickHandler.playChannel(it) }
            }

            is RadioChannelScreenIntent.OnAddToQueueEndClick -> viewModelScope.launch {
                channelInfo?.let { channelItemClickHandler.enqueueChannel(it) }
            }

            is RadioChannelScreenIntent.OnPlayClick -> {
                // Ignored until channel info has loaded.
                val info = channelInfo ?: return
                channelItemClickHandler.playChannels(info)
            }

            is RadioChannelScreenIntent.OnLikeClick -> handleOnLikeClick()
            is RadioChannelScreenIntent.OnShareClick -> Unit
            is RadioChannelScreenIntent.OnEditClick -> RadioEditCustomChannelScreenDirection
                .Edit(screenParams.id)
                .let { routingProvider.router.navigateTo(it) }

            is RadioChannelScreenIntent.OnNowTrackClick -> {
                // Does nothing when no on-air track is cached.
                onAirTrack?.let(::openMediaScreen)
            }

            is RadioChannelScreenIntent.OnRadioTrackClick -> {
                // Finds the full track among the cached history by the UI item's id; with no
                // match, nothing happens.
                tracks.firstOrNull { it.id == intent.uiItem.id }
                    ?.let(::openMediaScreen) ?: return
            }
        }
    }

    private fun openMediaScreen(radioTrack: RadioTrack) {
        // Builds a generic media screen from the track's title, artist, image and url.
        val direction = SimpleMediaScreenDirection(
            title = radioTrack.title,
            artistName = radioTrack.artist,
            coverUrl = radioTrack.image,
            mediaUrl = radioTrack.url,
        )

        routingProvider.router.navigateTo(direction)
    }
}
