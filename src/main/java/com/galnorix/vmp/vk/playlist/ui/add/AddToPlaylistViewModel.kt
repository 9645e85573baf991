/*
 * Loads the user's own playlists page by page and adds the chosen tracks to one of them,
 * publishing progress through uiState. setTracksToAdd must run first, because it stores the tracks
 * and starts paging. Pages accumulate in playlistItems. publishContent rebuilds the whole list
 * from that buffer after each page, each save and each newly created playlist.
 */
package com.galnorix.vmp.vk.playlist.ui.add

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.appendTo
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.core.utils.paging.PagingResult
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.appendLoading
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.api.usecase.playlist.AddToPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetUserPlaylistsUseCase
import com.galnorix.vmp.vk.integration.data.paging.playlist.VkUserPlaylistsPagingLoader
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem
import com.galnorix.vmp.vk.navigation.playlist.TrackToPlaylistAdd
import com.galnorix.vmp.vk.navigation.playlist.VkCreatePlaylistDirection
import com.galnorix.vmp.vk.playlist.ui.R
import com.galnorix.vmp.vk.playlist.ui.add.adapter.ItemCreatePlaylist
import com.galnorix.vmp.vk.playlist.ui.add.mapper.PlaylistItemToPlaylistToAddUiMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class AddToPlaylistViewModel(
    private val accountManager: VkAccountManager,
    private val getUserPlaylistsUseCase: GetUserPlaylistsUseCase,
    private val addToPlaylistUseCase: AddToPlaylistUseCase
) : MvvmViewModel() {

    private val _state = MutableStateFlow<AddToPlaylistState>(AddToPlaylistState.ContentLoading)
    val uiState: StateFlow<AddToPlaylistState> = _state.asStateFlow()

    /**
     * Holds playlists from all loaded pages plus ones created here; clicks are resolved against it
     * by id.
     */
    private val playlistItems = mutableListOf<VkPlaylistItem>()

    private lateinit var playlistsPagingLoader: VkUserPlaylistsPagingLoader
    // The full-screen loading state is shown only until the first page arrives
    private var firstLoad: Boolean = true

    /**
     * Read when saving and for the plural count in the success message.
     */
    private lateinit var tracksToAdd: List<TrackToPlaylistAdd>

    fun setTracksToAdd(tracksToAdd: List<TrackToPlaylistAdd>) {
        this.tracksToAdd = tracksToAdd
        loadPlaylistList()
    }

    /**
     * For example, three playlists become four items: create, p1, p2, p3.
     */
    private fun Collection<BaseListItem>.withCreatePlaylistItem(): List<BaseListItem> {
        return listOf(ItemCreatePlaylist()) + this
    }

    /**
     * With more pages left, the example above gains a loading footer and becomes five items.
     */
    private fun List<BaseListItem>.applyLoadingFooter(): List<BaseListItem> {
        return if (playlistsPagingLoader.isHasMore) this.appendLoading() as List<BaseListItem> else this
    }

    /**
     * An empty page counts as no playlists, not as an error.
     */
    private suspend fun loadNext(): List<VkPlaylistItem> = when (val result = playlistsPagingLoader.loadNext()) {
        is PagingResult.Empty -> emptyList()
        is PagingResult.Content -> result.content
    }

    fun onPlaylistClick(playlistItemUi: ItemPlaylistUi) {
        val playlistItem = playlistItems.find { it.id == playlistItemUi.id } ?: return

        viewModelScope.launch {
            // publishContent restores the list after either success or failure.
            _state.value = AddToPlaylistState.SaveLoading

            val vkTracks = tracksToAdd.map { VkTrackFullId(it.trackId, it.trackOwnerId) }
            addToPlaylistUseCase.addToPlaylist(playlistItem.id, vkTracks)

            routingProvider.router.showMessage(
                TextResource.ofQuantity(R.plurals.tracks_added, tracksToAdd.size, TextResource.empty(), emptyList())
            )
            publishContent()
        }.onError {
            // The Throwable arrives as the receiver; content is republished before the error
            // message so SaveLoading ends.
            printStackTrace()
            publishContent()
            routingProvider.router.showMessage(TextResource.fromResource(R.string.error_add_to_playlist))
        }
    }

    fun onCreatePlaylistClick() {
        routingProvider.router.navigateWithResult(VkCreatePlaylistDirection()) { createdItem ->
            playlistItems.add(0, createdItem as VkPlaylistItem)
            publishContent()
        }
    }

    private fun loadPlaylistList() {
        viewModelScope.launch {
            // firstLoad turns false only after a successful page, so a failed first load shows
            // full-screen loading again when loading reruns.
            if (firstLoad) _state.value = AddToPlaylistState.ContentLoading

            // The loader is created once from the refreshed session's user id, then reused so each
            // call continues with the next page.
            if (!::playlistsPagingLoader.isInitialized) {
                val userId = accountManager.refreshSession()
                playlistsPagingLoader = VkUserPlaylistsPagingLoader(userId, getUserPlaylistsUseCase)
            }

            // Only owned playlists are kept; a page with none still republishes the list.
            loadNext()
                .filter { it.isOwned }
                .also { it.appendTo(playlistItems) }

            publishContent()
            firstLoad = false
        }.onError {
            printStackTrace()
            _state.value = AddToPlaylistState.Error(this)
        }
    }

    private fun publishContent() {
        val items = playlistItems.map { PlaylistItemToPlaylistToAddUiMapper.mapToAddUi(it) }
        _state.value = AddToPlaylistState.Content(items.withCreatePlaylistItem().applyLoadingFooter())
    }

    /**
     * Precondition: the loader must already exist from the first load, or the lateinit access
     * throws; the isLoading check prevents overlapping page requests.
     */
    fun loadMoreIfNeeded() {
        if (playlistsPagingLoader.isHasMore && !playlistsPagingLoader.isLoading) {
            loadPlaylistList()
        }
    }
}
