/*
 * Drives a paged catalog section screen and publishes its state as a StateFlow. After a one-time
 * setup, it resolves the section id, builds a paging loader and loads pages. Each page's blocks go
 * into loadedContent, which the block click handlers and the click delegate also read, and their
 * UI items go into items. Each publish applies the current track states to items, adds the loading
 * indicator for the loader and emits Content. Observers started in init publish again when the
 * playing track or the local track state changes.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.galnorix.core.utils.collections.appendTo
import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.paging.contentListOrEmpty
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.common.ui.recycler.delegates.withLoadingIndicator
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonPlaylistListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonTrackListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.ext.mapTrackStates
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.catalog.section.ui.di.Dependencies
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler.BannerBlockClickHandler
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler.FollowingUpdatesBlockClickHandler
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler.GeneratedPlaylistClickHandler
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler.GenericListClickHandler
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler.GenericListClickHandlerDelegate
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler.RecommendedPlaylistBlockClickHandler
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler.VibeBlockClickHandler
import com.galnorix.vmp.vk.catalog.section.ui.screen.mapper.CatalogBlockToUiMapper
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetCatalogPageUseCase
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetCatalogSectionIdUseCase
import com.galnorix.vmp.vk.integration.data.paging.catalog.VkCatalogSectionPagingLoader
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkGeneratedPlaylistsCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkRecommendedPlaylistsCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkVibeCatalogBlock
import com.galnorix.vmp.vk.navigation.catalog.VkCatalogSectionDirection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The defaults matter: clickDelegate is built on the same loadedContent list that loadContent
 * appends to, so the delegate and the block handlers see every loaded page without being told.
 * Factory depends on both defaults.
 */
