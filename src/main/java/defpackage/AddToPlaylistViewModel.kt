/*
 * Drives a screen where the user picks one of their playlists to add given tracks to. initTracks
 * must be called first: it stores the tracks and starts the first page load. That load creates the
 * paging loader with the account's access token. Each page is filtered to the user's own playlists
 * and appended to a shared list, which updateState turns into UI items with a header and publishes
 * through state. Clicking a playlist sends all stored tracks through the add use case and shows a
 * toast on success or on failure.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AddToPlaylistViewModel(
    private val accountManager: VkAccountManager,
    private val getUserPlaylistsUseCase: GetUserPlaylistsUseCase,
    private val addToPlaylistUseCase: AddToPlaylistUseCase,
) : BaseRouteFragment() {

    private lateinit var tracksToAdd: List<TrackMetadata>

    private val mutableState = MutableStateFlow<AddToPlaylistState>(AddToPlaylistState.ContentLoading)
    val state: StateFlow<AddToPlaylistState> = mutableState.asStateFlow()

    private val playlists = mutableListOf<VkPlaylistItem>()
    private lateinit var playlistsPagingLoader: UserContext

    private var isFirstLoad = true

    fun initTracks(tracksToAdd: List<TrackMetadata>) {
        this.tracksToAdd = tracksToAdd

        loadPlaylistList()
    }

    /**
     * An error result is turned into an exception, so the handler attached with onError publishes
     * the Error state.
     */
    private suspend fun loadNext(): List<VkPlaylistItem> = when (val result = playlistsPagingLoader.load()) {
        is Loadable.Error<*> -> throw IllegalStateException("Failed to load playlists")
        is Loadable.Success -> result.data
    }

    fun loadPlaylistList() {
        viewModelScope.launch {
            // Only the first page shows the loading state; later pages keep the current list on
            // screen.
            if (isFirstLoad) {
                mutableState.value = AddToPlaylistState.ContentLoading
            }

            // The loader is created once and then reused, so later calls continue from the next
            // page instead of starting over.
            if (!this@AddToPlaylistViewModel::playlistsPagingLoader.isInitialized) {
                val accessToken = accountManager.getAccessToken()
                playlistsPagingLoader = UserContext(
                    accessToken,
                    getUserPlaylistsUseCase
                )
            }

            loadNext().filter { it.isOwnPlaylist() }.toCollection(playlists)

            updateState()

            isFirstLoad = false
        }.onError {
            it.printStackTrace()
            mutableState.value = AddToPlaylistState.Error(it)
        }
    }

    fun openCreatePlaylist() {
        val globalRouter = router().globalRouter()
        globalRouter.showCreatePlaylist(CreatePlaylistRequest()) {
            // A newly created playlist is put at the front, so it appears right under the header.
            playlists.add(0, it)
            updateState()
        }
    }

    fun loadMore() {
        // The loader is lateinit, so calling this before the first load has created it throws. The
        // isLoading check stops overlapping page requests.
        if (playlistsPagingLoader.hasMore() && !playlistsPagingLoader.isLoading) {
            loadPlaylistList()
        }
    }

    fun onPlaylistClick(playlistItemUi: PlaylistItemUi) {
        val playlist = playlists.find { it.id == playlistItemUi.id } ?: return
        viewModelScope.launch {
            mutableState.value = AddToPlaylistState.SaveLoading

            val ids = tracksToAdd.map { FullPlaylistId(it.ownerId, it.audioId) }
            addToPlaylistUseCase.addTracks(playlist.id, ids)

            val message = TextResource.plural(
                R.plurals.track_added, tracksToAdd.size,
                TextResource.empty(),
                args = listOf()
            )

            router().globalRouter().showToast(message)
            updateState()
        }.onError {
            it.printStackTrace()
            val message = TextResource.of(R.string.add_to_playlist_error)
            router().globalRouter().showToast(message)
            // Republishing the list moves the screen out of SaveLoading even when adding fails.
            updateState()
        }
    }

    private fun updateState() {
        mutableState.value = AddToPlaylistState.Content(
            playlists
                .map { PlaylistItemUiMapper.map(it) }
                .withHeader()
                .limitToLoaded()
        )
    }

    // Puts the fixed header item in front of the playlist items
    private fun Collection<*>.withHeader() =
        listOf(PlaylistListHeaderUi()) + this

    /**
     * While more pages remain, the list is converted with toPagingList; otherwise it is returned
     * as it is.
     */
    private fun List<*>.limitToLoaded() =
        if (playlistsPagingLoader.hasMore()) {
            this.toPagingList()
        } else {
            this
        }
}
