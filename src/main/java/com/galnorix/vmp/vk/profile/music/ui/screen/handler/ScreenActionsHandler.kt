/*
 * Coordinates user actions on the profile music screen: track taps, playlist block taps, shuffle
 * and multi-selection. It reads the loaded domain items and the mutable UI list through lambdas on
 * every call, so it sees the latest reload without being rebuilt. Selection changes are applied to
 * the UI list, after which onUiChanged tells subscribers to redraw.
 */
package com.galnorix.vmp.vk.profile.music.ui.screen.handler

import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.selection.ext.applySelectionToListItems
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.vk.integration.model.item.profile.music.VkProfileMusicItem
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkShuffleTrackListClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.selection.VkTrackMultiSelectionControllerFacade
import com.galnorix.vmp.vk.integration.ui.handler.ui.VkTrackListItemClickHandler
import com.galnorix.vmp.vk.integration.ui.handler.ui.block.VkPlaylistListBlockClickHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Обработка действий и событий на экране
 *
 * @param loadedContent загруженное содержимое
 * @param uiContent изменяемое содержимое
 * @param onUiChanged вызов подписчиков при изменении uiContent
 */
internal class ScreenActionsHandler(
    private val loadedContent: () -> List<VkProfileMusicItem>,
    private val pageTitle: () -> String,
    private val uiContent: () -> MutableList<BaseListItem>,
    private val coroutineScope: CoroutineScope,
    private val onUiChanged: () -> Unit,
) {
    private val shuffleTrackListClickHandler = VkShuffleTrackListClickHandler
    /**
     * This must be declared before trackListClickHandler, because property initializers run in
     * order and that handler reads multiSelectionController.controller.
     */
    val multiSelectionController = VkTrackMultiSelectionControllerFacade(
        { getLoadedTrackList() },
        ::handleMultiSelectionChanged
    )
    val playlistBlockClickHandler = VkPlaylistListBlockClickHandler(
        ::getLoadedPlaylistBlock,
        { TextResource.ofText(pageTitle()) }
    )
    val trackListClickHandler = VkTrackListItemClickHandler(
        ::getLoadedTrackList,
        VkTrackContentDialogFacade.Section.OTHER,
        scope = coroutineScope,
        multiSelectionController = multiSelectionController.controller,
    )

    /**
     * The provider is a lambda, so each query sees the current UI list rather than a snapshot
     * taken here.
     */
    init {
        // Треки из текущего содержимого экрана для мульти-выбора
        multiSelectionController.controller.setSelectionProvider { uiContent().filterIsInstance<ItemTrackUi>() }
    }

    /**
     * Marks the new selection on the current UI items, reconciles the result with the screen list
     * through replaceAllWith, then notifies subscribers.
     */
    private fun handleMultiSelectionChanged(selection: Collection<Any?>) {
        val list = uiContent()
        val updated = list.applySelectionToListItems(selection)
        updated.replaceAllWith(list)
        onUiChanged()
    }

    private fun getLoadedPlaylistBlock() = loadedContent()
        .filterIsInstance<VkProfileMusicItem.PlaylistBlock>()
        .map { it.playlistBlock }

    /**
     * Flattens the tracks of every TrackList item in load order and keeps only VkTrackRemote
     * entries. For lists of 3 and 2 remote tracks the result has 5 tracks, and content with no
     * track lists yields an empty list.
     */
    private fun getLoadedTrackList() = loadedContent()
        .filterIsInstance<VkProfileMusicItem.TrackList>()
        .map { it.trackList.tracks }
        .flatten()
        .filterIsInstance<VkTrackRemote>()

    fun shuffleFirstTrackList() {
        // Only the first TrackList counts; if there is none, or its shuffleHash is null,
        // playlistId is null and nothing plays.
        val playlistId = loadedContent().find { it is VkProfileMusicItem.TrackList }?.let {
            (it as VkProfileMusicItem.TrackList).trackList.shuffleHash
        }
        playlistId?.let { shuffleTrackListClickHandler.playShuffled(it) }
    }
}
