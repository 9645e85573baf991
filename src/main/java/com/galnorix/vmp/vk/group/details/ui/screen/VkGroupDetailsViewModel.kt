/*
 * Backs a VK group details screen by loading a group, paging its wall posts and mixing in native
 * ads, all published as one flat list through a state flow. setup must run first: it loads the
 * group, creates the paging loader and publishes the first Content state. The lists wallPosts,
 * items and nativeAds are shared by every path. Paging, action-handler callbacks and track-state
 * changes each edit these lists and then call buildContent, which rebuilds the published state.
 */
package com.galnorix.vmp.vk.group.details.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.appendTo
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.collections.setFirstMatch
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.core.utils.paging.contentListOrEmpty
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.withLoadingIndicator
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.common.ui.utils.mapper.CurrentTrackStateToUiTrackStateMapper
import com.galnorix.vmp.feature.monetization.ads.api.AdsManager
import com.galnorix.vmp.feature.monetization.ads.api.ui.model.ItemNativeFeedAd
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.common.wall.ui.mapper.VkWallPostToUiMapper
import com.galnorix.vmp.vk.common.wall.ui.model.ItemVkWallPostUi
import com.galnorix.vmp.vk.group.details.ui.screen.mapper.GroupToUiMapper
import com.galnorix.vmp.vk.group.details.ui.screen.model.ItemGroupHeaderUi
import com.galnorix.vmp.vk.integration.api.usecase.groups.ChangeGroupFollowingUseCase
import com.galnorix.vmp.vk.integration.api.usecase.groups.GetGroupUseCase
import com.galnorix.vmp.vk.integration.api.usecase.wall.GetWallPostsUseCase
import com.galnorix.vmp.vk.integration.data.paging.wall.VkWallPagingLoader
import com.galnorix.vmp.vk.integration.model.VkGroup
import com.galnorix.vmp.vk.integration.model.item.wall.VkWallPost
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * shouldShowingAd receives the value returned by vkAccountManager.refreshSession and decides
 * whether native ads are shown at all.
 */
