/*
 * Handles user actions on an owner's music page: it toggles follow status through the profile
 * repository, tracks multi-selection, and wires up track-list and page-header state objects.
 * Content is read through the supplied lambdas on every call, so each action sees the owner's
 * current lists. Changes go back out through onContentUpdated and onUiChanged. The follow toggle
 * runs in a coroutine launched on scope, while the track list controller runs on coroutineScope.
 */
package defpackage

class OwnerMusicPageScreenActionsHandler(
    private val scope: ScopeHolder,
    private val changeOwnerMusicFollowingStatusUseCase: ProfileRepository,
    val loadedContent: () -> List<Identifiable>,
    val pageTitle: () -> String,
    val uiContent: () -> List<Item2>,
    val coroutineScope: ScopeHolder,
    val onUiChanged: () -> Unit,
    val onContentUpdated: (List<Identifiable>) -> Unit
) {
    fun handleFollowButtonClick() {
        scope.launch {
            val content = loadedContent().toMutableList()
            // If the content has no FollowableItem, the coroutine returns without calling the
            // repository or updating anything.
            val header = content.find<FollowableItem>()
                ?: return@launch
            val isFollowing = header.following
            if (isFollowing) {
                changeOwnerMusicFollowingStatusUseCase
                    .unfollow(header.ownerId)
            } else {
                changeOwnerMusicFollowingStatusUseCase
                    .follow(header.ownerId)
            }
            // Swap the header for a copy with the toggled following flag
            content.replaceIf(header.copy(following = !isFollowing)) {
                it is FollowableItem
            }
            // The updated list is published only after the follow or unfollow call returns, so the
            // header flips only once the repository call has finished.
            onContentUpdated(content)
        }.onError {
            printStackTrace()
        }
    }

    /**
     * The new selection state is computed from the current UI list and applied, and then
     * onUiChanged lets the owner redraw.
     */
    fun handleMultiSelectionChanged(selection: Collection<Any>) {
        val uiContent = uiContent()
        val selectState = selectionChange(uiContent, selection)
        updateSelection(selectState, uiContent)
        onUiChanged()
    }

    fun updateSelectionFromTrackList() {
        val trackList = loadedContent()
            .find<TrackList>()
            ?: return
        val info = trackList.info() ?: return
        selectionState.select(info.id)
    }

    /**
     * Selection changes reported by this state are sent back into handleMultiSelectionChanged.
     */
    val currentTrackState = CurrentTrackState(
        tracksProvider = { getLoadedTrackList() },
        callback = ::handleMultiSelectionChanged,
    )

    private fun getLoadedPlaylistBlock(): List<Identifiable> = loadedContent().filterIsInstance<PlaylistItem>()

    val pageHeaderState = PageHeaderState(
        itemsProvider = ::getLoadedPlaylistBlock,
        titleProvider = { TextResource.fromString(pageTitle()) }
    )

    val trackListController =
        TrackListController(
            tracksProvider = ::getLoadedTrackList,
            sourceType = ListSourceType.OTHER,
            scope = coroutineScope,
            menuProvider = { currentTrackState.selectionController }
        )

    val callback = object : HeaderAdapter2.Callback {
        override fun onFollowButtonClick() {
            this@OwnerMusicPageScreenActionsHandler.handleFollowButtonClick()
        }
    }

    private val selectionState = SelectionState.NONE

    /**
     * This block must stay below the currentTrackState declaration, because property initializers
     * and init blocks run in source order. The selection controller reads only the MediaItem2
     * entries of the UI list, on demand.
     */
    init {
        currentTrackState.selectionController.setItemsProvider {
            uiContent().filterIsInstance<MediaItem2>()
        }
    }

    /**
     * Returns the remote track of each TrackList in the content and skips lists whose remote track
     * is null.
     */
    private fun getLoadedTrackList() = loadedContent()
        .filterIsInstance<TrackList>()
        .map(TrackList::remoteTrack)
        .filterNotNull()
}
