/*
 * Backs a playlist or album details screen: it loads the playlist, pages its tracks, filters them
 * by a search query and publishes a header-plus-tracks list as a state flow, with one-off UI
 * effects sent through a channel. setup must run first, because it stores the config and builds
 * the pager whose collector feeds handlePagingResult. Each paging result rebuilds three lists:
 * currentTracks (remote tracks plus the query), pagedTracks (UI items for every loaded track) and
 * localTracks (the UI items that pass the filter). Playback state, local track state and
 * multi-selection changes are written into these lists, and updateState then re-emits them. Bulk
 * actions go through provideFullTrackList, which first loads every remaining page.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

public class PlaylistDetailsViewModel(
    private val commonDownloadPlaylistFacade: DownloadPlaylistFacade,
    private val followPlaylistUseCase: VkPlaylistApi,
    private val getPlaylistByIdUseCase: GetPlaylistByIdUseCase,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val playlistStateNotifier: PlaylistStateHolder,
    private val vkAccountManager: VkAccountManager,
    private val vkPlaylistContentDialogActionHandler: PlaylistActionListener,
    private val vkTrackLibraryLikeAction: TrackLikeAction
) : BaseViewModel(),
    PlaybackStateOwner by PlaybackStateDelegate() {

    /**
     * Set only by setup; loadPlaylistData reads it, so it must be assigned before any load.
     */
    private lateinit var config: AudioInfo

    /**
     * Stays null until the first load succeeds, and most actions return early or fail on !! until
     * then.
     */
    private var playlist: Playlist? = null

    /**
     * Built in setup; handleNearEnd reaches it only once playlist is non-null, which comes after
     * setup.
     */
    private lateinit var pager: TrackPager

    /**
     * Kept so a Cancel intent can stop a running full-track load.
     */
    private var fullLoadJob: Job? = null

    private var pagerJob: Job? = null

    /**
     * Becomes true once setLocalTracks has summed durations, so every later page re-sums the total
     * instead of keeping the first partial sum.
     */
    private var sumsTrackDurations = false

    private val _state = MutableStateFlow<PlaylistUiState>(PlaylistUiState.Loading)

    public val state: StateFlow<PlaylistUiState> = _state.asStateFlow()

    private val sideEffects = Channel<ViewState>(Channel.BUFFERED)

    public val effects: Flow<ViewState> = sideEffects.receiveAsFlow()

    private var currentUserId: String = ""

    /**
     * A track matches when its title or artist contains the query, ignoring case, so "rock"
     * matches an artist named "Rockers".
     */
    private val currentTracks = FilterableList<RemoteTrack> { track, query ->
        track.title.contains(query, ignoreCase = true) || track.artist.contains(query, ignoreCase = true)
    }

    /**
     * UI items for all loaded tracks, not only filtered ones; applyFilter and startPlayback look
     * items up here by item id.
     */
    private val pagedTracks: MutableList<MediaItem2> = ArrayList()

    // Items currently shown in the list, after filtering
    private var localTracks: MutableList<ListItem> = ArrayList()

    /**
     * Menu and selection state read the filtered remote tracks lazily, so they always see the
     * current filter.
     */
    public val currentTrackState: CurrentTrackState = CurrentTrackState(
        { currentTracks.filteredItems },
        ::handleMultiSelectionChanged
    )

    /**
     * Lazy, so it is created on first access, after init has run.
     */
    public val trackListHandler: FilterableListHolder by lazy {
        FilterableListHolder(
            getCurrentTracks = { currentTracks.filteredItems },
            type = TrackSource.Type.PLAYLIST,
            hasSearch = { !currentTracks.query.isNullOrEmpty() },
            onTrackAction = { track, action -> handleTrackAction(track, action) },
            scope = viewModelScope,
            getPlayerMenuController = { currentTrackState.menu() }
        )
    }

    public companion object {
        /**
         * Dialog action keys that handleDialogAction runs itself; any other action goes to the
         * dialog action handler.
         */
        private val actionTypes = listOf(
            "ADD_TO_PLAYLIST",
            "DOWNLOAD",
            "ADD_TO_QUEUE_END",
            "PLAY_NEXT"
        )
    }

    /**
     * Starts the three collectors; none of them emits while playlist is still null.
     */
    init {
        subscribeCurrentTrackState()
        subscribeLocalTrackStateChanges()
        subscribePlaylistState()
    }

    /**
     * Order matters: an open menu consumes back first, then an active search is cleared and the
     * list scrolled to the top, and only then does the default handling run. Returns true in the
     * first two cases.
     */
    override fun onBackPressed(): Boolean {
        val consumed = currentTrackState.menu().onBackPressed()
        if (consumed) {
            currentTrackState.menu().actions().onEvent(MenuEvent.Close)
        } else {
            if (currentTracks.query.isNullOrEmpty().not()) {
                launchMain {
                    search("")
                    sendScrollToEffect(0)
                }
            } else {
                return super.onBackPressed()
            }
        }
        return true
    }

    /**
     * Uses an empty query when none is set, so the search field starts blank.
     */
    public fun createSearchItem(isAlbum: Boolean): SearchItem {
        return SearchItem(
            (currentTracks.query ?: "").trimmed(),
            TextResource.of(if (isAlbum) ShareIcons.album else ShareIcons.track)
        )
    }

    private fun subscribeCurrentTrackState() {
        viewModelScope.launch {
            playbackState.collect { updateState() }
        }
    }

    /**
     * Local state changes are written into localTracks in place, so holders of that list keep
     * seeing the same instance.
     */
    private fun subscribeLocalTrackStateChanges() {
        viewModelScope.launch {
            localTrackStateHandler.observe({ localTracks }) { updatedItems ->
                replaceContents(updatedItems, localTracks)
                launchMain { updateState() }
            }
        }
    }

    private fun subscribePlaylistState() {
        viewModelScope.launch {
            playlistStateNotifier.state.collect { state ->
                if (state is PlaylistStateHolder.State.Deleted) {
                    handlePlaylistStateDeleted(state.playlistId, state.ownerId)
                }
            }
        }
    }

    /**
     * Applies the selection to both the filtered and the full UI lists, so selection survives a
     * later refilter that rebuilds localTracks from pagedTracks.
     */
    private fun handleMultiSelectionChanged(selection: Collection<ListItem>) {
        replaceContents(applySelection(localTracks, selection), localTracks)
        replaceContents(applySelection(pagedTracks, selection), pagedTracks)
        launchMain { updateState() }
    }

    public fun addToLibrary(track: RemoteTrack) {
        vkTrackLibraryLikeAction.like(track)
    }

    public fun addToPlaylist() {
        provideFullTrackList { tracks ->
            AddToPlaylistNavigator.open(tracks)
        }
    }

    public fun addToQueue() {
        provideFullTrackList { tracks ->
            QueueManager.addToEnd(tracks)
        }
    }

    public fun downloadPlaylist() {
        // Returns before loading anything when no playlist is loaded yet.
        val playlist = playlist ?: return
        provideFullTrackList { fullTrackList ->
            val request = DownloadPlaylistFacade.Request(playlist.title, playlist.isAlbum())
            val tracks = fullTrackList.map { DownloadTrackMapper.map(it) }
            viewModelScope.launch {
                commonDownloadPlaylistFacade.download(request, tracks)
            }
        }
    }

    public fun handleEditClick() {
        playlist ?: return
        // After a successful save the screen is rebuilt from the same config, which resets and
        // reloads everything.
        scopeHolder().navigator().navigate(PlaylistOpenTarget(playlist!!.id)) { result ->
            when (result) {
                is PlaylistOpenTarget.Result.Saved -> setup(config)
            }
        }
    }

    public fun handleFindInListClick(track: RemoteTrack) {
        // Clears the search so the track is located in the full list; if it is not found,
        // indexOfFirst gives -1 and the scroll goes to 0.
        currentTracks.query = null
        launchMain {
            applyFilter()
            val state = state.value as? PlaylistUiState.Loaded ?: return@launchMain
            val index = state.items.indexOfFirst { it.id() == track.toItemId() }
            sendScrollToEffect(index.coerceAtLeast(0))
        }
    }

    /**
     * The like count moves against the old like state: a liked playlist with 10 likes ends at 9
     * after unlike, an unliked one at 11 after like.
     */
    public fun handleLikeClick() {
        viewModelScope.launchCatching {
            val playlistLocal = playlist ?: return@launchCatching
            val updated = if (!playlistLocal.isLiked()) {
                val details = playlistLocal.details
                val liked = followPlaylistUseCase.like(
                    details.title(),
                    details.description(),
                    details.subtitle() ?: ""
                )
                playlistLocal.copy(likeInfo = liked.likeInfo)
            } else {
                // Unlike needs the id of the liked copy; without one nothing is sent and the state
                // is unchanged.
                val likedId = playlistLocal.likedPlaylistId() ?: return@launchCatching
                followPlaylistUseCase.unlike(likedId)
                playlistLocal.copy(likeInfo = null)
            }
            val like = playlistLocal.isLiked()
            val likes = playlistLocal.likes
            playlist = updated.copy(likes = if (like) likes - 1 else likes + 1)
            updateState()
        }.onError { printStackTrace() }
    }

    public fun handleDialogAction(action: MenuItem2) {
        // Nothing happens until a playlist is loaded; other actions receive the loaded playlist
        // along with the action.
        val value = playlist ?: return
        viewModelScope.launch {
            val key = (action as? MenuItem2.Action)?.key()
            if (key != null && key in actionTypes) {
                when (key) {
                    "ADD_TO_PLAYLIST" -> addToPlaylist()
                    "DOWNLOAD" -> downloadPlaylist()
                    "ADD_TO_QUEUE_END" -> addToQueue()
                    "PLAY_NEXT" -> playNext()
                }
            } else {
                vkPlaylistContentDialogActionHandler.handle(action, value)
            }
        }
    }

    public fun handleMenuClick() {
        viewModelScope.launch {
            val menuFactory = PlaylistMenuFactory.DEFAULT
            // Requires a loaded playlist.
            val value = playlist!!
            menuFactory.show(value, vkAccountManager.getToken()) { action ->
                handleDialogAction(action)
            }
        }
    }

    public fun handleNearEnd() {
        // No paging before the playlist is loaded.
        playlist ?: return
        viewModelScope.launch {
            pager.load(PageLoadType.APPEND)
        }
    }

    /**
     * Each result carries all pages loaded so far, so the lists are rebuilt from the flattened
     * pages, not appended to. Loading states are ignored.
     */
    public suspend fun handlePagingResult(pagingData: PagingResult) {
        val loadState = pagingData.loadState()
        if (loadState !is PagingLoadState.Success && loadState !is PagingLoadState.Error) return
        val loadedTracks = pagingData.pages().map { it.items() }.flatten()
        updateItems(loadedTracks, currentTracks)
        val trackMetadataList =
            VkTrackToUiMapper.map(loadedTracks, playlist?.isAlbum() == true, true, false)
        replaceContents(trackMetadataList, pagedTracks)
        setLocalTracks(loadedTracks)
        applyFilter()
        // When the filter matches nothing and more pages exist, the next page is requested, so
        // paging goes on until a match appears or the pages run out.
        if (currentTracks.filteredItems.isNotEmpty()) return
        if (!pager.hasMore()) return
        pager.load(PageLoadType.APPEND)
    }

    public fun playAll() {
        provideFullTrackList { tracks ->
            if (tracks.isEmpty()) return@provideFullTrackList
            startPlayback(tracks.first(), tracks)
        }
    }

    public fun playNext() {
        provideFullTrackList { tracks ->
            QueueManager.playNext(tracks)
        }
    }

    /**
     * Leaves the screen only when the deleted playlist is this one, its owner is the current user
     * and the header belongs to that same user.
     */
    public fun handlePlaylistStateDeleted(playlistId: String, ownerId: String) {
        viewModelScope.launch {
            val value = playlist ?: return@launch
            val userId = vkAccountManager.getToken()
            if (userId == ownerId && value.id == playlistId && value.header?.id == userId) {
                scopeHolder().navigator().back()
            }
        }
    }

    public fun handleHeaderActionClick() {
        // The header is read from the last emitted Loaded state, so nothing happens while loading
        // or on error.
        val value = state.value as? PlaylistUiState.Loaded ?: return
        val header = value.items.firstOrNull { it is HeaderItem2 } as HeaderItem2? ?: return
        when (header.action()) {
            HeaderAction.EDIT -> handleEditClick()
            HeaderAction.LIKE, HeaderAction.UNLIKE -> handleLikeClick()
            HeaderAction.ADD_TO_QUEUE -> addToQueue()
        }
    }

    /**
     * The callback runs once the removal is done, and it then refreshes the lists.
     */
    public fun handleRemoveFromPlaylistAction(track: RemoteTrack) {
        viewModelScope.launchCatching {
            PlaylistRemoveAction.remove(
                playlist!!.id,
                track.id,
                viewModelScope
            ) {
                handleTrackRemovedFromPlaylist(track)
            }
        }.onError { printStackTrace() }
    }

    public fun shufflePlay() {
        provideFullTrackList { tracks ->
            if (tracks.isEmpty()) return@provideFullTrackList
            val shuffled = tracks.shuffled()
            startPlayback(shuffled.first(), shuffled)
        }
    }

    public fun handleOwnerClick() {
        val value = playlist ?: return
        when (val header = value.header) {
            is Header.Album -> scopeHolder().navigator().open(
                ProfileInfo(
                    profileId = header.item().id,
                    profileName = header.name
                )
            )

            is Header.Artist -> scopeHolder().navigator().open(
                ArtistInfo(
                    header.item().id
                )
            )

            else -> {
                val loaded = value.tracks as? Playlist.Tracks.Loaded
                val tracks = notEmptyOrNull(loaded?.items()) ?: return
                ArtistOpener.open(tracks)
            }
        }
    }

    public fun startPlayback(track: RemoteTrack, trackList: List<RemoteTrack>) {
        // The saved flag comes from the matching UI item and is false when the track has no loaded
        // item.
        val item = pagedTracks.find { it.id() == track.toItemId() }
        TrackCacheHelper.cache(track, item?.isSaved() ?: false, trackList)
    }

    /**
     * Returns false for non-action items and unknown keys; for handled keys it also calls the
     * navigator's back.
     */
    public fun handleTrackAction(track: RemoteTrack, item: MenuItem2): Boolean {
        if (item !is MenuItem2.Action) return false
        val handled = when (item.key()) {
            "ADD_TO_LIBRARY" -> {
                addToLibrary(track)
                true
            }

            "DELETE_FROM_PLAYLIST" -> {
                handleRemoveFromPlaylistAction(track)
                true
            }

            "FIND_IN_ORIGINAL_LIST" -> {
                handleFindInListClick(track)
                true
            }

            else -> false
        }
        if (handled) scopeHolder().navigator().back()
        return handled
    }

    /**
     * Reloads playlist metadata, drops the track by equality from the remote list and by item id
     * from the UI list, and then rebuilds the filtered list.
     */
    public fun handleTrackRemovedFromPlaylist(track: RemoteTrack) {
        viewModelScope.launchCatching {
            playlist = loadPlaylistData()
            val remoteTracks = currentTracks.items.toMutableList()
            remoteTracks.removeAll { it == track }
            updateItems(remoteTracks, currentTracks)
            pagedTracks.removeAll { it.id() == track.toItemId() }
            applyFilter()
        }.onError { printStackTrace() }
    }

    /**
     * Loading is emitted only while no playlist exists yet, so a reload keeps the previous content
     * on screen. On failure the state becomes Error with the thrown exception.
     */
    public fun loadPlaylist() {
        viewModelScope.launchCatching {
            if (playlist == null) {
                _state.emit(PlaylistUiState.Loading)
            }
            playlist = loadPlaylistData()
            currentUserId = vkAccountManager.getToken()
            // Requested after playlist is set, so a paging source created from here on gets the
            // playlist's preloaded tracks.
            pager.load(PageLoadType.APPEND)
        }.onError {
            printStackTrace()
            _state.value = PlaylistUiState.Error(this)
        }
    }

    public suspend fun loadPlaylistData(): Playlist {
        return getPlaylistByIdUseCase.get(
            config.id(),
            config.name(),
            config.owner(),
            true
        )
    }

    /**
     * Requires a loaded playlist; an empty playlist returns without calling onResult. The third
     * lambda turns the loading flag into ShowLoading or HideLoading effects.
     */
    public fun provideFullTrackList(onResult: (List<RemoteTrack>) -> Unit) {
        val value = playlist!!
        if (value.size == 0) return
        fullLoadJob = viewModelScope.launchWithLoading(
            {
                val loadsAll = pager.hasMore()
                if (loadsAll) {
                    pager.load(PageLoadType.APPEND_ALL)
                }
                // Waits for the first finished load after requesting APPEND_ALL. An Error also
                // ends the wait, so onResult may get only the tracks loaded so far. Pages loaded
                // here may not be merged into currentTracks yet, so they are read from the result;
                // otherwise currentTracks holds them, less any removed track.
                val loaded = pager.flow()
                    .filter { it.loadState() is PagingLoadState.Success || it.loadState() is PagingLoadState.Error }
                    .first()
                if (loadsAll) loaded.pages().map { it.items() }.flatten() else currentTracks.items
            },
            { tracks -> onResult(tracks) },
            { isLoading ->
                val effect = if (isLoading) {
                    ViewState.ShowLoading(TextResource.of(CommonStrings.loading))
                } else {
                    ViewState.HideLoading
                }
                sideEffects.send(effect)
            }
        ).onError { printStackTrace() }
    }

    /**
     * Each player event is routed to one handler; a search runs on the main dispatcher, and Cancel
     * stops only the full-track load.
     */
    public fun sendIntent(intent: PlayerEvent) {
        when (intent) {
            is PlayerEvent.Scroll -> handleOwnerClick()
            is PlayerEvent.Like -> playNext()
            is PlayerEvent.Edit -> handleHeaderActionClick()
            is PlayerEvent.Remove -> playAll()
            is PlayerEvent.Play -> shufflePlay()
            is PlayerEvent.Menu -> handleMenuClick()
            is PlayerEvent.NearEnd -> handleNearEnd()
            is PlayerEvent.Search -> {
                launchMain {
                    search(intent.query())
                }
            }

            is PlayerEvent.Cancel -> fullLoadJob?.cancel()
        }
    }

    /**
     * Waits before sending, 100 ms by default, before the scroll effect goes out.
     */
    public suspend fun sendScrollToEffect(position: Int, delay: Duration = 100.milliseconds) {
        kotlinx.coroutines.delay(delay)
        sideEffects.send(ViewState.ScrollTo(position))
    }

    /**
     * Order matters: the config is stored before loading, the old pager collector is cancelled so
     * only one pager feeds handlePagingResult, and all lists and the duration flag are reset
     * before the new load starts.
     */
    public fun setup(config: AudioInfo) {
        this.config = config
        pager = TrackPager(PageCursor(0)) { createPagingSource() }
        pagerJob?.cancel()
        pagerJob = viewModelScope.launch {
            pager.flow().collect { handlePagingResult(it) }
        }
        sumsTrackDurations = false
        currentTracks.setItems(emptyList())
        pagedTracks.clear()
        localTracks.clear()
        loadPlaylist()
    }

    /**
     * Reads playlist when the pager asks for a source, and falls back to an empty list while no
     * playlist is loaded.
     */
    private fun createPagingSource(): TrackPagingSource {
        return VkPlaylistPagingSource(
            VkApiHolder.instance.get().audioApi(),
            playlist?.preloadedTracks ?: emptyList()
        )
    }

    private suspend fun search(query: String) {
        // An unchanged query skips refiltering.
        if (query == currentTracks.query) return
        currentTracks.query = query
        applyFilter()
    }

    /**
     * Maps filtered remote tracks to their UI items by id and drops tracks with no item. It then
     * points the menu at the rebuilt list and re-emits state.
     */
    private suspend fun applyFilter() {
        val filteredItems = currentTracks.filteredItems.mapNotNull { track ->
            pagedTracks.find { it.id() == track.toItemId() }
        }
        replaceContents(filteredItems, localTracks)
        currentTrackState.menu().setItemsProvider { localTracks }
        updateState()
    }

    // Sums up the durations of the loaded tracks when the playlist has none
    public fun setLocalTracks(loadedTracks: List<RemoteTrack>) {
        val value = playlist ?: return
        // Sums only when the playlist came with zero duration; once summing has started, each
        // later page sums the full loaded list again.
        if (value.duration != 0 && !sumsTrackDurations) return
        sumsTrackDurations = true
        // With track durations 180 and 240 this sets 420. Nothing changes when the playlist
        // came with a nonzero duration.
        playlist = value.copy(duration = loadedTracks.fold(0) { acc, item ->
            acc + item.duration
        })
    }

    /**
     * Builds the emitted list: the header at index 0, a search item right after it for playlists
     * with more than 9 tracks (size 10 gets one, size 9 does not), the filtered tracks, and a
     * trailing loading item while more pages remain.
     */
    public suspend fun updateState() {
        val value = playlist ?: return
        // Current playback state is applied to the filtered items in place before they are copied.
        replaceContents(applyCurrentTrackState(playbackState.value, localTracks), localTracks)
        val items = localTracks.toMutableList()
        items.add(0, PlaylistHeaderMapper.map(value, currentUserId))
        if (value.size > 9) {
            insertAfter(items, createSearchItem(value.isAlbum())) { it is HeaderItem2 }
        }
        if (pager.hasMore()) {
            items.add(LoadingItem())
        }
        _state.emit(PlaylistUiState.Loaded(value.title.trimmed(), items))
    }
}
