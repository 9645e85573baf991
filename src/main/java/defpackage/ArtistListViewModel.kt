/*
 * Drives a paged artist list: setup builds a paging loader for the configured artist and loads the
 * first page, loadMore appends later pages, and live add and remove updates from
 * artistStateNotifier edit the same artists list. Every change is mapped to ArtistItem models and
 * published through state as Loading, Success or Error.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ArtistListViewModel(
    private val artistStateNotifier: ArtistStateSource,
    private val getArtistListUseCase: SectionFetcher
) : CloseableViewModel() {
    private val mutableState = MutableStateFlow<ArtistListUiState>(ArtistListUiState.Loading)
    val state: StateFlow<ArtistListUiState> = mutableState.asStateFlow()

    private val artists = mutableListOf<Artist2>()
    /**
     * Changed only by a Success page; an Empty page leaves the previous value in place.
     */
    private var hasNextPage = false

    private var screenConfig: ArtistListFragment.ScreenConfig? = null
    private lateinit var artistListPagingLoader: PagingLoader<PagedList<Artist2>>
    private var subscriptionJob: Job? = null

    fun setup(screenConfig: ArtistListFragment.ScreenConfig) {
        this.screenConfig = screenConfig

        viewModelScope.launch {
            val artistId = when (screenConfig) {
                is ArtistListFragment.ScreenConfig.ArtistScreen -> screenConfig.artistId
            }
            artistListPagingLoader = ArtistListPagingLoader(getArtistListUseCase, artistId)

            loadNext()
        }
    }

    private fun loadNext() {
        viewModelScope.launchCatching {
            // Loading is shown only before the first page, so loading a later page keeps the
            // visible list on screen.
            if (artists.isEmpty()) {
                mutableState.value = ArtistListUiState.Loading
            }

            val artistsToAdd = loadNextArtistListPage()

            // An empty first page is raised as an error, which onError turns into the Error state;
            // an empty later page just republishes the current list.
            if (artists.isEmpty() && artistsToAdd.isEmpty()) {
                error("Artist list is empty")
            }

            // Each page that reports a further page restarts the live subscription, and
            // subscribeToData cancels any earlier collector first.
            if (hasNextPage) {
                subscribeToData()
            }

            artists.addAll(artistsToAdd)
            updateState()
        }.onError {
            mutableState.value = ArtistListUiState.Error(this)
        }
    }

    private fun subscribeToData() {
        subscriptionJob?.cancel()
        subscriptionJob = viewModelScope.launch {
            // collectLatest drops the handling of an older update when a newer one arrives; Added
            // puts the artist at the front, and Removed drops every entry with that id.
            artistStateNotifier.state.collectLatest { update ->
                when (update) {
                    is ArtistStateSource.Update.Added -> artists.add(0, update.artist)
                    is ArtistStateSource.Update.Removed -> artists.removeAll { it.id == update.artist.id }
                }
                updateState()
            }
        }
    }

    private fun updateState() {
        val uiModels = artists
            .map { scrollHandler ->
                ArtistItemMapper.map(scrollHandler)
            }
            .applyPaging()
            .toList()

        mutableState.value = ArtistListUiState.Success(uiModels)
    }

    /**
     * collapse() is applied only while the loader reports itself collapsed; otherwise the mapped
     * items pass through unchanged.
     */
    private fun Collection<ArtistItem>.applyPaging(): Collection<ArtistItem> = if (artistListPagingLoader.isCollapsed()) {
        collapse()
    } else {
        this
    }

    private suspend fun loadNextArtistListPage(): List<Artist2> {
        return when (val nextPage = artistListPagingLoader.loadPage()) {
            is Loadable.Empty -> listOf()
            is Loadable.Success -> {
                hasNextPage = nextPage.data.hasNext
                nextPage.data.items
            }
        }
    }

    fun onArtistClick(uiItem: ArtistItem) {
        // Returns without navigating when no loaded artist has the item's id, for example after a
        // Removed update took it out.
        val artist = artists.firstOrNull { it.id == uiItem.id } ?: return
        ArtistNavigator.open(artist)
    }

    fun loadMore() {
        // This reads the lateinit loader, so calling loadMore before setup's coroutine has
        // assigned it throws.
        if (artistListPagingLoader.isLastPage()) return
        loadNext()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : CloseableViewModel> create(modelClass: Class<T>): T {
            val dependencies = ArtistDependencies
            return ArtistListViewModel(
                dependencies.artistStateSource(),
                dependencies.sectionFetcher()
            ) as T
        }
    }
}
