/*
 * Runs a paged playlist list screen. setup picks a paging loader and starts the first load. Each
 * page is appended to playlistItems and republished as State.Content, with a trailing loading item
 * while the loader reports more. Add, delete and update events from PlaylistStateNotifier patch
 * that same list in place. The grid-style setting is mapped to a column count and icon. Drag moves
 * change both the domain list and the UI list, and are forwarded to the reorder delegate, which
 * holds the same playlistItems instance.
 */
package com.galnorix.vmp.vk.playlist.list.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.appendTo
import com.galnorix.core.utils.collections.removeFirstMatching
import com.galnorix.core.utils.collections.replaceFirstMatch
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.core.utils.paging.PagingResult
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.ui.recycler.delegates.appendLoading
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager
import com.galnorix.vmp.feature.settings.ui.di.SettingsUiComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistListUseCase
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingLoader
import com.galnorix.vmp.vk.integration.data.paging.playlist.VkPlaylistListPagingLoader
import com.galnorix.vmp.vk.integration.event.PlaylistStateNotifier
import com.galnorix.vmp.vk.integration.model.VkPlaylistList
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem
import com.galnorix.vmp.vk.integration.model.photo.bestQuality
import com.galnorix.vmp.vk.integration.model.photo.goodQuality
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo
import com.galnorix.vmp.vk.integration.model.playlist.ownerNameOrSubtitle
import com.galnorix.vmp.vk.integration.model.playlist.isAlbum
import com.galnorix.vmp.vk.integration.ui.handler.VkPlaylistItemClickHandler
import com.galnorix.vmp.vk.integration.ui.mapper.VkPlaylistItemToUiMapper
import com.galnorix.vmp.vk.navigation.playlist.VkCreatePlaylistDirection
import com.galnorix.vmp.vk.playlist.list.ui.R
import com.galnorix.vmp.vk.playlist.list.ui.di.Dependencies
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Reorder calls from the UI are delegated to reorderPlaylistFacadeDelegate, which init wires to
 * this ViewModel's list and scope.
 */