internal class VkGroupDetailsViewModel(
    changeGroupFollowingUseCase: ChangeGroupFollowingUseCase,
    private val adsManager: AdsManager,
    private val globalRouter: GlobalRouter,
    private val getGroupUseCase: GetGroupUseCase,
    private val getWallPostsUseCase: GetWallPostsUseCase,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val vkAccountManager: VkAccountManager,
    private val shouldShowingAd: (String) -> Boolean
): ViewModel(), CurrentTrackStateHandler by CurrentTrackStateHandlerImpl() {

    private lateinit var screenConfig: VkGroupDetailsScreenConfig
    /**
     * This is true as soon as setup assigns the config, before the group has loaded, and it stays
     * true even if that load fails.
     */
    val isSetUp get() = ::screenConfig.isInitialized

    private val state = MutableStateFlow<VkGroupDetailsScreenState>(VkGroupDetailsScreenState.Loading)
    val stateFlow = state.asStateFlow()

    /**
     * The lambdas read the current group and wallPosts each time they run. Every change callback
     * ends in buildContent, so edits made by the handler reach the screen right away.
     */
    val actionHandler = VkGroupDetailsScreenActionHandler(
        changeGroupFollowingUseCase = changeGroupFollowingUseCase,
        globalRouter = globalRouter,
        group = { group },
        loadedContent = { wallPosts },
        onGroupChanged = { setGroup(it); buildContent() },
        onPostChanged = { post, uiItem -> addWallPost(post, uiItem); buildContent() },
        coroutineScope = viewModelScope
    )

    private lateinit var group: VkGroup.Extended
    private var title = ""
    private var cachedShouldShowAd: Boolean? = null
    private val wallPosts = mutableListOf<VkWallPost>()
    private val items = mutableListOf<BaseListItem>()
    private val nativeAds = mutableListOf<ItemNativeFeedAd>()
    private lateinit var wallPagingLoader: VkWallPagingLoader

    init {
        viewModelScope.launch {
            trackState.collectLatest {
                // Track changes are ignored until the first Content state exists, because
                // buildContent reads wallPagingLoader, which setup assigns only after the group
                // loads.
                if (state.value is VkGroupDetailsScreenState.Content) {
                    buildContent()
                }
            }
        }
        handleLocalTrackStateChanges()
    }

    private fun handleLocalTrackStateChanges() {
        viewModelScope.coroutineUnit {
            // The handler reads items through a lambda so it always sees the latest list; null
            // entries in its result are dropped before they replace items.
            localTrackStateHandler.handle(
                uiContent = { items },
                onContentChanged = { newItems ->
                    newItems.filterNotNull().replaceAllWith(items)
                    buildContent()
                }
            )
        }.onError { printStackTrace() }
    }

    private fun addWallPost(post: VkWallPost, uiItem: ItemVkWallPostUi) {
        // Wall posts have no itemId of their own, so the mapper's post key is matched against the
        // UI item's id to find the matching entry in both lists.
        wallPosts.setFirstMatch(post) { VkWallPostToUiMapper.postKey(it) == uiItem.itemId }
        items.setFirstMatch(uiItem) { it.itemId == uiItem.itemId }
    }

    private suspend fun loadGroup() {
        // If the use case returns a group that is not Extended, the cast throws, and setup's error
        // handler then shows the Error state.
        group = getGroupUseCase.getGroup(screenConfig.groupId) as VkGroup.Extended
        setGroup(group)
    }

    private suspend fun loadNativeAd(): ItemNativeFeedAd? {
        // The ad decision is computed once and cached, and setup does not reset it. The gate
        // compares integer division with the ad count: with 9 posts and 2 ads, 9/5 = 1 < 2, so no
        // ad is loaded, while with 12 posts, 12/5 = 2 is not less than 2, so loading goes ahead.
        val shouldShowAd = cachedShouldShowAd ?: shouldShowingAd(vkAccountManager.refreshSession())
        cachedShouldShowAd = shouldShowAd
        // Roughly one native ad per five loaded wall posts
        if (!shouldShowAd || wallPosts.size / 5 < nativeAds.size) return null
        // An ad that takes longer than three seconds is given up as null, so a slow ad never holds
        // back the page of posts.
        return withTimeoutOrNull(3.seconds) {
            adsManager.loadNativeAd()
        }
    }

    private fun loadNext() {
        viewModelScope.coroutineUnit {
            coroutineScope {
                // Posts and the ad are requested concurrently, and loadNativeAd counts wallPosts
                // before this page is appended.
                val postRequest = async { loadNextWallPosts() }
                val adRequest = async { loadNativeAd() }
                val posts = postRequest.await()
                val ad = adRequest.await()
                val newPosts = posts.appendTo(wallPosts)
                newPosts.map { VkWallPostToUiMapper.toUiModel(it) }.appendTo(items)
                // The header counts toward items, so a header plus four posts (5 items) drops the
                // ad that was just loaded.
                if (ad != null && items.size > 5) {
                    nativeAds.add(ad)
                    items.add(ad)
                }
                buildContent()
            }
        }.onError { printStackTrace() }
    }

    private suspend fun loadNextWallPosts(): List<VkWallPost> {
        return wallPagingLoader.loadNext().contentListOrEmpty().filterIsInstance<VkWallPost>()
    }

    fun navigateBack() {
        globalRouter.dismissDialog()
    }

    fun loadMoreIfNeeded() {
        // This prevents overlapping page requests and stops paging once the loader reports no more
        // data.
        if (!wallPagingLoader.isLoading && wallPagingLoader.isHasMore) {
            loadNext()
        }
    }

    /**
     * Clearing the lists first keeps a second setup call from mixing content from the previous
     * group into the new one.
     */
    fun setup(screenConfig: VkGroupDetailsScreenConfig) {
        this.screenConfig = screenConfig
        wallPosts.clear()
        items.clear()
        nativeAds.clear()
        viewModelScope.coroutineUnit {
            loadGroup()
            wallPagingLoader = VkWallPagingLoader(
                getWallPostsUseCase = getWallPostsUseCase,
                wallOwnerId = group.id
            )
            buildContent()
        }.onError {
            printStackTrace()
            state.value = VkGroupDetailsScreenState.Error()
        }
    }

    private fun buildContent() {
        val currentTrack = trackState.value

        // Each post item is copied with its track attachments marked from the current playback
        // state; all other items pass through unchanged.
        items.map { item ->
            if (item is ItemVkWallPostUi) {
                item.copy(
                    trackListAttachment = CurrentTrackStateToUiTrackStateMapper.mapItems(currentTrack, item.trackListAttachment)
                )
            } else {
                item
            }
        }.replaceAllWith(items)

        state.value = VkGroupDetailsScreenState.Content(
            screenTitle = TextResource.ofText(title),
            content = items.withLoadingIndicator(wallPagingLoader).filterIsInstance<BaseListItem>()
        )
    }

    private fun setGroup(group: VkGroup.Extended) {
        this.group = group
        title = group.name
        val ui = GroupToUiMapper.toUiModel(group)
        // The header is replaced in place when one already exists, otherwise it is inserted at
        // index 0, so the list never holds two headers.
        if (!items.setFirstMatch(ui) { it is ItemGroupHeaderUi }) {
            items.add(0, ui)
        }
    }

    companion object

}
