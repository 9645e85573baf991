/*
 * Backs a paged playlist list screen that supports drag reordering and a toggle between two grid
 * densities. setup builds the paging source and starts loadNext. Each loaded page goes into the
 * shared playlists list, and updatePlaylists then maps that list into item models and publishes
 * them through playlistState. Playlist add, remove and update events from the state holder change
 * the same list and publish again. Reorder callbacks move entries and forward the moves to the
 * reorder delegate, which was given this same list in init. setup has to assign the paging source
 * before loadMoreIfNeeded or updatePlaylists run, because both read the lateinit loader.
 */
package defpackage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PlaylistListViewModel internal constructor(private val getPlaylistListUseCase: GetPlaylistListUseCase, private val playlistStateNotifier: PlaylistStateHolder, private val reorderPlaylistFacadeDelegate: ReorderPlaylistFacadeDelegate, private val router: GlobalRouter, private val settingsManager: ThemeRepository) : ViewModel(), FeedListener {
    /**
     * Null until the first setup call, and setup ignores later calls unless force is true.
     */
    var screenConfig: VkPlaylistListFragment.ScreenConfig? = null
    /**
     * Assigned only inside setup's coroutine for a Loaded config, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playlistPagingLoader: PagedSource<VkPlaylistItem>
    /**
     * Holds the single live subscription to playlist change events, so that starting a new one can
     * cancel the old one.
     */
    private var playlistStateJob: Job? = null
    private val mutablePlaylistState = MutableStateFlow<PlaylistListState>(PlaylistListState.Loading)
    val playlistState = mutablePlaylistState.asStateFlow()
    private val mutableGridState = MutableStateFlow<GridLayoutState>(GridLayoutState.Empty)
    val gridState = mutableGridState.asStateFlow()
    /**
     * The same list instance is passed to bindPlaylists in init, so the reorder delegate and this
     * class work on one list.
     */
    private val playlists: MutableList<VkPlaylistItem> = mutableListOf()
    /**
     * The mapped items last published in Content, moved in step with playlists while a drag is in
     * progress.
     */
    private var filteredPlaylists: MutableList<ItemModel> = mutableListOf()
    /**
     * Changed only when a page loads successfully.
     */
    private var hasMore: Boolean = false

    init {
        reorderPlaylistFacadeDelegate.bindPlaylists(playlists)
        reorderPlaylistFacadeDelegate.attach(viewModelScope)
        subscribeToGridStyle()
    }

    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
        reorderPlaylistFacadeDelegate.moveItem(oldPosition, newPosition)
        // Moves by remove then insert at the target index: old 0 to new 2 turns [A,B,C,D] into
        // [B,C,A,D]. Nothing is published here, so the UI keeps its own drag order until
        // onReorderFinished.
        playlists.add(newPosition, playlists.removeAt(oldPosition))
        filteredPlaylists.add(newPosition, filteredPlaylists.removeAt(oldPosition))
    }

    override fun onReorderStarted() {
        reorderPlaylistFacadeDelegate.startReorder()
    }

    override fun onReorderFinished() {
        reorderPlaylistFacadeDelegate.finishReorder()
        // Rebuilds the published items from the reordered playlists after the delegate finishes.
        updatePlaylists()
    }

    fun loadNext() {
        viewModelScope.launchCatching {
            // The Loading state is shown only before the first items exist, so later pages keep
            // the current content on screen.
            if (playlists.isEmpty()) {
                mutablePlaylistState.value = PlaylistListState.Loading
            }
            val loadedPage: List<VkPlaylistItem> = loadNextPagingPlaylistList()
            // The change subscription is restarted only when the page reports more pages, and each
            // restart cancels the previous job.
            if (hasMore) {
                subscribeToPlaylistState()
            }
            loadedPage.replaceContent(playlists)
            updatePlaylists()
        }.onError {
            // The receiver of the error block is wrapped into the Error state, which replaces
            // whatever content was shown.
            mutablePlaylistState.value = PlaylistListState.Error(this)
        }
    }

    /**
     * Loads one page from the source that setup built, and takes hasMore from a Loaded result.
     */
    private suspend fun loadNextPagingPlaylistList(): List<VkPlaylistItem> {
        // An error page throws, leaving hasMore as it was, so the caller shows the error state.
        return when (val loadable: Loadable<PlaylistsState> = playlistPagingLoader.load()) {
            is Loadable.Error -> throw IllegalStateException("Playlist page failed to load")
            is Loadable.Loaded -> {
                hasMore = loadable.value.hasMore
                loadable.value.items
            }
        }
    }

    fun onGridChangeClick() {
        viewModelScope.launch {
            // Reads the current style once with first() and stores the other style, NORMAL to
            // COMPACT or COMPACT to NORMAL. gridState then changes through the collector in
            // subscribeToGridStyle.
            settingsManager.gridStyle().first().also { it ->
                settingsManager.setGridStyle(
                        when (it) {
                            ThemeRepository.GridStyle.NORMAL -> {
                                ThemeRepository.GridStyle.COMPACT
                            }

                            ThemeRepository.GridStyle.COMPACT -> {
                                ThemeRepository.GridStyle.NORMAL
                            }
                        }
                )
            }
        }
    }

    fun loadMoreIfNeeded() {
        // Skips the call while a page is already loading or once the source has nothing more to
        // load.
        if (!playlistPagingLoader.isLoading() && playlistPagingLoader.canLoadMore()) {
            loadNext()
        }
    }

    fun openCreatePlaylist() {
        router.navigate(CreatePlaylistRequest())
    }

    fun onPlaylistClick(playlistUi: PlaylistUi) {
        // Matches on originalId, and an id with no match is ignored without any error.
        val playlist = playlists.firstOrNull { it.originalId == playlistUi.id } ?: return
        PlaylistClickHandler.handle(playlist)
    }

    fun setup(screenConfig: VkPlaylistListFragment.ScreenConfig, force: Boolean = false) {
        // Runs when no config is set yet or when force is true. A second call without force does
        // nothing.
        if (!(this.screenConfig != null && !force)) {
            this.screenConfig = screenConfig
            // Clears the old items so they are not mixed with pages from the new source.
            playlists.clear()
            viewModelScope.launch {
                // Only a Loaded config creates a loader and starts loading, and any other config
                // does nothing.
                when (screenConfig) {
                    is VkPlaylistListFragment.ScreenConfig.Loaded -> {
                        playlistPagingLoader = PlaylistPagingSource(screenConfig.source, getPlaylistListUseCase)
                        loadNext()
                    }
                }
            }
        }
    }

    private fun subscribeToGridStyle() {
        viewModelScope.launch {
            // collectLatest maps every style change into a fresh Ready grid state.
            settingsManager.gridStyle().collectLatest { style: ThemeRepository.GridStyle ->
                mutableGridState.emit(gridLayoutState(style))
            }
        }
    }

    private fun gridLayoutState(gridStyle: ThemeRepository.GridStyle): GridLayoutState {
        // NORMAL gives 2 columns and COMPACT gives 3, each with its own icon.
        val gridSpanAndIcon: GridLayoutState.Grid = when (gridStyle) {
            ThemeRepository.GridStyle.NORMAL -> GridLayoutState.Grid(2, DrawableResource.get(GridIcon.NORMAL))
            ThemeRepository.GridStyle.COMPACT -> GridLayoutState.Grid(3, DrawableResource.get(GridIcon.COMPACT))
        }
        return GridLayoutState.Ready(gridSpanAndIcon)
    }

    private fun subscribeToPlaylistState() {
        playlistStateJob?.cancel()
        playlistStateJob = viewModelScope.launch {
            playlistStateNotifier.state
                    .collectLatest { state ->
                        when (state) {
                            is PlaylistStateHolder.State.Added -> {
                                // New playlists are inserted at the top. Removed and Updated
                                // events match on both id and ownerId.
                                playlists.add(0, state.playlist.toVkPlaylistItem())
                            }

                            is PlaylistStateHolder.State.Removed -> {
                                playlists.removeFirstMatching {
                                    it.id == state.id && it.ownerId == state.ownerId
                                }
                            }

                            is PlaylistStateHolder.State.Updated -> {
                                playlists.replaceIf(
                                        matcher = {
                                            it.id == state.id && it.ownerId == state.ownerId
                                        },
                                        replacement = {
                                            it.copy(
                                                    title = state.title,
                                                    description = state.description,
                                                    photo = state.coverUrl
                                            )
                                        }
                                )
                            }

                        }
                        // Each event is followed by publishing the full list again.
                        updatePlaylists()
                    }
        }
    }

    /**
     * Sets originalId to id so that onPlaylistClick can find inserted playlists. description is
     * left null and desc carries the text. photo prefers the largest photo size, falls back to the
     * smallest, and size is set only for a Sized cover.
     */
    private fun Playlist.toVkPlaylistItem(): VkPlaylistItem {
        return VkPlaylistItem(
                id = id,
                ownerId = ownerId,
                originalId = id,
                title = title,
                description = null,
                thumb = PlaylistUtils.coverUrl(this).orEmpty(),
                size = (coverSource as? Playlist.Cover.Sized)?.size?.toString(),
                photo = photo?.let { PhotoUtils.largest(it) }?.url ?: photo?.let { PhotoUtils.smallest(it) }?.url,
                isPrivate = isPrivate,
                trackCount = trackCount,
                isStrictMode = false,
                desc = description,
                isEditable = isEditable,
                isFollowed = PlaylistUtils.isFollowed(this),
                isOwned = PlaylistUtils.isOwned(this)
        )
    }

    private fun updatePlaylists() {
        // Rebuilt from playlists on every call, which replaces the list reference that onItemMoved
        // edits.
        filteredPlaylists = filterPaged(
                playlists.map {
                    PlaylistItemMapper.map(it)
                }
        ).toMutableList()

        mutablePlaylistState.value = PlaylistListState.Content(
                items = filteredPlaylists,
                canLoadMore = hasMore
        )
    }

    private fun filterPaged(collection: Collection<ItemModel>): Collection<ItemModel> {
        // toPagedList is applied only while the loader can still load more.
        return if (playlistPagingLoader.canLoadMore()) {
            collection.toPagedList()
        } else {
            collection
        }
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * modelClass is not used. Each call builds a PlaylistListViewModel with a new reorder
         * delegate assembled from Dependencies.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlaylistListViewModel(
                    Dependencies.getPlaylistListUseCase(),
                    Dependencies.playlistStateHolder(),
                    ReorderPlaylistFacadeDelegate(
                            flusher = Dependencies.flusher(),
                            useCase = Dependencies.reorderPlaylistUseCase()
                    ),
                    Dependencies.globalRouter(),
                    Injector.get().themeRepository(),
            ) as T
        }
    }

}
