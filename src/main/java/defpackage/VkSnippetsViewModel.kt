/*
 * Loads pages of snippet blocks and publishes them as a LoadState through a StateFlow, while
 * sending player commands through a buffered channel. loadNextSnippets asks SnippetPagingLoader
 * for a page, appends the raw blocks to blocks and the mapped UI items to tracks, then
 * publishSnippets emits the list. Like clicks and playback callbacks rewrite tracks in place and
 * publish again. UI items are matched back to their source block and track by id.
 * currentPlayedItem ties the playing UI item to its block and track for these steps.
 */
package defpackage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class VkSnippetsViewModel(
    getSnippetsUseCase: ItemsSource,
    private val globalRouter: GlobalRouter,
    private val vkLibraryTrackInteractor: AudioTrackApi,
    private val vkAccountManager: VkAccountManager,
    private val playerContentManager: PlayerContentManager
) : ViewModel() {

    /**
     * Starts in Loading, so observers see a spinner until the first page arrives; state is the
     * read-only view returned by getLoadState.
     */
    private val snippetsState =
        MutableStateFlow<LoadState>(LoadState.Loading)

    private val state = snippetsState.asStateFlow()

    /**
     * A BUFFERED channel lets the trySend calls below return without suspending; receiveAsFlow
     * hands each action to one collector only.
     */
    private val playerEvents = Channel<MediaAction>(Channel.BUFFERED)
    private val playerEventFlow = playerEvents.receiveAsFlow()

    private val snippetsPagingLoader = SnippetPagingLoader(getSnippetsUseCase)

    /**
     * blocks holds the source blocks and tracks holds their UI items; findBlock and findTrack rely
     * on ids matching between the two.
     */
    private val blocks = mutableListOf<SnippetBlockItem2>()
    private val tracks = mutableListOf<ItemSnippetBlockUi>()
    /**
     * This is set only by playTrack. onTrackEnded and updatePlaybackState read it
     * unchecked, so calling them before the first playTrack throws.
     */
    private lateinit var currentPlayedItem: PlayedItem

    private var playbackState = PlaybackState.PAUSE

    /**
     * Emits a list built with copyToList from tracks, in paged form while more pages remain.
     */
    private fun publishSnippets() {
        val snippets = tracks

        val filtered = snippets.filterCollection()
        val newItems = filtered.copyToList()
        this.snippetsState.value =
            LoadState.Loaded(newItems)
    }

    // While more pages can be loaded, the paging form of the collection is published.
    private fun Collection<ItemSnippetBlockUi>.filterCollection(): Collection<ItemSnippetBlockUi> {
        return if (snippetsPagingLoader.hasMore()) {
            toPagedCollection()
        } else {
            this
        }
    }

    /**
     * first throws NoSuchElementException when no source block has this UI item's id.
     */
    fun ItemSnippetBlockUi.findBlock(): SnippetBlockItem2 {
        val blockId = id
        return blocks.first { it.id == blockId }
    }

    /**
     * Matches on mediaId() rather than id, and throws if the block has no such track.
     */
    fun TrackItem.findTrack(
        block: SnippetBlockItem2
    ): VkTrack {
        val trackId = id
        return block.tracks.first {
            it.mediaId() == trackId
        }
    }

    fun getMediaActions(): Flow<MediaAction> {
        return playerEventFlow
    }

    fun getLoadState(): StateFlow<LoadState> {
        return state
    }

    /**
     * Loading is shown only when nothing has loaded yet, so later pages append behind the visible
     * list. The value returned by addAllTo is mapped with the current user id and appended to
     * tracks.
     */
    fun loadNextSnippets() {
        viewModelScope.launchSafe {
            if (blocks.isEmpty()) {
                snippetsState.value =
                    LoadState.Loading
            }
            val currentUserId = vkAccountManager.currentUserId()
            val result = snippetsPagingLoader.loadPage()
            val snippets = result.contentOrEmpty()
            val blockTracks = snippets.addAllTo(blocks)
            val mappedTracks = blockTracks.map { item ->
                PlayedContentMapper.map(item, currentUserId)
            }
            mappedTracks.addAllTo(tracks)
            publishSnippets()
        }.onError {
            printStackTrace()
            snippetsState.value = LoadState.Error(this)
        }
    }

    fun onBackClick() {
        globalRouter.back()
    }

    /**
     * A repeat of the current item sends REVERSE only when clicked, and nothing otherwise. A new
     * item sends Play, then the PLAY command, in that order. A null album title becomes an empty
     * string. The duration is widened to Long, so 30 becomes 30000000L without Int overflow.
     */
    fun playTrack(
        blockUi: ItemSnippetBlockUi,
        trackUi: TrackItem,
        byClick: Boolean) {
        val block = blockUi.findBlock()
        val track = trackUi.findTrack(block)
        val playedItem = PlayedItem(block, track, blockUi, trackUi)
        // The isInitialized check keeps the first call from throwing.
        if (::currentPlayedItem.isInitialized && playedItem == currentPlayedItem) {
            if (byClick) {
                playerEvents.trySend(MediaAction.Command(MediaAction.Command.Type.REVERSE))
            }
        } else {
            playerEvents.trySend(MediaAction.Play(track.album.title ?: "", track.duration * 1000000L))
            playerEvents.trySend(MediaAction.Command(MediaAction.Command.Type.PLAY))
        }
        currentPlayedItem = playedItem
    }

    /**
     * Lookups run before the coroutine starts, so unknown ids throw on the caller. Failures of
     * like are only printed, and state stays unchanged.
     */
    fun onLikeClick(blockUi: ItemSnippetBlockUi, trackUi: TrackItem) {
        val block = blockUi.findBlock()
        val track = trackUi.findTrack(block)

        viewModelScope.launchSafe {
            val currentUserId = vkAccountManager.currentUserId()
            val likedTrack = vkLibraryTrackInteractor.like(track)

            val newBlockList = block.tracks.map { item ->
                if (item.id == track.id) likedTrack else item
            }
            val newBlock = block.copy(tracks = newBlockList)
            val newBlocks = blocks.map { item ->
                if (item.id == block.id) newBlock else item
            }
            // The block is replaced by id, and the UI track takes likedTrack's mediaId and library
            // state.
            newBlocks.replaceAllIn(blocks)
            val newTracks = tracks.map { item ->
                if (item.id == blockUi.id) {
                    val newTrackUis = item.tracks.map { trackItem ->
                        if (trackItem.id == trackUi.id) {
                            trackItem.copy(
                                id = likedTrack.mediaId(),
                                libraryState = likedTrack.libraryState(currentUserId)
                            )
                        } else {
                            trackItem
                        }
                    }
                    val playerState = item.playerState
                    item.copy(
                        playerState = if (::currentPlayedItem.isInitialized && currentPlayedItem.block.id == block.id) {
                            if (playerState.playAction == ItemSnippetBlockUi.PlayerState.PlayAction.PLAY_FROM_START) {
                                playerState.copy(playAction = ItemSnippetBlockUi.PlayerState.PlayAction.PLAY)
                            } else {
                                playerState
                            }
                        } else {
                            playerState
                        },
                        tracks = newTrackUis
                    )
                } else {
                    item
                }
            }
            newTracks.replaceAllIn(tracks)
            // When the liked track is the playing one, currentPlayedItem is rebuilt from the new
            // objects, so later equality checks in playTrack and the mapping in
            // updatePlaybackState match. Its UI track is found by likedTrack.mediaId(), because
            // that id replaced the old one.
            if (::currentPlayedItem.isInitialized && currentPlayedItem.block.id == block.id && currentPlayedItem.track.id == track.id) {
                val playedBlockUi = tracks.first { it.id == newBlock.id }
                val playedTrackUi = playedBlockUi.tracks.first { it.id == likedTrack.mediaId() }
                currentPlayedItem = PlayedItem(newBlock, likedTrack, playedBlockUi, playedTrackUi)
            }
            publishSnippets()
        }.onError {
            printStackTrace()
        }
    }

    fun onAdvanceAction() {
        // Skips the call while a page is in flight or when no pages remain, so the same page is
        // not requested twice.
        if (!snippetsPagingLoader.isLoading() && snippetsPagingLoader.hasMore()) {
            loadNextSnippets()
        }
    }

    /**
     * The first track of the block steps forward with Next, and any other track sends Previous;
     * first() throws if the block has no tracks.
     */
    fun onTrackEnded() {
        val block = currentPlayedItem.block
        val track = currentPlayedItem.track

        val firstTrack = block.tracks.first()

        if (firstTrack.id == track.id) {
            playerEvents.trySend(MediaAction.Next())
        } else {
            playerEvents.trySend(MediaAction.Previous())
        }
    }

    fun onPlaybackLoading() {
        playbackState = PlaybackState.LOADING
    }

    fun onPlaybackPaused() {
        playbackState = PlaybackState.PAUSE
        updatePlaybackState(false, false)
    }

    fun onPlaybackStarted(fromStart: Boolean) {
        // playerContentManager is paused before this screen's state switches to PLAY.
        playerContentManager.pause()
        playbackState = PlaybackState.PLAY
        updatePlaybackState(true, fromStart)
    }

    fun onBlockClick(blockUi: ItemSnippetBlockUi) {
        val block = blockUi.findBlock()
        val action = PagedActionBase.map(block)
        // Navigates only when PagedActionBase.map yields an action for the block.
        if (action != null) {
            globalRouter.navigate(action)
        }
    }

    fun onRetryClick() {
        loadNextSnippets()
    }

    /**
     * SnippetPlaybackMapper rebuilds every UI block from the current UI items and flags, and the
     * result replaces tracks before it is published.
     */
    fun updatePlaybackState(isPlayed: Boolean, playFromStart: Boolean) {
        val newBlocks = SnippetPlaybackMapper.map(
            tracks,
            currentPlayedItem.blockUi,
            currentPlayedItem.trackUi,
            isPlayed,
            playFromStart
        )
        newBlocks.replaceAllIn(tracks)
        publishSnippets()
    }

    enum class PlaybackState {
        LOADING,
        PLAY,
        PAUSE
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * Pulls dependencies from ServiceProvider and the two registries, and returns a
         * VkSnippetsViewModel cast to T whatever modelClass is.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val serviceProvider = ServiceProvider
            val getSnippetsUseCase = serviceProvider.itemsSource()
            val globalRouter = serviceProvider.globalRouter()
            val vkAccountManager = serviceProvider.vkAccountManager()
            val vkLibraryTrackInteractor = VkSnippetsTrackRegistry.provider.get().audioTrackApi()
            val playerContentManager = PlayerContentManagerRegistry.provider.get().playerContentManager()

            return VkSnippetsViewModel(
                getSnippetsUseCase,
                globalRouter,
                vkLibraryTrackInteractor,
                vkAccountManager,
                playerContentManager
            ) as T
        }
    }
}
