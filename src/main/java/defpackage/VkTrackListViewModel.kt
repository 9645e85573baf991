/*
 * Drives a paged track list screen. load picks a section id from the screen config, builds a
 * PagingTrackLoader and fetches the first page, and loadMoreIfNeeded fetches later pages into
 * loadedTracks and the matching itemModels list. A new page, a current-track change, a local track
 * state update and a multi-selection change each end in updateViewState, which rebuilds the
 * emitted ViewState4 from itemModels. The selection menu, the local state handler and both list
 * states read these same mutable lists through lambdas, so the lists are edited in place and never
 * swapped.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VkTrackListViewModel(
    private val getTrackListUseCase: GetTrackListUseCase,
    private val getSimilarArtistTracksSectionIdUseCase: ArtistNameProvider,
    private val getSimilarTracksSectionIdUseCase: GetSimilarTracksSectionIdUseCase,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val router: GlobalRouter,
) : BaseViewModel(), BackPressHandler {
    private lateinit var screenConfig: ScreenConfig
    /**
     * Taken from the first page whose sectionId is non-null, and reset by load. While it is null,
     * no RouteId row is prepended and onShuffleAllClick does nothing.
     */
    private var sourceId: String? = null
    /**
     * Assigned in load; loadMoreIfNeeded and withLoadingItem need load to have run first.
     */
    private lateinit var trackListLoader: PagingTrackLoader
    private val pagingFlowHolder = PagingFlowHolder()

    private val mutableState = MutableStateFlow<ViewState4>(ViewState4.Loading)
    val viewState = mutableState.asStateFlow()

    /**
     * Grows page by page in step with itemModels. currentTrackState and listState read it through
     * their getItemList lambdas.
     */
    private val loadedTracks = mutableListOf<VkTrack>()

    /**
     * Changed only through clear, appendTo and replaceContents, because the menu's item provider
     * and the local state observer hold this same list.
     */
    private val itemModels = mutableListOf<ItemModel>()

    override val currentTrack: StateFlow<CurrentTrack<MediaTrack>>
        get() = pagingFlowHolder.currentTrack

    val currentTrackState = CurrentTrackState(
        getItemList = { loadedTracks },
        setMultiSelection = ::handleMultiSelectionChanged
    )

    override fun onBackPressed(): Boolean {
        val menuController = currentTrackState.menuController
        // Back is consumed only to clear an active selection menu. Otherwise the base class
        // decides.
        return if (menuController.isActive) {
            menuController.events.post(MenuEvent.Clear)
            true
        } else {
            super.onBackPressed()
        }
    }

    val listState = TrackListState(
        getItemList = { loadedTracks },
        listType = ListType.OTHER,
        scope = viewModelScope,
        getSelectionController = { currentTrackState.menuController }
    )

    init {
        viewModelScope.launch {
            launch {
                currentTrack.collectLatest {
                    // loadedTracks fills only through loadNext, which runs after load. So this
                    // guard also keeps updateViewState from reading screenConfig and
                    // trackListLoader before they are assigned.
                    if (loadedTracks.isNotEmpty()) updateViewState()
                }
            }
        }
        currentTrackState.menuController.setItemsProvider { itemModels }
        handleLocalTrackStateChanges()
    }

    private fun handleLocalTrackStateChanges() {
        viewModelScope.launch {
            localTrackStateHandler.observe(
                itemList = {
                    itemModels
                },
                onUpdated = { updated ->
                    replaceContents(source = updated, target = itemModels)
                    updateViewState()
                }
            )
        }
    }

    private fun handleMultiSelectionChanged(selection: Collection<ItemModel>) {
        // The selection is applied to a new list whose contents are copied into itemModels, so
        // every lambda still sees the same list object.
        replaceContents(source = itemModels.applySelection(selection), target = itemModels)
        updateViewState()
    }

    private fun loadNext() {
        CoroutineLauncher.onError(
            coroutineLauncher = CoroutineLauncher.launch(viewModelScope) {
                // The full-screen Loading state is shown only for the first page. Later pages rely
                // on the loading row that withLoadingItem adds.
                if (loadedTracks.isEmpty()) {
                    mutableState.value = ViewState4.Loading
                }
                val page = loadNextPagingTrackList()
                // An Empty result gives a null sectionId, so sourceId stays null and a later page
                // can still set it.
                if (sourceId == null) {
                    sourceId = page.sectionId
                }
                page.tracks.appendTo(loadedTracks)
                val models = VkTrackToUiMapper.map(page.tracks)
                models.appendTo(itemModels)
                updateViewState()
            },
            onError = { error ->
                error.printStackTrace()
                mutableState.value = ViewState4.Error(error)
            }
        )
    }

    fun load(config: ScreenConfig) {
        screenConfig = config
        // Both lists and sourceId are cleared at once, before the coroutine starts, so a reload
        // never mixes pages from the previous config.
        loadedTracks.clear()
        itemModels.clear()
        sourceId = null
        CoroutineLauncher.onError(
            coroutineLauncher = CoroutineLauncher.launch(viewModelScope) {
                mutableState.value = ViewState4.Loading
                val sectionId = when (config) {
                    is ScreenConfig.Playlist -> {
                        config.id
                    }

                    is ScreenConfig.Similar.Track -> {
                        getSimilarTracksSectionId(config.trackId, config.ownerId)
                    }

                    is ScreenConfig.Similar.Audio -> {
                        getSimilarTracksSectionId(config.trackId, config.ownerId)
                    }

                    is ScreenConfig.Similar.Artist -> {
                        getSimilarArtistTracksSectionId(config.artistId)
                    }
                }
                trackListLoader = PagingTrackLoader(
                    sectionId = sectionId,
                    getTrackListUseCase = getTrackListUseCase
                )
                loadNext()
            },
            onError = {
                mutableState.value = ViewState4.Error(it)
            }
        )
    }

    private suspend fun getSimilarArtistTracksSectionId(artistId: String) =
        getSimilarArtistTracksSectionIdUseCase.getSectionId(artistId)

    private suspend fun getSimilarTracksSectionId(trackId: String, ownerId: String) =
        getSimilarTracksSectionIdUseCase.getSectionId(FullPlaylistId(trackId, ownerId))

    suspend fun loadNextPagingTrackList(): TrackPage {
        // An Empty result becomes a page with no tracks and a null sectionId. Callers then append
        // nothing.
        return when (val result = trackListLoader.loadNext()) {
            is Loadable.Empty -> TrackPage(emptyList(), null)
            is Loadable.Loaded -> result.value as TrackPage
        }
    }

    fun loadMoreIfNeeded() {
        // Skipping the call while a load is running stops repeated scroll callbacks from
        // requesting the same page twice.
        if (trackListLoader.hasMore() && !trackListLoader.isLoading()) {
            loadNext()
        }
    }

    fun onShuffleAllClick() {
        viewModelScope.launch {
            sourceId?.also {
                PlaybackController.shuffleAll(sourceId = it)
            }
        }
    }

    private fun updateViewState() {
        // Removes the current track from the emitted list only; itemModels keeps every track.
        val visibleModels = withoutCurrentTrack(currentTrack.value, itemModels)
        // Only Similar configs get the Empty screen. For example, if the sole loaded track is the
        // current one, visibleModels is empty and Empty is emitted, while a Playlist in the same
        // case still gets Content.
        if (visibleModels.isEmpty() && screenConfig is ScreenConfig.Similar) {
            mutableState.value = ViewState4.Empty(
                title = TextResource.fromRes(R.string.empty_tracks),
                image = DrawableResource2.of(ColorRes.Icons.bling)
            )
            return
        }
        mutableState.value = ViewState4.Content(
            list = visibleModels
                .filterForSource()
                .withLoadingItem()
                .toImmutableList()
        )
    }

    private fun Collection<ItemModel>.filterForSource(): Collection<ItemModel> {
        // The RouteId row comes first, ahead of all track rows, and only once a sourceId is known.
        return if (sourceId != null) listOf(RouteId()) + this else this
    }

    private fun Collection<ItemModel>.withLoadingItem(): Collection<ItemModel> {
        // A loading row follows the tracks only while more pages remain; the order is kept.
        @Suppress("UNCHECKED_CAST")
        return if (trackListLoader.hasMore())
            merged() as Collection<ItemModel>
        else this
    }
}
