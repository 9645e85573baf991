/*
 * Drives an artist page screen: it loads the page for an artist id, turns its common catalog
 * blocks into list items, and publishes loading, content or error states plus one-shot events. The
 * shared `items` list is rewritten by the page load, by current-track updates and by the local
 * track-state handler, and each writer then republishes `State.Content`. `loadArtist` must run
 * before anything that reads the artist page, because `artistId` and `loadedArtistPage` start
 * uninitialized. Following or unfollowing flips the stored page locally after the use case
 * returns, and sends a tooltip event only when the result is "following".
 */
package com.galnorix.vmp.vk.artist.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.ext.mapTrackStates
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.vk.artist.ui.R
import com.galnorix.vmp.vk.artist.ui.di.Dependencies
import com.galnorix.vmp.vk.artist.ui.screen.handler.VkArtistPageActionHandler
import com.galnorix.vmp.vk.integration.api.usecase.artist.ChangeArtistStateUseCase
import com.galnorix.vmp.vk.integration.api.usecase.artist.GetArtistPageUseCase
import com.galnorix.vmp.vk.integration.model.VkArtistPage
import com.galnorix.vmp.vk.integration.model.item.VkArtistItem
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCommonCatalogBlock
import com.galnorix.vmp.vk.integration.ui.mapper.catalog.VkCommonCatalogBlockToUiMapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * `trackState`, used below, is not declared here and comes from the delegated
 * `CurrentTrackStateHandlerImpl`.
 */
class VkArtistViewModel(
    private val changeArtistStateUseCase: ChangeArtistStateUseCase,
    private val getArtistPageUseCase: GetArtistPageUseCase,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val router: GlobalRouter,
) : ViewModel(), CurrentTrackStateHandler by CurrentTrackStateHandlerImpl() {

    /**
     * Stays `Loading` until a page load finishes, and goes back to `Loading` on every reload.
     */
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * A buffered channel lets `send` return without waiting for a collector until the buffer
     * fills, and `receiveAsFlow` hands each event to only one collector.
     */
    private val events = Channel<Event>(Channel.BUFFERED)
    val eventsFlow: Flow<Event> = events.receiveAsFlow()

    /**
     * Reading either property before it is set throws, so `createHeader`, `onFollowButtonClick`
     * and the action handler lambdas need a successful `loadArtist` first.
     */
    private lateinit var loadedArtistPage: VkArtistPage
    private lateinit var artistId: String

    /**
     * The lambdas read `loadedArtistPage` on each call, so they see the page as replaced by a
     * reload or a follow toggle.
     */
    val actionHandler = VkArtistPageActionHandler(
        content = { loadedArtistPage.content.filterIsInstance<VkCatalogBlock>() },
        screenTitle = { TextResource.ofText(loadedArtistPage.artistName) },
    )

    /**
     * Every writer replaces the whole contents and then calls `updateContentState`, which passes
     * `copyToList()` of this list into the state.
     */
    private val items = mutableListOf<BaseListItem>()

    init {
        viewModelScope.launch {
            // Track changes only refresh the list once content is shown
            trackState.collectLatest {
                if (mutableState.value is State.Content) {
                    updateContentState()
                }
            }
        }
        observeLocalTrackState()
    }

    private fun observeLocalTrackState() {
        viewModelScope.launch {
            // The handler reads `items` through a lambda, so it gets the current list. Changed
            // content has its nulls dropped before it replaces `items`.
            localTrackStateHandler.handle(
                uiContent = { items },
                onContentChanged = {
                    it.filterNotNull().replaceAllWith(items)
                    updateContentState()
                },
            )
        }
    }

    private fun updateContentState() {
        // Current track states are applied to the items before each publish, so header-only
        // updates such as a follow toggle also carry the latest track marks.
        trackState.value.mapTrackStates(items).replaceAllWith(items)
        mutableState.value = State.Content(
            header = createHeader(),
            content = items.copyToList(),
        )
    }

    fun loadArtistPage() {
        viewModelScope.coroutineUnit {
            mutableState.value = State.Loading
            loadedArtistPage = getArtistPageUseCase.getArtistPage(artistId)
            // Only `VkCommonCatalogBlock` entries become list items, and other block types are
            // left out of the list.
            loadedArtistPage.content.filterIsInstance<VkCommonCatalogBlock>()
                .map { VkCommonCatalogBlockToUiMapper.mapBlock(it) }
                .replaceAllWith(items)
            updateContentState()
        }.onError {
            // Any failure in the fetch or the mapping replaces the loading state with
            // `State.Error` holding the error.
            mutableState.value = State.Error(this)
        }
    }

    fun onFollowButtonClick() {
        viewModelScope.coroutineUnit {
            val followingHash = loadedArtistPage.followingHash
            val item = VkArtistItem(
                id = loadedArtistPage.artistNickName,
                name = loadedArtistPage.artistName,
                cover = loadedArtistPage.image,
            )
            // The branch picks the opposite of the current state. For example, `isFollowing =
            // false` calls `followArtist`, and the stored page then becomes `isFollowing = true`
            // with the returned hash.
            val newFollowingHash = if (loadedArtistPage.isFollowing) {
                changeArtistStateUseCase.unfollowArtist(loadedArtistPage.artistId, item, followingHash)
            } else {
                changeArtistStateUseCase.followArtist(loadedArtistPage.artistId, item, followingHash)
            }
            // The local page changes only after the use case returns. On failure it stays as it
            // was and the stack trace is just printed.
            loadedArtistPage = loadedArtistPage.copy(
                isFollowing = !loadedArtistPage.isFollowing,
                followingHash = newFollowingHash,
            )
            updateContentState()
            // Unfollowing sends no tooltip.
            if (loadedArtistPage.isFollowing) {
                events.send(Event.ShowFollowButtonTooltip(TextResource.fromRes(R.string.follow_button_tooltip)))
            }
        }.onError { printStackTrace() }
    }

    fun createHeader(): State.Content.Header {
        // Both the label and the icon follow `isFollowing`, so they always switch together.
        val (followText, followIcon) = if (loadedArtistPage.isFollowing) {
            TextResource.fromRes(R.string.following) to DrawableResource.fromRes(R.drawable.ic_following)
        } else {
            TextResource.fromRes(R.string.follow) to DrawableResource.fromRes(R.drawable.ic_follow)
        }

        return State.Content.Header(
            name = TextResource.ofText(loadedArtistPage.artistName),
            image = loadedArtistPage.image,
            followButtonText = followText,
            followButtonIcon = followIcon,
        )
    }

    fun loadArtist(artistId: String) {
        // Must be assigned before `loadArtistPage`, which reads it. Later calls to
        // `loadArtistPage`, such as a retry, reuse it.
        this.artistId = artistId
        loadArtistPage()
    }

    fun onBackClick() {
        router.dismissDialog()
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * `modelClass` is ignored, so this factory always builds a `VkArtistViewModel` and casts
         * it unchecked to `T`.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VkArtistViewModel(
                changeArtistStateUseCase = Dependencies.changeArtistStateUseCase,
                getArtistPageUseCase = Dependencies.getArtistPageUseCase,
                localTrackStateHandler = Dependencies.localTrackStateHandler,
                router = Dependencies.router,
            ) as T
        }
    }
}