internal class CatalogSectionViewModel(
    private val getCatalogPageUseCase: GetCatalogPageUseCase,
    private val getCatalogSectionIdUseCase: GetCatalogSectionIdUseCase,
    private val globalRouter: GlobalRouter,
    private val loadedContent: MutableList<VkCatalogBlock> = mutableListOf(),
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val clickDelegate: GenericListClickHandlerDelegate = GenericListClickHandlerDelegate(loadedContent),
    private val vkAccountManager: VkAccountManager,
) : ViewModel(),
    GenericListClickHandler,
    CurrentTrackStateHandler by CurrentTrackStateHandlerImpl() {

    /**
     * Set only by the first setup call; reading it earlier, including through the recommended
     * playlist handler's title lambda, throws UninitializedPropertyAccessException.
     */
    private lateinit var screenConfig: CatalogSectionScreenConfig
    /**
     * Assigned in initLoader, so loadContent, loadMore and publishContent need initLoader to have
     * finished first.
     */
    private lateinit var contentLoader: VkCatalogSectionPagingLoader

    /**
     * Starts as a GENERAL Loading state; setup replaces it with the section's own screen type when
     * nothing is loaded yet.
     */
    private val mutableScreenState = MutableStateFlow<CatalogSectionScreenState>(
        CatalogSectionScreenState.Loading(CatalogSectionScreenState.ScreenType.GENERAL)
    )
    val screenState = mutableScreenState.asStateFlow()

    /**
     * Mapped from loadedContent one item per block, in the same order, and also rewritten in place
     * when the local track state changes.
     */
    private val items = mutableListOf<BaseListItem>()

    val bannerClickHandler = BannerBlockClickHandler(loadedContent, globalRouter)
    val followingUpdatesClickHandler = FollowingUpdatesBlockClickHandler(loadedContent, globalRouter)
    /**
     * The content lambdas filter at click time, so blocks from pages loaded later are included.
     */
    val generatedPlaylistClickHandler = GeneratedPlaylistClickHandler(
        content = { loadedContent.filterIsInstance<VkGeneratedPlaylistsCatalogBlock>() },
        accountManager = vkAccountManager,
        router = globalRouter
    )
    val vibeClickHandler = VibeBlockClickHandler(
        content = { loadedContent.filterIsInstance<VkVibeCatalogBlock>() },
        vkAccountManager = vkAccountManager,
        router = globalRouter
    )
    val recommendedPlaylistClickHandler = RecommendedPlaylistBlockClickHandler(
        content = { loadedContent.filterIsInstance<VkRecommendedPlaylistsCatalogBlock>() },
        router = globalRouter,
        screenTitle = { screenConfig.title }
    )

    /**
     * Both observers start before setup. The current-track observer publishes only once items is
     * non-empty, and by then contentLoader exists.
     */
    init {
        observeCurrentTrackState()
        observeLocalTrackState()
    }

    fun setup(screenConfig: CatalogSectionScreenConfig) {
        // Any later call returns at once, so a retained ViewModel keeps its first config and
        // loaded pages instead of loading them again.
        if (this::screenConfig.isInitialized)
            return
        this.screenConfig = screenConfig
        clickDelegate.setTextResource(screenConfig.title)

        coroutineUnit(viewModelScope) {
            if (loadedContent.isEmpty()) mutableScreenState.emit(
                CatalogSectionScreenState.Loading(screenConfig.section.toScreenType())
            )

            // initLoader must run before loadContent. A failure in either, or in the Loading emit,
            // ends in the Error state below.
            initLoader()
            loadContent()
        }.launch { throwable ->
            throwable.printStackTrace()
            mutableScreenState.value = CatalogSectionScreenState.Error(throwable)
        }
    }

    /**
     * Suspends to resolve the remote section id from the navigation section, then builds the
     * loader with the page use case and that id.
     */
    suspend fun initLoader() {
        contentLoader = VkCatalogSectionPagingLoader(
            getCatalogPageUseCase,
            getCatalogSectionIdUseCase.getSectionId(screenConfig.section.toCatalogSectionId())
        )
    }

    // Appends the next page to the loaded blocks and publishes their UI items
    suspend fun loadContent() {
        (contentLoader.loadNext().contentListOrEmpty() as List<VkCatalogBlock>).appendTo(loadedContent).map { block ->
            CatalogBlockToUiMapper.mapBlock(block)
        }.appendTo(items)
        // The check is on all items so far, not on this page. A first page with 0 blocks gives
        // Empty. A first page with 3 blocks followed by an empty page still publishes those 3.
        if (items.isEmpty()) sendEmptyState() else publishContent()
    }

    /**
     * Track states are applied to items before the loading indicator is added for contentLoader,
     * so the indicator item is never written back into items.
     */
    private fun publishContent() {
        mutableScreenState.value = CatalogSectionScreenState.Content(
            items = trackState.value.mapTrackStates(items).replaceAllWith(
                items
            ).withLoadingIndicator(
                pagingLoader = contentLoader
            ).copyToList() as List<BaseListItem>
        )
    }

    /**
     * Empty carries the section's screen type so the screen can show the matching empty view.
     */
    fun sendEmptyState() {
        viewModelScope.launch(block = {
            mutableScreenState.emit(CatalogSectionScreenState.Empty(screenConfig.section.toScreenType()))
        })
    }

    fun loadMore() {
        // These checks stop a second request while one is running and stop requests after the last
        // page, so the same page is not appended twice.
        if (contentLoader.isLoading) return
        if (!contentLoader.isHasMore) return
        // Unlike setup, failures here are only printed, so the screen keeps its current Content
        // state.
        coroutineUnit(viewModelScope) {
            loadContent()
        }.launch { throwable ->
            throwable.printStackTrace()
        }
    }

    /**
     * Playlist and track list clicks both go to the delegate, which got the screen title in setup
     * and reads loadedContent.
     */
    override fun onEvent(event: CommonPlaylistListBlockClickListener.Event) = clickDelegate.onEvent(event)

    override fun onEvent(event: CommonTrackListBlockClickListener.Event) = clickDelegate.onEvent(event)

    /**
     * The handler reads the current items through the lambda. A changed list has its nulls
     * dropped, is written back into items and is published again.
     */
    fun observeLocalTrackState() {
        viewModelScope.launch(block = {
            localTrackStateHandler.handle(
                uiContent = { items },
                onContentChanged = { modifiedList ->
                    modifiedList.filterNotNull().replaceAllWith(items)
                    publishContent()
                }
            )
        })
    }

    /**
     * An exhaustive when on the enum, so adding a navigation section stops compilation until it is
     * mapped here.
     */
    fun VkCatalogSectionDirection.Section.toCatalogSectionId() = when (this) {
        VkCatalogSectionDirection.Section.GENERAL -> GetCatalogSectionIdUseCase.Section.GENERAL
        VkCatalogSectionDirection.Section.EXPLORE -> GetCatalogSectionIdUseCase.Section.EXPLORE
        VkCatalogSectionDirection.Section.UPDATES -> GetCatalogSectionIdUseCase.Section.UPDATES
    }

    fun observeCurrentTrackState() {
        viewModelScope.launch(block = {
            trackState.collectLatest {
                if (items.isNotEmpty()) publishContent()
            }
        })
    }

    /**
     * UPDATES maps to MUSIC_UPDATES; the other two sections keep the same names.
     */
    fun VkCatalogSectionDirection.Section.toScreenType() = when (this) {
        VkCatalogSectionDirection.Section.GENERAL -> CatalogSectionScreenState.ScreenType.GENERAL
        VkCatalogSectionDirection.Section.EXPLORE -> CatalogSectionScreenState.ScreenType.EXPLORE
        VkCatalogSectionDirection.Section.UPDATES -> CatalogSectionScreenState.ScreenType.MUSIC_UPDATES
    }

    /**
     * Takes its collaborators from Dependencies and leaves loadedContent and clickDelegate to the
     * constructor defaults. The unchecked cast assumes that modelClass is this ViewModel, since
     * modelClass is never checked.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val globalRouter = Dependencies.globalRouter
            val getCatalogPageUseCase = Dependencies.catalogPageUseCase
            val getCatalogSectionUseCase = Dependencies.catalogSectionIdUseCase
            val localTrackStateHandler = Dependencies.localTrackStateHandler
            val vkAccountManager = Dependencies.vkAccountManager

            @Suppress("UNCHECKED_CAST")
            return CatalogSectionViewModel(
                getCatalogPageUseCase = getCatalogPageUseCase,
                getCatalogSectionIdUseCase = getCatalogSectionUseCase,
                globalRouter = globalRouter,
                localTrackStateHandler = localTrackStateHandler,
                vkAccountManager = vkAccountManager
            ) as T
        }
    }

}
