/*
 * Drives a group screen that shows the group's header, its paged wall posts and occasional native
 * ads, published through a StateFlow that starts as Loading and becomes Content. setup clears the
 * lists, loads the group, builds the paging source and emits the first Content. loadMoreIfNeeded
 * then appends pages, each fetched together with an optional ad. The items list is shared by the
 * action handler, the track-state observer and paging, and each of these paths ends in
 * updateState. setup must finish before paging or updateState run, because both read the lateinit
 * wallPagingLoader.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class VkGroupDetailsViewModel(
    changeGroupFollowingUseCase: ChangeGroupFollowingUseCase,
    private val adsManager: AdsManager,
    private val globalRouter: GlobalRouter,
    private val getGroupUseCase: GroupRepository,
    private val getWallPostsUseCase: ItemsRepository,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val vkAccountManager: VkAccountManager,
    private val shouldShowingAd: (currentAccountId: VkAccountId?) -> Boolean
) : CloseableViewModel(), BackPressHandler {


    /**
     * Set by setup and read by loadGroup to pick which group to fetch.
     */
    private lateinit var screenConfig: GroupId
    private val pagingFlowHolder = PagingFlowHolder()
    private val uiState = MutableStateFlow<GroupDetailsState>(Loading)
    val state: StateFlow<GroupDetailsState> = uiState.asStateFlow()
    private lateinit var group: MemberInfo.Group
    private lateinit var wallPagingLoader: WallPostsPagingSource
    /**
     * Domain posts kept beside items, the UI list holding the header first, then mapped posts and
     * any ads.
     */
    private val wallPosts = mutableListOf<WallPost>()
    private val items = mutableListOf<ListItem>()
    private val nativeAds = mutableListOf<NativeAd>()
    /**
     * Caches the ad decision from the first loadNativeAd call; null means the decision has not
     * been made yet.
     */
    private var shouldShowAd: Boolean? = null
    private var groupName: String = ""

    /**
     * The lambdas read group and wallPosts when the handler calls them, so it always sees current
     * data. Its setters change the lists and then republish state.
     */
    val actionHandler = VkGroupDetailsActionHandler(
        changeGroupFollowingUseCase = changeGroupFollowingUseCase,
        globalRouter = globalRouter,
        currentGroup = { group },
        currentWallPosts = { wallPosts },
        setGroup = {

            setGroup(it)
            updateState()
        },
        replacePost = { post, uiItem ->
            replacePost(post, uiItem)
            updateState()

        },
        scope = viewModelScope,
    )

    init {
        viewModelScope.launch {
            currentTrack().collect {
                // Content is only emitted after wallPagingLoader exists, so this guard keeps track
                // changes before setup from reaching an uninitialized loader.
                if (state.value is Content) {
                    updateState()
                }
            }
        }
        handleLocalTrackStateChanges()
    }

    override fun currentTrack(): StateFlow<CurrentTrack<MediaTrack>> {
        return pagingFlowHolder.currentTrack()
    }

    fun setGroup(group: MemberInfo.Group) {
        this.group = group
        groupName = group.name
        val header = GroupToHeaderMapper.map(group)
        // When no existing header was replaced, the new header is inserted at index 0 so it stays
        // first.
        if (items.replaceMatching(header) { it is ItemGroupHeaderUi } == false) {
            items.add(0, header)
        }

    }

    fun replacePost(item: WallPost, uiItem: WallPostUi) {
        // Posts are matched on the ownerId and id pair, while UI items are matched on id alone.
        wallPosts.replaceMatching(item) { it.ownerId == item.ownerId && it.id == item.id }
        items.replaceMatching(uiItem) {
            it.id() == uiItem.id
        }
    }

    private fun handleLocalTrackStateChanges() {
        launchException(viewModelScope) {

            // The observer reads items through the supplier, and its result is copied back into
            // the same list.
            localTrackStateHandler.observe({ items }, { updateItems ->
                updateItems.replaceContents(items)
                updateState()
            })
        }.onError {
            printStackTrace()
        }

    }

    private fun updateState() {
        val updatedTracks = currentTrack().value
        // Each WallPostUi gets its tracks remapped against the current track, and the result is
        // written back into items. This keeps the one list instance that the lambdas share.
        items.apply {
            this.map { item ->
                when (item) {
                    is WallPostUi -> {
                        item.copy(tracks = TrackStateMapper.mapCurrentTrackStateToUiTrackState(updatedTracks, item.tracks))
                    }

                    else -> {
                        item
                    }
                }
            }.replaceContents(items)
        }
        uiState.value = Content(
            TextResource.of(groupName),
            items
                .withPaging(wallPagingLoader)
                .toList()
        )
    }

    /**
     * The lists are cleared, but state is not reset to Loading.
     */
    fun setup(screenConfig: GroupId) {
        this.screenConfig = screenConfig
        wallPosts.clear()
        items.clear()
        nativeAds.clear()
        launchException(viewModelScope) {

            loadGroup()

            wallPagingLoader = WallPostsPagingSource(
                getWallPostsUseCase = getWallPostsUseCase,
                ownerId = group.id
            )
            updateState()
        }.onError {
            printStackTrace()
        }

    }

    private suspend fun loadGroup() {
        group = getGroupUseCase.getGroup(screenConfig.id)
        setGroup(group)
    }

    suspend fun loadNativeAd(): NativeAd? {
        val shouldShow = shouldShowAd ?: shouldShowingAd(vkAccountManager.currentAccount())
            .also { shouldShowAd = it }
        if (!shouldShow) return null
        // With 12 posts, 12/5 is 2, so a load is allowed while at most 2 ads are stored and
        // skipped once there are 3.
        if ((wallPosts.size / 5) < nativeAds.size) return null

        // A timeout yields null, and the page then goes on without an ad.
        return withTimeoutOrNull(3.seconds) {
            adsManager.loadAd()
        }
    }

    suspend fun loadNextWallPosts(): List<WallPost> {
        return wallPagingLoader.loadNext().toFlatList()
    }

    private fun loadNextPage() {
        launchException(viewModelScope) {
            // Both loads run at once; coroutineScope waits for both, and a failure in either
            // cancels the other and reaches onError.
            val (wallPosts, nativeAd) = coroutineScope {
                val wallDeferred = async {
                    loadNextWallPosts()
                }
                val nativeAdDeferred = async {
                    loadNativeAd()
                }

                wallDeferred.await() to nativeAdDeferred.await()
            }
            // New posts are stored first, then mapped to UI items
            val nextItems = wallPosts.addAllTo(this@VkGroupDetailsViewModel.wallPosts)
                .map { post ->
                    VkWallPostToUiMapper.map(post)
                }
            nextItems.addAllTo(items)
            if (nativeAd != null) {
                // An ad that arrives while items holds five or fewer entries is dropped and not
                // counted in nativeAds.
                if (items.size > 5) {
                    this@VkGroupDetailsViewModel.nativeAds.add(nativeAd)
                    items.add(nativeAd)
                }
            }
            updateState()
        }.onError {
            printStackTrace()
        }

    }

    fun loadMoreIfNeeded() {
        // Returns early while a page is loading, so repeated calls do not start overlapping loads.
        if (wallPagingLoader.isLoading()) return
        if(wallPagingLoader.hasNextPage()){
            loadNextPage()
        }
    }

    fun onBackPressed() {
        globalRouter.back()
    }

    companion object

}