internal class VkPlaylistListViewModel(
    private val getPlaylistListUseCase: GetPlaylistListUseCase,
    private val playlistStateNotifier: PlaylistStateNotifier,
    private val reorderPlaylistFacadeDelegate: ReorderPlaylistFacadeDelegate,
    private val router: GlobalRouter,
    private val settingsManager: SettingsManager,
) : ViewModel(), ReorderPlaylistFacade by reorderPlaylistFacadeDelegate {

    /**
     * Starts as Loading and later holds Content or Error; the UI reads it through the read-only
     * state.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    internal val state: StateFlow<State> = mutableState.asStateFlow()

    private val mutableGridState: MutableStateFlow<GridState> = MutableStateFlow(GridState.Uninitialized)
    val gridStateFlow: StateFlow<GridState> = mutableGridState.asStateFlow()

    /**
     * Assigned inside the coroutine launched by setup, so loadNextIfNeeded or publishContent
     * called before that coroutine runs would throw UninitializedPropertyAccessException.
     */
    private lateinit var playlistPagingLoader: VkCommonPagingLoader<VkPlaylistList>
    /**
     * Handed by reference to the reorder delegate in init, so every add, remove or move made here
     * is what the delegate sees.
     */
    private val playlistItems: MutableList<VkPlaylistItem> = mutableListOf()
    private var playlistStateJob: Job? = null
    /**
     * Kept in step with playlistItems: publishContent rebuilds it, and onItemMoved moves the same
     * index in both lists.
     */
    private var uiItems = mutableListOf<BaseListItem>()
    /**
     * Set from isUserPlaylists of the latest page, not from the loader's isHasMore; it decides
     * whether notifier events are followed and is passed into State.Content.
     */
    private var hasMore: Boolean = false

    private var screenConfig: VkPlaylistListFragment.ScreenConfig? = null

    init {
        // The delegate must get the list and scope before any drag callback can reach it.
        reorderPlaylistFacadeDelegate.items = playlistItems
        reorderPlaylistFacadeDelegate.coroutineScope = viewModelScope
        subscribeToGridStyle()
    }

    private fun subscribeToGridStyle() {
        viewModelScope.launch {
            // collectLatest cancels work for an older style if a newer style arrives first.
            settingsManager.observePlaylistGridStyle().collectLatest { gridStyle ->
                mutableGridState.emit(buildGridState(gridStyle))
            }
        }
    }

    /**
     * NORMAL maps to 2 columns and COMPACT to 3, each with its own toggle icon.
     */
    private fun buildGridState(gridStyle: SettingsManager.PlaylistGridStyle): GridState {
        val config = when (gridStyle) {
            SettingsManager.PlaylistGridStyle.NORMAL ->
                GridState.GridConfig(
                    spanCount = 2,
                    changeIcon = DrawableResource.ofResId(R.drawable.ic_playlist_grid_normal)
                )
            SettingsManager.PlaylistGridStyle.COMPACT ->
                GridState.GridConfig(
                    spanCount = 3,
                    changeIcon = DrawableResource.ofResId(R.drawable.ic_playlist_grid_compact)
                )
        }
        return GridState.State(config)
    }

    private fun subscribeToPlaylistState() {
        // Cancelling the earlier collector stops a repeated subscribe from applying each event
        // twice.
        playlistStateJob?.cancel()
        playlistStateJob = viewModelScope.launch {
            // Add inserts at the top; Delete and Update match on id and ownerId together, so equal
            // ids under different owners stay distinct.
            playlistStateNotifier.state.collectLatest { playlistState ->
                when (playlistState) {
                    is PlaylistStateNotifier.State.Add ->
                        playlistItems.add(0, playlistState.playlist.toPlaylistItem())

                    is PlaylistStateNotifier.State.Delete -> {
                        playlistItems.removeFirstMatching { item ->
                            item.id == playlistState.playlistId &&
                                item.ownerId == playlistState.playlistOwnerId
                        }
                    }

                    is PlaylistStateNotifier.State.Update -> {
                        playlistItems.replaceFirstMatch(
                            find = { item ->
                                item.id == playlistState.playlistId &&
                                    item.ownerId == playlistState.playlistOwnerId
                            },
                            replace = { item ->
                                item.copy(
                                    title = playlistState.title,
                                    subTitle = playlistState.description,
                                    cover = playlistState.coverUrl,
                                )
                            }
                        )
                    }
                }
                // The whole UI list is republished after every event, even when no item matched.
                publishContent()
            }
        }
    }

    /**
     * Builds a list item from playlist info. For example, ownerId 5 and id 12 give rawId "5_12".
     * The cover prefers goodQuality and falls back to bestQuality. year is filled only for the
     * Album type.
     */
    private fun VkPlaylistInfo.toPlaylistItem(): VkPlaylistItem {
        return VkPlaylistItem(
            id = id,
            ownerId = ownerId,
            rawId = "${ownerId}_$id",
            title = title,
            subTitle = null,
            ownerName = ownerNameOrSubtitle().orEmpty(),
            year = (type as? VkPlaylistInfo.Type.Album)?.year?.toString(),
            cover = cover?.goodQuality?.url ?: cover?.bestQuality?.url,
            explicit = isExplicit,
            trackCount = trackCount,
            isNew = false,
            accessHash = accessKey,
            isOwned = canEdit,
            isFollowed = isFollowing,
            isAlbum = isAlbum(),
        )
    }

    fun refresh() {
        // Any drag in progress is closed in the delegate before the current list is shown again.
        reorderPlaylistFacadeDelegate.onEndPlaylistDrag()
        publishContent()
    }

    /**
     * Maps every playlist item anew instead of patching the previous UI list.
     */
    private fun publishContent() {
        val newState = playlistItems.map { playlistItem->
            VkPlaylistItemToUiMapper.mapPlaylistItem(playlistItem)
        }.addLoadingItemIfNeeded().toMutableList()
        uiItems = newState

        mutableState.value = State.Content(newState, hasMore)
    }

    private fun Collection<BaseListItem>.addLoadingItemIfNeeded(): Collection<BaseListItem> {
        // Uses the loader's own isHasMore, not the hasMore field, to decide whether a trailing
        // loading row is shown.
        return if (playlistPagingLoader.isHasMore) appendLoading() as List<BaseListItem> else this
    }

    private fun loadNext() {
        viewModelScope.coroutineUnit {
            // The full-screen Loading state appears only before the first items arrive, so later
            // pages keep the current content visible.
            if (playlistItems.isEmpty()) {
                mutableState.value = State.Loading
            }
            val items = loadNextPagingPlaylistList()

            // Subscribes only when the page reports user playlists; each new page like that
            // restarts the collector.
            if (hasMore) {
                subscribeToPlaylistState()
            }
            items.appendTo(playlistItems)
            publishContent()
        }.onError {
            // Any failure in the load block replaces the screen with State.Error built from the
            // onError receiver.
            mutableState.value = State.Error(this)
        }
    }

    fun startReorderDelegate() {
        reorderPlaylistFacadeDelegate.resetDrag()
    }

    /**
     * The first call wins unless force is true. A forced call clears the current items and loads
     * again with a fresh loader.
     */
    internal fun setup(screenConfig: VkPlaylistListFragment.ScreenConfig, force: Boolean = false) {
        if (this.screenConfig != null && !force) return
        this.screenConfig = screenConfig

        playlistItems.clear()

        viewModelScope.launch {
            playlistPagingLoader = when (screenConfig) {
                is VkPlaylistListFragment.ScreenConfig.Section -> {
                    VkPlaylistListPagingLoader(screenConfig.sectionId, getPlaylistListUseCase)
                }
            }
            loadNext()
        }
    }

    /**
     * Skips a request while one is running or when the loader has no more pages, so scroll
     * callbacks don't overlap loads.
     */
    fun loadNextIfNeeded() {
        if (!playlistPagingLoader.isLoading && playlistPagingLoader.isHasMore) {
            loadNext()
        }
    }

    private suspend fun loadNextPagingPlaylistList(): List<VkPlaylistItem> {
        // An Empty result adds nothing and leaves hasMore as it was.
        return when (val result = playlistPagingLoader.loadNext()) {
            is PagingResult.Content -> {
                result.content.apply {
                    hasMore = isUserPlaylists
                }.playlistList
            }
            is PagingResult.Empty -> emptyList()
        }
    }

    fun onCreatePlaylistClick() {
        router.navigateTo(VkCreatePlaylistDirection())
    }

    fun onGridChangeClick() {
        viewModelScope.launch {
            // Reads the current style once, then stores the opposite; subscribeToGridStyle picks
            // up the change and emits the new grid state.
            val currentStyle = settingsManager.observePlaylistGridStyle().first()
            val newStyle = when (currentStyle) {
                SettingsManager.PlaylistGridStyle.NORMAL ->
                    SettingsManager.PlaylistGridStyle.COMPACT
                SettingsManager.PlaylistGridStyle.COMPACT ->
                    SettingsManager.PlaylistGridStyle.NORMAL
            }
            settingsManager.setPlaylistGridStyle(newStyle)
        }
    }

    fun onPlaylistClick(playlistUi: ItemPlaylistUi) {
        // Matches compositeId against the UI id; a click on an item no longer in the list is
        // ignored.
        val playlistItem = playlistItems.firstOrNull { item ->
            item.compositeId == playlistUi.uiId
        } ?: return
        VkPlaylistItemClickHandler.handleClick(playlistItem)
    }

    fun onItemMoved(oldPosition: Int, newPosition: Int) {
        // The delegate is told about the move before both lists are changed.
        reorderPlaylistFacadeDelegate.onPlaylistMoved(oldPosition, newPosition)
        // Remove-then-insert at newPosition gives the right order. For example, [A,B,C] moved from
        // 0 to 2 becomes [B,C] and then [B,C,A].
        playlistItems.add(
            index = newPosition,
            element = playlistItems.removeAt(oldPosition)
        )
        uiItems.add(
            index = newPosition,
            element = uiItems.removeAt(oldPosition)
        )
    }

    /**
     * Builds the ViewModel from the Dependencies object and the settings component, with a fresh
     * reorder delegate each time; modelClass is not checked.
     */
    class Factory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val dependencies = Dependencies
            val reorderPlaylistFacadeDelegate = ReorderPlaylistFacadeDelegate(
                dependencies.libraryControlDataUseCase,
                dependencies.reorderPlaylistUseCase,
            )
            val settingsComponent = SettingsUiComponentHolder.component
            return VkPlaylistListViewModel(
                dependencies.playlistListUseCase,
                dependencies.playlistStateNotifier,
                reorderPlaylistFacadeDelegate,
                dependencies.router,
                settingsComponent.settingsManager,
            ) as T
        }
    }
}
