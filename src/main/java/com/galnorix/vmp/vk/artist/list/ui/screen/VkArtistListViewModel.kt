/*
 * Loads a VK artist section page by page and exposes it to the screen as a State flow of UI list
 * items. setup builds the paging loader for the section and fetches the first page, and loadMore
 * fetches later ones. Every page is appended to the shared items list, which publishItems turns
 * into Content. When a page sets hasMore, a collector of artistStateNotifier starts editing that
 * same list and republishing it. Failures, including an empty first page, become State.Error.
 */
package com.galnorix.vmp.vk.artist.list.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.galnorix.core.utils.collections.appendTo
import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.removeFirstMatching
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.core.utils.paging.PagingResult
import com.galnorix.vmp.common.ui.recycler.delegates.appendLoading
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemPersonUi
import com.galnorix.vmp.vk.artist.list.ui.di.Dependencies
import com.galnorix.vmp.vk.artist.list.ui.screen.VkArtistListFragment.ScreenConfig
import com.galnorix.vmp.vk.integration.api.usecase.artist.GetArtistListUseCase
import com.galnorix.vmp.vk.integration.data.paging.artist.VkArtistListPagingLoader
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingLoader
import com.galnorix.vmp.vk.integration.event.ArtistStateNotifier
import com.galnorix.vmp.vk.integration.model.VkArtistList
import com.galnorix.vmp.vk.integration.model.item.VkArtistItem
import com.galnorix.vmp.vk.integration.ui.handler.VkArtistItemClickHandler
import com.galnorix.vmp.vk.integration.ui.mapper.VkArtistItemToUiMapper

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal class VkArtistListViewModel(
    private val artistStateNotifier: ArtistStateNotifier,
    private val getArtistListUseCase: GetArtistListUseCase
) : ViewModel() {

    private val _state = MutableStateFlow<State>(State.Loading)
    val state = _state.asStateFlow()

    /**
     * This is assigned only inside setup's coroutine, so loadMore, loadNext and publishItems must
     * not run before then, because reading a lateinit property earlier throws.
     */
    private lateinit var artistListPagingLoader: VkCommonPagingLoader<VkArtistList>
    // When set by the loaded page, the list follows subscribe/unsubscribe events
    private var hasMore = false
    private val items = mutableListOf<VkArtistItem>()

    private var loadJob: Job? = null
    private var screenConfig: ScreenConfig? = null

    fun setup(screenConfig: ScreenConfig) {
        this.screenConfig = screenConfig
        viewModelScope.launch(block = {
            val fragmentArgs = when (screenConfig) {
                is ScreenConfig.Section -> screenConfig.sectionId
            }

            artistListPagingLoader = VkArtistListPagingLoader(
                getArtistListUseCase = getArtistListUseCase,
                sectionId = fragmentArgs
            )

            loadNext()
        })
    }

    /**
     * Returns the page's non-null artists, or an empty list when the loader yields Empty. A
     * Content page also overwrites hasMore with its isUserArtists flag.
     */
    private suspend fun loadNextArtistListPage(): List<VkArtistItem> {
        return when (val content = artistListPagingLoader.loadNext())  {
            is PagingResult.Empty<*> -> emptyList()
            is PagingResult.Content<*> -> {
                val data = content.content as VkArtistList
                hasMore = data.isUserArtists
                data.artistList.filterNotNull()
            }
        }
    }

    fun loadMore() {
        // Skips the call while the loader is still loading, so overlapping calls don't start a
        // second load.
        if (artistListPagingLoader.isLoading) return
        loadNext()
    }

    private fun loadNext() {
        viewModelScope.launch {
            // Loading is shown only while nothing is loaded yet, and later pages keep the current
            // content visible.
            if (items.isEmpty()) {
                _state.value = State.Loading
            }
            val newItems = loadNextArtistListPage()
            // Throwing here lets onError turn an empty first result into State.Error. An empty
            // later page just republishes the existing items.
            if (items.isEmpty() && newItems.isEmpty()) {
                error("Artist list is empty")
            }

            if (hasMore) {
                subscribeToData()
            }

            newItems.appendTo(items)
            publishItems()
        }.onError {
            _state.value = State.Error(this)
        }
    }

    private fun subscribeToData() {
        // This runs again for each page that sets hasMore. Cancelling the earlier collector keeps
        // only one active, so each event is applied to items once.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(block = {
            artistStateNotifier.state.collectLatest { state ->
                when(state) {
                    is ArtistStateNotifier.State.Subscribe -> {
                        // New subscriptions go to the top of the list. An unsubscribe removes only
                        // the first item with that id, and removes nothing if none matches.
                        items.add(0, state.artist)
                    }
                    is ArtistStateNotifier.State.Unsubscribe -> {
                        items.removeFirstMatching { it.id == state.artist.id }
                    }
                }
                publishItems()
            }
        })
    }

    private fun publishItems() {
        // For example, three artists while the loader's isHasMore is true give four entries, and
        // the last one comes from appendLoading.
        _state.value = State.Content(items.map { VkArtistItemToUiMapper.mapArtistItem(it) }.withLoadingItem().copyToList())
    }

    private fun Collection<BaseListItem>.withLoadingItem(): Collection<BaseListItem> {
        return if (artistListPagingLoader.isHasMore) {
            appendLoading() as Collection<BaseListItem>
        } else {
            this
        }
    }

    fun onItemClick(uiItem: ItemPersonUi) {
        // Returns without action when the artist is no longer in items, for example after an
        // unsubscribe event removed it.
        val vkItem = items.find { it.id == uiItem.id } ?: return
        VkArtistItemClickHandler.handleClick(vkItem)
    }

    sealed interface State {
        data object Loading : State
        data class Error(val exception: Throwable) : State
        data class Content(
            val items: List<BaseListItem>
        ) : State
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model from Dependencies, with an
         * unchecked cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VkArtistListViewModel(
                artistStateNotifier = Dependencies.artistStateNotifier,
                getArtistListUseCase = Dependencies.artistListUseCase
            ) as T
        }
    }
}
