/*
 * Pages a VK track list for one section and publishes it as a screen state flow. load() resolves a
 * section id from the screen config, either directly or through the similar-track or
 * similar-artist use cases, then builds a paging loader and fetches the first page. Each page is
 * appended to two parallel lists: raw tracks for the click and selection handlers, and UI items
 * for display. Playback, local-state and selection changes rewrite the items in place, and every
 * change ends in updateScreenState. load must run before loadNextPageIfNeeded, because the config
 * and the loader are only assigned there.
 */
package com.galnorix.vmp.vk.track.list.ui.screen

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.appendTo
import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.paging.PagingResult
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R as CoreUiR
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionEvent
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonShuffleAll
import com.galnorix.vmp.common.ui.recycler.delegates.appendLoading
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.ext.mapTrackStates
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetSimilarArtistTracksSectionIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetSimilarTracksSectionIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackListUseCase
import com.galnorix.vmp.vk.integration.data.paging.track.VkTrackListPagingLoader
import com.galnorix.vmp.common.ui.components.selection.ext.applySelectionIfSelectable
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.VkTrackList
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkShuffleTrackListClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.selection.VkTrackMultiSelectionControllerFacade
import com.galnorix.vmp.vk.integration.ui.handler.ui.VkTrackListItemClickHandler
import com.galnorix.vmp.vk.integration.ui.mapper.VkTrackToUiMapper
import com.galnorix.vmp.vk.track.list.ui.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class VkTrackListViewModel(
    private val getTrackListUseCase: GetTrackListUseCase,
    private val getSimilarArtistTracksSectionIdUseCase: GetSimilarArtistTracksSectionIdUseCase,
    private val getSimilarTracksSectionIdUseCase: GetSimilarTracksSectionIdUseCase,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val router: GlobalRouter
) : MvvmViewModel(), CurrentTrackStateHandler by CurrentTrackStateHandlerImpl() {

    /**
     * Assigned only in load; read by updateScreenState to decide whether an empty list shows the
     * Empty state.
     */
    private lateinit var screenConfig: VkTrackListFragment.ScreenConfig
    /**
     * Assigned inside load's coroutine only after the section id resolves, and replaced on every
     * later load call.
     */
    private lateinit var trackListLoader: VkTrackListPagingLoader

    /**
     * Taken from the first page's shuffleHash and kept for later pages; while null, the shuffle
     * row is hidden and onShuffleAllClick does nothing.
     */
    private var shuffleSourceId: String? = null

    /**
     * Starts as Loading, so the screen shows progress before load is called.
     */
    private val mutableScreenState = MutableStateFlow<VkTrackListScreenState>(VkTrackListScreenState.Loading)
    val screenState = mutableScreenState.asStateFlow()

    /** Полный список загруженных треков */
    private val tracks = mutableListOf<VkTrackRemote>()

    /** Список для отображения UI */
    private val items = mutableListOf<BaseListItem>()

    /**
     * The lambda reads tracks on each call, so selection always works over every page loaded so
     * far.
     */
    val multiSelectionFacade = VkTrackMultiSelectionControllerFacade(
        allTrackList = { tracks },
        onSelectionChanged = ::handleMultiSelectionChanged
    )

    /**
     * Declared after multiSelectionFacade because property initializers run in order, and this
     * handler needs the facade's controller.
     */
    val itemClickHandler = VkTrackListItemClickHandler(
        contentList = { tracks },
        section = VkTrackContentDialogFacade.Section.OTHER,
        scope = viewModelScope,
        multiSelectionController = multiSelectionFacade.controller
    )

    init {
        viewModelScope.launch(block = {
            launch(block = {
                trackState.collect {
                    // Skipped until the first page arrives, so a playback change cannot replace
                    // the Loading state with empty content.
                    if (tracks.isNotEmpty()) updateScreenState()
                }
            })
        })
        // Only track rows are selectable; the shuffle and loading rows are excluded.
        multiSelectionFacade.controller.setSelectionProvider { items.filterIsInstance<ItemTrackUi>() }
        observeLocalTrackStateChanges()
    }

    private fun observeLocalTrackStateChanges() {
        // Replaces items with the handler's non-null results and republishes the screen.
        viewModelScope.launch(block = {
            localTrackStateHandler.handle(
                uiContent = { items },
                onContentChanged = { updatedItems ->
                    updatedItems.filterNotNull().replaceAllWith(items)
                    updateScreenState()
                }
            )
        })
    }

    private fun handleMultiSelectionChanged(
        selection: Collection<ItemTrackUi>
    ) {
        // Rebuilds every row with its selection flag and writes the result back into the same
        // list.
        items.map { it.applySelectionIfSelectable(selection) }.replaceAllWith(items)
        updateScreenState()
    }

    private fun loadNextPage() {
        coroutineUnit(viewModelScope) {
            // Only the first page shows full-screen Loading; later pages keep the current content
            // with its loading row.
            if (tracks.isEmpty()) mutableScreenState.value = VkTrackListScreenState.Loading
            val loaded = loadNextPagingTrackList()
            if (shuffleSourceId == null) {
                shuffleSourceId = loaded.shuffleHash
            }
            // Entries that are not VkTrackRemote are dropped, so the tracks list and the mapped
            // items stay in step.
            val loadedTracks = loaded.tracks.filterIsInstance<VkTrackRemote>()
            loadedTracks.appendTo(tracks)
            VkTrackToUiMapper.mapTracks(loadedTracks).appendTo(items)
            updateScreenState()
        }.launch(
            doOnError = { onLoadFailed(it) }
        )
    }

    private fun onLoadFailed(e: Throwable) {
        // todo пока просто ошибка полного списка
        e.printStackTrace()
        // Any page failure replaces the whole screen with Error, even when earlier pages are
        // already shown.
        mutableScreenState.value = VkTrackListScreenState.Error(e)
    }

    private fun showError(e: Throwable) {
        mutableScreenState.value = VkTrackListScreenState.Error(e)
    }

    /**
     * Загружает следующие данные при помощи [trackListLoader].
     */
    private suspend fun loadNextPagingTrackList(): VkTrackList {
        // An Empty result becomes a list with no tracks and a null shuffle hash. If the first page
        // is empty, shuffleSourceId therefore stays null.
        return when(val result = trackListLoader.loadNext()) {
            is PagingResult.Empty -> VkTrackList(emptyList(), null)
            is PagingResult.Content -> result.content
        }
    }

    fun loadNextPageIfNeeded() {
        // Prevents a second concurrent load and any request past the last page.
        if (trackListLoader.isHasMore && !trackListLoader.isLoading) {
            loadNextPage()
        }
    }

    /**
     * Combines the track id and owner id into the full id the use case expects.
     */
    private suspend fun getSimilarTracksSectionId(trackId: String, ownerId: String): String {
        val trackFullId = VkTrackFullId(trackId, ownerId)
        return getSimilarTracksSectionIdUseCase.getSectionId(trackFullId)
    }

    private suspend fun getSimilarArtistSectionId(artistId: String): String {
        return getSimilarArtistTracksSectionIdUseCase.getSectionId(artistId)
    }

    /**
     * Does nothing when no shuffle hash has arrived yet.
     */
    fun onShuffleAllClick() {
        viewModelScope.launch(block = {
            val sourceId = shuffleSourceId ?: return@launch
            VkShuffleTrackListClickHandler.playShuffled(sourceId)
        })
    }

    /**
     * Applies the current playing-track state to every row first, so both the Empty check and the
     * Content list see up-to-date rows.
     */
    private fun updateScreenState() {
        // сбрасываем информация о обновленном проигрываемом треке
        trackState.value.mapTrackStates(items).replaceAllWith(items)

        // Only similar-section screens show the Empty state. A plain Section with no tracks, no
        // shuffle hash and no more pages publishes Content with an empty list.
        if (items.isEmpty() && screenConfig is VkTrackListFragment.ScreenConfig.SimilarSection) {
            mutableScreenState.value = VkTrackListScreenState.Empty(
                message = TextResource.fromRes(R.string.empty_list), // todo свой текст
                image = DrawableResource.fromRes(CoreUiR.drawable.ic_empty)
            )
            return
        }
        // The local copy shadows the field. The shuffle row goes first and the loading row goes
        // last, so for two tracks with both present the list holds four items.
        val items = items
            .withShuffleAll()
            .withLoadingItem()
            .copyToList()
        mutableScreenState.value = VkTrackListScreenState.Content(items)
    }

    private fun Collection<BaseListItem>.withShuffleAll(): Collection<BaseListItem> {
        // если нельзя сделать шаффл, ничего делать не нужно
        if (shuffleSourceId == null) return this
        return listOf(ItemCommonShuffleAll()) + this
    }

    private fun Collection<BaseListItem>.withLoadingItem(): Collection<BaseListItem> {
        // если больше нет возможности грузить то и грузить не моджно
        if (trackListLoader.isHasMore.not()) return this
        // The appended result is cast back to a List so the chain can continue.
        return appendLoading() as List<BaseListItem>
    }

    /**
     * Clears both lists and the shuffle id before resolving the section id, so a reload starts
     * from an empty screen.
     */
    fun load(config: VkTrackListFragment.ScreenConfig) {
        screenConfig = config
        tracks.clear()
        items.clear()
        shuffleSourceId = null
        coroutineUnit(viewModelScope) {
            mutableScreenState.value = VkTrackListScreenState.Loading
            // ForTrack and ForTrackList resolve the same way, from the track id and owner id;
            // ForArtist uses the artist id.
            val sectionId = when (config) {
                is VkTrackListFragment.ScreenConfig.Section -> {
                    config.sectionId
                }

                is VkTrackListFragment.ScreenConfig.SimilarSection.ForTrack -> {
                    getSimilarTracksSectionId(trackId = config.trackId, ownerId = config.ownerId)
                }

                is VkTrackListFragment.ScreenConfig.SimilarSection.ForTrackList -> {
                    getSimilarTracksSectionId(trackId = config.trackId, ownerId = config.ownerId)
                }

                is VkTrackListFragment.ScreenConfig.SimilarSection.ForArtist -> {
                    getSimilarArtistSectionId(artistId = config.artistId)
                }
            }
            trackListLoader = VkTrackListPagingLoader(
                sectionId = sectionId,
                getTrackListUseCase = getTrackListUseCase,
            )
            // Starts its own coroutine, so this block finishes once the first page request is
            // launched.
            loadNextPage()
        }.launch(
            doOnError = { showError(it) }
        )
    }

    /**
     * While a selection is open, back closes the selection and the press is consumed; otherwise
     * the base behaviour applies.
     */
    override fun onBackPressed(): Boolean {
        val controller = multiSelectionFacade.controller
        return if (controller.hasSelection) {
            controller.events.trySend(MultiSelectionEvent.Close)
            true
        } else super.onBackPressed()
    }
}
