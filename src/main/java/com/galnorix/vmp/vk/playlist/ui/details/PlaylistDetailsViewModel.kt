/*
 * Drives a playlist details screen: it loads the playlist info, pages in its tracks, filters them
 * by a search query and publishes a header plus track list as screen state, with one-off dialog
 * effects sent on a channel. setup stores the config, builds a fresh pager whose collector feeds
 * handlePagingResult, clears the lists and calls loadPlaylist, which fetches the info and user id
 * before requesting the first page. Loaded tracks fill trackFilter and allTrackItems;
 * refreshVisibleTracks copies the visible subset into trackItems, and publishContent overlays the
 * playing track state and emits Content. View intents go through handleIntent, and actions over
 * the whole playlist use provideFullTrackList, which first loads any remaining pages. Playback,
 * local track state and playlist deletion are collected from init for the life of viewModelScope.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import android.text.SpannableString
import androidx.lifecycle.viewModelScope
import com.galnorix.core.collections.FilterableList
import com.galnorix.core.collections.applyTo
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.collections.nullIfEmpty
import com.galnorix.core.utils.collections.removeFirstMatching
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.takeUntil
import com.galnorix.core.utils.coroutines.onLaunchWithScheduledProgress
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.paging.api.LoadEvent
import com.galnorix.vmp.common.paging.api.PageEvent
import com.galnorix.vmp.common.paging.api.Pager
import com.galnorix.vmp.common.paging.api.PagingConfig
import com.galnorix.vmp.common.paging.api.PagingData
import com.galnorix.vmp.common.paging.api.PagingSource
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionEvent
import com.galnorix.vmp.common.ui.components.selection.ext.applySelectionToItems
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoading
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.utils.ext.mapTrackStates
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.feature.common.integration.ui.facade.CommonDownloadPlaylistFacade
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.api.usecase.playlist.FollowPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.VkGetPlaylistByIdUseCase
import com.galnorix.vmp.vk.integration.data.mapper.track.VkTrackRemoteToLocalMapper
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponent
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.event.PlaylistStateNotifier
import com.galnorix.vmp.vk.integration.model.owner.VkContentOwner
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo
import com.galnorix.vmp.vk.integration.model.playlist.isAlbum
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.track.remoteId
import com.galnorix.vmp.vk.integration.ui.facade.VkPlaylistContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkPlaylistContentDialogActionHandler
import com.galnorix.vmp.vk.integration.ui.handler.VkTrackItemClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.action.VkRemoveFromPlaylistAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackAddToPlaylistAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackLibraryLikeAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackPlayAction
import com.galnorix.vmp.vk.integration.ui.handler.action.artist.VkArtistOpenAction
import com.galnorix.vmp.vk.integration.ui.handler.selection.VkTrackMultiSelectionControllerFacade
import com.galnorix.vmp.vk.integration.ui.handler.ui.VkTrackListItemClickHandler
import com.galnorix.vmp.vk.integration.ui.mapper.VkTrackToUiMapper
import com.galnorix.vmp.vk.navigation.group.VkGroupDetailsDirection
import com.galnorix.vmp.vk.navigation.person.VkProfileMusicDirection
import com.galnorix.vmp.vk.navigation.playlist.VkEditPlaylistDirection
import com.galnorix.vmp.vk.playlist.ui.details.maper.PlaylistToHeaderUiMapper
import com.galnorix.vmp.vk.playlist.ui.details.model.PlaylistHeaderUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * setup must run before most intents, because config and pager are lateinit; the init collectors
 * end in publishContent, which returns before touching pager while playlistInfo is still null.
 */
internal class PlaylistDetailsViewModel(
    private val commonDownloadPlaylistFacade: CommonDownloadPlaylistFacade<VkTrackLocal>,
    private val followPlaylistUseCase: FollowPlaylistUseCase,
    private val getPlaylistByIdUseCase: VkGetPlaylistByIdUseCase,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val playlistStateNotifier: PlaylistStateNotifier,
    private val vkAccountManager: VkAccountManager,
    private val vkPlaylistContentDialogActionHandler: VkPlaylistContentDialogActionHandler,
    private val vkTrackLibraryLikeAction: VkTrackLibraryLikeAction,
) : MvvmViewModel(), CurrentTrackStateHandler {
    /**
     * Kept so that openEditPlaylist can call setup again with the same arguments after a
     * successful edit.
     */
    private lateinit var config: PlaylistDetailsScreenConfig

    /**
     * Null until loadPlaylist finishes, and most handlers return early while it is null. Following
     * or unfollowing, duration summing and the reload after a track removal all replace it with a
     * new copy.
     */
    private var playlistInfo: VkPlaylistInfo? = null

    /**
     * The factory reads playlistInfo?.trackIds whenever the pager asks for a source, so a source
     * made while playlistInfo is null gets an empty id list.
     */
    private lateinit var pager: Pager<Int, List<VkTrackRemote>>
    /**
     * Holds only the latest provideFullTrackList job; dismissing the progress dialog cancels it.
     */
    private var loadJob: Job? = null
    /**
     * Collector of the current pager; it is cancelled on setup so results from a replaced pager
     * stop reaching the lists.
     */
    private var pagerJob: Job? = null
    /**
     * Latched once the server reports a duration of 0. Later pages keep re-summing even though
     * durationSeconds is then non-zero. setup resets it.
     */
    private var sumsTrackDurations = false

    /**
     * Здесь состояние проигрываемого трека будет дополнительно отображаться
     * поверх обычного состояния из [localTrackStateHandler]
     */
    private val trackStateHandler = CurrentTrackStateHandlerImpl()

    /**
     * Starts without title, owner or cover; loadPlaylist fills these from the config on the first
     * load.
     */
    private val mutableScreenState =
        MutableStateFlow<PlaylistDetailsScreenState>(PlaylistDetailsScreenState.Loading(null, null, null))
    val screenState =
        mutableScreenState.asStateFlow()

    /**
     * With receiveAsFlow, each effect is delivered to a single collector. The buffer lets send
     * return at once while nobody is collecting.
     */
    private val effects = Channel<PlaylistDetailsScreenEffect>(Channel.BUFFERED)
    val effectFlow = effects.receiveAsFlow()

    /**
     * ID пользователя, который в данный момент авторизован.
     * Этот ID может отличаться от [VkPlaylistInfo.ownerId], если юзер смотрит
     * плейлист, который он не сохранил или не создал.
     */
    private var currentUserId = ""

    /**
     * Search matches the title or owner name, ignoring case.
     */
    private val trackFilter = FilterableList<VkTrackRemote, String> { track, query ->
        track.title.contains(query, ignoreCase = true)
                || track.ownerName.contains(query, ignoreCase = true)
    }

    /**
     * UI items for every loaded track in pager order, whatever the filter. Selection, the isLocal
     * lookup in handleTrackClick and refreshVisibleTracks all read from this list.
     */
    private val allTrackItems = mutableListOf<ItemTrackUi>()

    /**
     * Отображаемые треки. [trackItems] это поднабор [allTrackItems] с учётом
     * текущего фильтра [trackFilter].
     */
    private val trackItems = mutableListOf<ItemTrackUi>()

    /**
     * Playback state comes from the private handler, and publishContent overlays it on trackItems.
     */
    override val trackState: StateFlow<CurrentTrack<MediaTrack>?>
        get() = trackStateHandler.trackState

    /**
     * Selection covers only tracks visible under the current query, and every change is passed to
     * updateSelection.
     */
    val multiSelectionMenuControllerFacade = VkTrackMultiSelectionControllerFacade(
        allTrackList = { trackFilter.visible },
        onSelectionChanged = ::updateSelection,
    )

    /**
     * Built lazily on first access, and reuses the facade's controller so clicks and
     * multi-selection share state. Menu actions from track dialogs are sent to handleTrackAction.
     */
    val trackListItemClickHandler by lazy {
        VkTrackListItemClickHandler(
            contentList = { trackFilter.visible },
            section = VkTrackContentDialogFacade.Section.PLAYLIST,
            onMenuActionSelected = { track, action -> handleTrackAction(track, action) },
            scope = viewModelScope,
            multiSelectionController = multiSelectionMenuControllerFacade.controller,
        )
    }

    /**
     * These collectors start at construction, before setup has run.
     */
    init {
        subscribeCurrentTrackState()
        subscribeLocalTrackStateChanges()
        subscribePlaylistState()
    }

    /**
     * Selection flags go into both lists. refreshVisibleTracks rebuilds trackItems from
     * allTrackItems, so updating only trackItems would lose the selection when the query changes.
     */
    private fun updateSelection(selection: Collection<ItemTrackUi>) {
        (trackItems.applySelectionToItems(selection) as Collection<ItemTrackUi>)
            .replaceAllWith(trackItems)
        (allTrackItems.applySelectionToItems(selection) as Collection<ItemTrackUi>)
            .replaceAllWith(allTrackItems)
        publishContent()
    }

    private fun addToLibrary(track: VkTrackRemote) {
        vkTrackLibraryLikeAction.handleRemoteLike(track)
    }

    // region     ##### PAGE DATA #####
    private fun updateTotalDuration(loadedTracks: List<VkTrackRemote>) {
        // Before the first info load there is nothing to update.
        val currentInfo = playlistInfo ?: return
        // Duration is only filled in when the server reported 0; it is then summed again over
        // all loaded pages on every page. For example, tracks of 180 s and 200 s give 380.
        if (currentInfo.durationSeconds != 0 && !sumsTrackDurations) return
        // Once summing starts it continues on every page, because the summed value is non-zero and
        // would otherwise stop the next update.
        sumsTrackDurations = true

        val loadedDuration = loadedTracks.sumOf(VkTrackRemote::duration)
        // The header shows the new duration on the next publishContent.
        playlistInfo = currentInfo.copy(durationSeconds = loadedDuration)
    }
    // endregion

    // region     ##### PLAYLIST CONTENT #####
    private fun publishContent(scrollToTop: Boolean = false) {
        // Until info is loaded the screen stays in its Loading or Error state.
        val info = playlistInfo ?: return

        // The header is derived from both the info and currentUserId, so it changes after the user
        // id is refreshed.
        val headerUi = PlaylistToHeaderUiMapper.map(info, currentUserId)
        (trackState.value.mapTrackStates(trackItems) as Collection<ItemTrackUi>)
            .replaceAllWith(trackItems)

        // A copy is used so that the loading row never ends up in trackItems.
        val items: MutableList<BaseListItem> = trackItems.toMutableList()
        // A loading row is appended while the pager reports more pages. Scrolling near it sends
        // OnNearEnd, which requests the next page.
        if (pager.hasPages()) {
            items += ItemCommonLoading()
        }

        mutableScreenState.value = PlaylistDetailsScreenState.Content(
            header = headerUi, trackList = items, scrollToTop = scrollToTop,
        )
    }
    // endregion

    // region     ##### TRACK ACTIONS #####
    private fun provideFullTrackList(onResult: (List<VkTrackRemote>) -> Unit) {
        // Throws if no info has loaded yet, so callers that do not check playlistInfo first depend
        // on it being set.
        val currentInfo = checkNotNull(playlistInfo)
        // For an empty playlist no job starts, onResult is never called and no loading dialog is
        // shown.
        if (currentInfo.trackCount == 0) return

        // loadJob is overwritten, so only the newest request can be cancelled by dismissing the
        // dialog. Show and hide effects are sent whenever the helper reports a progress change,
        // and failures are printed.
        loadJob = onLaunchWithScheduledProgress(
            coroutineScope = viewModelScope,
            action = {
                // emitEvent drops APPEND_ALL while a load runs, so loadsAll is false then.
                val loadsAll = pager.hasPages() && !pager.isLoading()
                if (loadsAll) {
                    // After APPEND_ALL, the wait ends at the first Success with no next page.
                    // Without it, the first Success, Error or Empty ends the wait. For example,
                    // with 3 pages still unloaded, the intermediate Success events that still have
                    // a next page are skipped.
                    pager.emitEvent(LoadEvent.APPEND_ALL)
                }

                // Ждём, пока пейджер загрузит все страницы
                val settled = pager.flow
                    .takeUntil { pagingData ->
                        pagingData.event is PageEvent.Success && (!loadsAll || !pagingData.hasNext) || pagingData.event is PageEvent.Error || pagingData.event is PageEvent.Empty
                    }
                    .last()

                // The screen's own collector may not have merged the pages loaded here yet, so
                // they are taken from this load.
                if (loadsAll && settled.event is PageEvent.Success) settled.pages.map { it.data }.flatten()
                else trackFilter.items.toList()
            },
            onResult = onResult,
            reportProgressState = { showProgress ->
                effects.send(
                    if (showProgress) PlaylistDetailsScreenEffect.ShowLoadingDialog(
                        TextResource.fromRes(
                            com.galnorix.vmp.common.ui.R.string.loading,
                        )
                    )
                    else PlaylistDetailsScreenEffect.HideLoadingDialog
                )
            },
        ).launch { it.printStackTrace() }
    }

    /**
     * Adds every track in the playlist, not just the loaded or filtered ones.
     */
    private fun addAllToPlaylist() {
        provideFullTrackList { tracks -> VkTrackAddToPlaylistAction.addTracksToPlaylist(tracks) }
    }

    private fun addAllToQueueEnd() {
        provideFullTrackList { tracks -> VkTrackPlayAction.addToQueueEnd(tracks) }
    }

    /**
     * Reads title and album type before the load, so the download uses the info as it was when the
     * click happened.
     */
    private fun handleDownloadClick() {
        val info = playlistInfo ?: return
        provideFullTrackList { tracks ->
            val downloadInfo = CommonDownloadPlaylistFacade.PlaylistInfo(
                title = info.title,
                isAlbum = info.isAlbum(),
            )
            // The download facade works with local track models, so the remote tracks are mapped
            // first.
            val localTracks = tracks.map(VkTrackRemoteToLocalMapper::mapTrack)
            // Runs in its own viewModelScope coroutine, separate from loadJob, so dismissing the
            // progress dialog after the tracks are delivered does not stop the download call.
            viewModelScope.launch(block = {
                commonDownloadPlaylistFacade(
                    playlistInfo = downloadInfo,
                    trackList = localTracks,
                )
            })
        }
    }

    /**
     * Nothing opens before info has loaded.
     */
    private fun openEditPlaylist() {
        val info = playlistInfo ?: return
        routingProvider.router.navigateWithResult(
            direction = VkEditPlaylistDirection(info.id),
            onResult = { result ->
                if (result is VkEditPlaylistDirection.Result.Success) {
                    // A reload rebuilds the pager and clears the track lists, but playlistInfo
                    // keeps the old value until loadPlaylistInfo returns.
                    setup(config)
                }
            },
        )
    }

    /**
     * Toggles following. Any failure is printed and leaves playlistInfo and the screen unchanged,
     * because the assignment comes after both network calls.
     */
    private fun handleLikeClick() {
        coroutineUnit(viewModelScope) {
            val playlistInfo = playlistInfo ?: return@coroutineUnit

            val original = playlistInfo.original
            // Following creates the user's own copy, so the info takes that copy's id, owner and
            // access key. Unfollowing deletes that copy and restores the original's identifiers.
            val newPlaylistInfo = if (!playlistInfo.isFollowing) {
                val followedPlaylist = followPlaylistUseCase.followPlaylist(
                    original.ownerId,
                    original.playlistId,
                    original.accessKey ?: "",
                )

                playlistInfo.copy(
                    id = followedPlaylist.id,
                    ownerId = followedPlaylist.ownerId,
                    accessKey = followedPlaylist.accessKey,
                )
            } else {
                followPlaylistUseCase.deletePlaylist(
                    playlistInfo.ownerId,
                    playlistInfo.id,
                )

                playlistInfo.copy(
                    id = original.playlistId,
                    ownerId = original.ownerId,
                    accessKey = original.accessKey,
                )
            }

            // The follower count moves by one in the direction of the toggle. For example, 10
            // followers become 11 on follow and 9 on unfollow.
            this@PlaylistDetailsViewModel.playlistInfo = newPlaylistInfo.copy(
                isFollowing = !playlistInfo.isFollowing,
                followers = if (playlistInfo.isFollowing) {
                    playlistInfo.followers - 1
                } else {
                    playlistInfo.followers + 1
                }
            )

            publishContent()
        }.launch { it.printStackTrace() }
    }
    // endregion

    private fun handleMenuActionClick(action: ContentDialogAction) {
        // Menu actions are ignored until info has loaded.
        val info = playlistInfo ?: return
        viewModelScope.launch(block = {
            val actionId = (action as? ContentDialogAction.Button)?.id
            if (actionId !in menuActionIds) {
                vkPlaylistContentDialogActionHandler.handleAction(
                    playlist = info,
                    action = action,
                )
                return@launch
            }

            when (actionId) {
                "ADD_TO_PLAYLIST" -> addAllToPlaylist()
                "DOWNLOAD" -> handleDownloadClick()
                "ADD_TO_QUEUE_END" -> addAllToQueueEnd()
                "PLAY_NEXT" -> playNextAll()
            }
        })
    }

    /**
     * The dialog gets a freshly refreshed user id. checkNotNull throws inside the launched
     * coroutine if info has not loaded.
     */
    private fun handleMenuClick() {
        viewModelScope.launch(block = {
            VkPlaylistContentDialogFacade.showPlaylistDialog(
                playlist = checkNotNull(playlistInfo),
                userId = vkAccountManager.refreshSession(),
                onAction = { handleMenuActionClick(it) },
            )
        })
    }

    /**
     * Ignored until loadPlaylist has set the info, so no page is requested before the first
     * APPEND.
     */
    private fun handleNearEnd() {
        if (playlistInfo == null) return

        viewModelScope.launch(block = {
            pager.emitEvent(LoadEvent.APPEND)
        })
    }

    /**
     * Only Success and Error rebuild the lists; Error still uses the pages already present in
     * pagingData.
     */
    private suspend fun handlePagingResult(pagingData: PagingData<List<VkTrackRemote>>) {
        val pageEvent = pagingData.event
        if (pageEvent !is PageEvent.Success && pageEvent !is PageEvent.Error) {
            return
        }

        // Each result carries all loaded pages, so the lists are replaced with the full set rather
        // than appended to.
        val loadedTracks = pagingData.pages.map { it.data }.flatten()
        loadedTracks.applyTo(trackFilter)

        // Album status is passed to the mapper, so items built before info loads are mapped as
        // non-album.
        val isAlbum = playlistInfo?.isAlbum() == true
        allTrackItems.apply {
            VkTrackToUiMapper.mapTracks(loadedTracks, isAlbum)
                .replaceAllWith(this)

            // The duration is summed over the same full set of loaded tracks.
            updateTotalDuration(loadedTracks)
            refreshVisibleTracks()
        }

        // When the query hides every loaded track but more pages exist, the next page is
        // requested. For example, a query matching nothing on page 1 pulls page 2, and this
        // repeats on each result until something matches or the pages run out.
        if (trackFilter.visible.isEmpty() && pager.hasPages()) {
            pager.emitEvent(LoadEvent.APPEND)
        }
    }

    /**
     * Starts playback at the first track of the full list, with the whole list as the queue.
     */
    private fun handlePlayClick() {
        provideFullTrackList { tracks ->
            if (tracks.isEmpty()) return@provideFullTrackList

            handleTrackClick(tracks.first(), tracks)
        }
    }

    private fun playNextAll() {
        provideFullTrackList { tracks -> VkTrackPlayAction.playNext(tracks) }
    }

    private fun handlePlaylistStateDeleted(
        deletedPlaylistId: String,
        deletedPlaylistOwnerId: String,
    ) {
        // Leaves the screen only if the deleted playlist has this id, belongs to the signed-in
        // user, and that user is also the original owner.
        viewModelScope.launch(block = {
            val info = playlistInfo ?: return@launch

            val currentUserId = vkAccountManager.refreshSession()
            val deletedPlaylistIsCurrent = currentUserId == deletedPlaylistOwnerId
                    && info.id == deletedPlaylistId
            if (deletedPlaylistIsCurrent && currentUserId == info.originalOwner?.id) {
                routingProvider.router.dismissDialog()
            }
        })
    }

    private fun handlePrimaryAction() {
        // Valid only while the state is Content; in Loading or Error the cast throws.
        val content = mutableScreenState.value as PlaylistDetailsScreenState.Content

        // LIKE and UNLIKE both go to handleLikeClick, which chooses follow or unfollow from
        // isFollowing.
        when (content.header.actionButtonType) {
            PlaylistHeaderUi.ActionButtonType.LIKE -> handleLikeClick()
            PlaylistHeaderUi.ActionButtonType.UNLIKE -> handleLikeClick()
            PlaylistHeaderUi.ActionButtonType.EDIT -> openEditPlaylist()
            PlaylistHeaderUi.ActionButtonType.ADD_TO_QUEUE -> addAllToQueueEnd()
        }
    }

    /**
     * Local lists change only through onSuccess after the server confirms the removal.
     */
    private fun handleRemoveFromPlaylistAction(track: VkTrackRemote) {
        coroutineUnit(viewModelScope) {
            VkRemoveFromPlaylistAction.removeFromPlaylist(
                playlistId = checkNotNull(playlistInfo).id,
                fullId = track.fullId,
                scope = viewModelScope,
                onSuccess = { handleTrackRemovedFromPlaylist(track) },
            )
        }.launch { it.printStackTrace() }
    }

    /**
     * The new query changes trackFilter.visible. The refresh then rebuilds trackItems and scrolls
     * to the top.
     */
    private fun handleSearchQuery(query: String) {
        trackFilter.setFilterTerm(query)
        refreshVisibleTracks(isFilterQueryChanged = true)
    }

    /**
     * Shuffles the full list and plays its first track, using the shuffled order as the queue.
     */
    private fun handleShuffleClick() {
        provideFullTrackList { tracks ->
            if (tracks.isEmpty()) return@provideFullTrackList

            val shuffled = tracks.shuffled()
            handleTrackClick(shuffled.first(), shuffled)
        }
    }

    /**
     * User owners open profile music and group owners open the group. Otherwise album artists are
     * opened, and nothing happens when the playlist is not an album or has no artists.
     */
    private fun handleSubTitleClick() {
        val info = playlistInfo ?: return
        when (val owner = info.originalOwner) {
            is VkContentOwner.User -> routingProvider.router.navigateTo(
                direction = VkProfileMusicDirection(
                    profileId = owner.user.id,
                    name = owner.name,
                )
            )

            is VkContentOwner.Group -> routingProvider.router.navigateTo(
                direction = VkGroupDetailsDirection(owner.group.id),
            )

            else -> {
                val artists = (info.type as? VkPlaylistInfo.Type.Album)?.allArtists.nullIfEmpty()
                    ?: return
                VkArtistOpenAction.openArtists(artists)
            }
        }

    }

    /**
     * A track whose item is not loaded yet is treated as not cached.
     */
    private fun handleTrackClick(track: VkTrackRemote, trackList: List<VkTrackRemote>) {
        val trackItem = allTrackItems.firstOrNull { it.uiId == track.remoteId }
        VkTrackItemClickHandler.handleClick(
            track = track,
            isOnCache = trackItem?.isLocal ?: false,
            trackList = trackList,
        )
    }

    /**
     * With an active selection, back closes selection mode and is consumed instead of leaving the
     * screen.
     */
    override fun onBackPressed(): Boolean {
        return if (multiSelectionMenuControllerFacade.controller.hasSelection) {
            multiSelectionMenuControllerFacade.controller.events
                .trySend(MultiSelectionEvent.Close)

            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns true only for ADD_TO_LIBRARY and DELETE_FROM_PLAYLIST, after closing the dialog. Any
     * other action returns false and is left to the caller.
     */
    private fun handleTrackAction(track: VkTrackRemote, action: ContentDialogAction): Boolean {
        if (action !is ContentDialogAction.Button) return false

        val isBuiltInAction = when (action.id) {
            "ADD_TO_LIBRARY" -> {
                addToLibrary(track)
                true
            }
            "DELETE_FROM_PLAYLIST" -> {
                handleRemoveFromPlaylistAction(track)
                true
            }
            else -> false
        }

        if (isBuiltInAction) {
            routingProvider.router.dismissDialog()
        }

        return isBuiltInAction
    }

    /**
     * Reloads the info so counts and duration match the server. A null result clears playlistInfo,
     * and publishContent then publishes nothing.
     */
    private fun handleTrackRemovedFromPlaylist(track: VkTrackRemote) {
        coroutineUnit(viewModelScope) {
            playlistInfo = loadPlaylistInfo()

            // Despite the name, this starts from every loaded track, not only the filtered ones.
            // Only the first equal track is removed, so duplicate entries keep their other copies.
            val visibleTracks = trackFilter.items
                .toMutableList()
                .apply { removeFirstMatching { it == track } }
            visibleTracks.applyTo(trackFilter)
            allTrackItems.apply { removeFirstMatching { it.uiId == track.remoteId } }
            refreshVisibleTracks()
        }.launch { it.printStackTrace() }
    }

    // region     ##### LOADING #####
    private fun loadPlaylist() {
        // Any failure in the steps below is printed and replaces the screen with the Error state.
        coroutineUnit(viewModelScope) {
            // The placeholder shows only on the first load; a reload after an edit keeps the
            // current content on screen.
            if (playlistInfo == null) {
                mutableScreenState.value = PlaylistDetailsScreenState.Loading(
                    title = SpannableString.valueOf(config.title ?: ""),
                    ownerName = config.ownerName,
                    cover = config.cover,
                )
            }

            // Info and user id are set before the first APPEND, so the paging source and header
            // use them.
            playlistInfo = loadPlaylistInfo()
            currentUserId = vkAccountManager.refreshSession()
            pager.emitEvent(LoadEvent.APPEND)
        }.launch {
            it.printStackTrace()
            mutableScreenState.value = PlaylistDetailsScreenState.Error(it)
        }
    }

    /**
     * Track ids are requested because the paging source pages over playlistInfo.trackIds.
     */
    private suspend fun loadPlaylistInfo(): VkPlaylistInfo? {
        return getPlaylistByIdUseCase.getPlaylistById(
            playlistId = config.id,
            ownerId = config.ownerId,
            accessKey = config.accessHash,
            withTrackIds = true,
        )
    }
    // endregion

    // region     ##### FILTER #####
    private fun refreshVisibleTracks(isFilterQueryChanged: Boolean = false) {
        // Each visible track is matched to its UI item by remoteId, and tracks without an item are
        // dropped. This costs one scan of allTrackItems per visible track.
        trackFilter.visible
            .mapNotNull { track ->
                allTrackItems.firstOrNull { trackItem -> trackItem.uiId == track.remoteId }
            }
            .replaceAllWith(trackItems)
        // The selection provider is reset to the rebuilt visible list.
        multiSelectionMenuControllerFacade.controller.setSelectionProvider { trackItems }
        // The list jumps to the top only when the query changed, not after page loads or removals.
        publishContent(scrollToTop = isFilterQueryChanged)
    }
    // endregion

    fun handleIntent(intent: PlaylistDetailsScreenIntent) {
        // Dismissing the progress dialog cancels only the latest full-list load.
        when (intent) {
            is PlaylistDetailsScreenIntent.OnSubTitleClick -> handleSubTitleClick()
            is PlaylistDetailsScreenIntent.OnPlayNextClick -> playNextAll()
            is PlaylistDetailsScreenIntent.OnPrimaryActionClick -> handlePrimaryAction()
            is PlaylistDetailsScreenIntent.OnPlayClick -> handlePlayClick()
            is PlaylistDetailsScreenIntent.OnShuffleClick -> handleShuffleClick()
            is PlaylistDetailsScreenIntent.OnMenuClick -> handleMenuClick()
            is PlaylistDetailsScreenIntent.OnNearEnd -> handleNearEnd()
            is PlaylistDetailsScreenIntent.OnSearchQueryChanged -> handleSearchQuery(intent.query)
            is PlaylistDetailsScreenIntent.OnProgressDialogDismissed -> loadJob?.cancel()
        }
    }

    fun setup(config: PlaylistDetailsScreenConfig) {
        this.config = config

        // Every setup call builds a new pager and replaces the previous collector. Setup runs
        // again after a successful edit, and the lists below are cleared so the reload starts empty.
        pager = Pager(PagingConfig(0)) { createPagingSource() }
        // The old collector is cancelled right after the new pager is created, before the new
        // collector starts.
        pagerJob?.cancel()
        sumsTrackDurations = false
        pagerJob = viewModelScope.launch(block = {
            pager.flow.collectLatest(::handlePagingResult)
        })

        trackFilter.addItems(emptyList())
        // allTrackItems and trackItems are emptied so the first result of the new pager starts
        // from nothing.
        allTrackItems.clear()
        trackItems.clear()

        // Loading starts last, once the pager and its collector are in place to receive the first
        // APPEND.
        loadPlaylist()
    }

    private fun createPagingSource(): PagingSource<Int, List<VkTrackRemote>> {
        // The track use case comes from the integration DI holder, not from the constructor.
        val component: VkIntegrationDIComponent = VkIntegrationDIComponentHolder.component
        val useCase = component.trackUseCase
        return VkAudioTrackListPagingLoader(
            getTrackUseCase = useCase,
            trackIds = playlistInfo?.trackIds ?: emptyList(),
        )
    }

    // region     ##### TRACK OBSERVING #####
    private fun subscribeCurrentTrackState() {
        // Every playback state change republishes the list so the playing marker moves.
        // collectLatest drops a publish that is overtaken by a newer state.
        viewModelScope.launch(block = {
            trackState.collectLatest { publishContent() }
        })
    }
    // endregion

    // region     ##### LOCAL TRACK OPERATIONS #####
    private fun subscribeLocalTrackStateChanges() {
        // The handler reads the current trackItems and returns updated items. Nulls are dropped
        // before they replace trackItems.
        viewModelScope.launch(block = {
            localTrackStateHandler.handle(
                uiContent = { trackItems },
                onContentChanged = { updatedTracks ->
                    (updatedTracks.filterNotNull() as Collection<ItemTrackUi>).replaceAllWith(trackItems)
                    publishContent()
                },
            )
        })
    }
    // endregion

    // region     ##### PLAYLIST STATE #####
    private fun subscribePlaylistState() {
        // Only deletion events are acted on; other states are ignored.
        viewModelScope.launch(block = {
            playlistStateNotifier.state.collectLatest { state ->
                if (state is PlaylistStateNotifier.State.Delete) {
                    handlePlaylistStateDeleted(state.playlistId, state.playlistOwnerId)
                }
            }
        })
    }
    // endregion

    private companion object {
        /**
         * Button ids handled by handleMenuActionClick itself; every other action goes to the
         * shared playlist handler.
         */
        val menuActionIds = listOf(
            "ADD_TO_PLAYLIST",
            "DOWNLOAD",
            "ADD_TO_QUEUE_END",
            "PLAY_NEXT",
        )
    }
}
