/*
 * A view model loads one catalog section page by page and turns it into screen state. setup stores
 * the config once, resolves the section id into a pager and loads the first page, and onNearEnd
 * loads later pages. Raw blocks build up in loadedContent, which the click handlers read when
 * clicked, while mapped UI items build up in recommendedContent. Changes to the current track and
 * local track updates rewrite recommendedContent and publish Content again, so setup must run
 * before onNearEnd.
 */
package defpackage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SimpleCatalogSectionViewModel(
    private val getCatalogPageUseCase: GetCatalogPageUseCase,
    private val getCatalogSectionIdUseCase: SectionTitleSource,
    private val globalRouter: GlobalRouter,
    private val loadedContent: MutableList<Item2> = mutableListOf(),
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val clickDelegate: ClickDelegate = ClickDelegate(
        loadedContent = loadedContent,
    ),
    private val vkAccountManager: VkAccountManager
) : ViewModel(), BackPressHandler, CombinedHandler by clickDelegate {

    /**
     * Assigned only in setup. Reading these earlier, as onNearEnd would, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenConfig: ScreenConfig
    private lateinit var contentLoader: CatalogSectionPager

    private val _screenState = MutableStateFlow<ScreenState>(ScreenState.Loading(ScreenState.Kind.GENERAL))
    val screenState = _screenState.asStateFlow()

    /**
     * Mapped UI items, kept apart from the raw blocks because mapNotNull can drop blocks, so the
     * two lists may differ in size.
     */
    private val recommendedContent = mutableListOf<CatalogUiItem>()

    private val pagingFlowHolder = PagingFlowHolder()

    private val bannerHandler = BannerBlockClickHandler(loadedContent, globalRouter)
    /**
     * The lambdas filter at call time, so the handlers also see pages loaded after construction.
     */
    private val generatedPlaylistHandler = GeneratedPlaylistClickHandler(
        { loadedContent.filterIsInstance<PlaylistCategory>() }, globalRouter, vkAccountManager
    )
    private val musicFeedHandler = MusicFeedBlockClickHandler(loadedContent, globalRouter)
    private val singleItemHandler = MusicFeedSingleItemClickHandler(
        { loadedContent.filterIsInstance<PlaylistSection>() }
    )
    /**
     * The title lambda reads screenConfig when the handler calls it, which needs setup to have run
     * first.
     */
    private val recommendedHandler = RecommendedPlaylistBlockClickHandler(
        { loadedContent.filterIsInstance<RecommendedPlaylistsBlock>() },
        globalRouter,
        { screenConfig.title }
    )

    private val vibeHandler = VibeBlockClickHandler(
        { loadedContent.filterIsInstance<VibeBlockDto>() }, globalRouter, vkAccountManager
    )

    /**
     * Both collectors start at construction, before setup, and do nothing until content exists.
     */
    init {
        handleCurrentTrackStateChange()
        handleLocalTrackStateChange()
    }

    fun getBannerHandler() = bannerHandler

    fun getMusicFeedHandler() = musicFeedHandler

    fun getSingleItemHandler() = singleItemHandler

    fun getRecommendedHandler() = recommendedHandler

    fun getGeneratedPlaylistHandler() = generatedPlaylistHandler

    fun getVibeHandler() = vibeHandler

    override fun currentTrackFlow() = pagingFlowHolder.currentTrackFlow()

    fun setup(screenConfig: ScreenConfig) {
        // A second call is ignored, so the view model keeps its pager and loaded lists after the
        // screen is recreated.
        if (this::screenConfig.isInitialized) {
            return
        }
        this.screenConfig = screenConfig

        clickDelegate.setTitle(screenConfig.title)
        viewModelScope.launchCatching {
            // The loading state is shown only when nothing has been loaded yet.
            if (loadedContent.isEmpty()) {
                _screenState.emit(ScreenState.Loading(screenConfig.kind.screenKind()))
            }
            initLoader()
            loadContent()
        }.onError {
            printStackTrace()
            _screenState.value = ScreenState.Error(this)
        }
    }

    fun onNearEnd() {
        // Prevents overlapping loads and loads past the end. Errors here are only printed, and the
        // current content stays on screen.
        if (contentLoader.isLoading || !contentLoader.hasMore) {
            return
        }
        viewModelScope.launchCatching {
            loadContent()
        }.onError {
            printStackTrace()
        }
    }

    private suspend fun initLoader() {
        val catalogId = getCatalogSectionIdUseCase(screenConfig.kind.titleSourceKind())
        contentLoader = CatalogSectionPager(getCatalogPageUseCase, catalogId)
    }

    private suspend fun loadContent() {
        contentLoader.load()
            .unwrap()
            .filter {
                // The updates section only keeps playlist sections
                when (screenConfig.kind) {
                    // For example, an updates page with three blocks, one of them a
                    // PlaylistSection, keeps one block.
                    SectionItem2.Kind.UPDATES -> it is PlaylistSection
                    else -> true
                }
            }
            .also(loadedContent::addAll)
            .mapNotNull { CatalogBlockToUiMapper.convert(it) }
            .also(recommendedContent::addAll)
            .also {
                // This checks the whole accumulated list, so an empty later page does not replace
                // content that is already shown.
                if (recommendedContent.isEmpty()) {
                    sendEmptyState()
                } else {
                    sendContent()
                }
            }
    }

    private fun sendContent() {
        // The current track state is applied to the items and written back into
        // recommendedContent, then contentLoader is appended after the items.
        val contentToShow = currentTrackFlow().value
            .applyTo(recommendedContent)
            .copyInto(recommendedContent)
            .plus(
                contentLoader
            )
            .toList()
        _screenState.value = ScreenState.Content(contentToShow)
    }

    fun sendEmptyState() {
        viewModelScope.launch {
            _screenState.emit(
                ScreenState.Empty(
                    screenConfig.kind.screenKind()
                )
            )
        }
    }

    fun handleCurrentTrackStateChange() {
        viewModelScope.launch {
            // collectLatest cancels an unfinished block when a newer track value arrives.
            currentTrackFlow().collectLatest {
                if (recommendedContent.isNotEmpty()) {
                    sendContent()
                }
            }
        }
    }

    fun handleLocalTrackStateChange() {
        viewModelScope.launch {
            // The provider lambda returns the live list, so the handler always sees the latest
            // items.
            localTrackStateHandler.handle({ recommendedContent }, ::onLocalTracks)
        }
    }

    private fun onLocalTracks(tracks: List<CatalogUiItem>) {
        // The updated items overwrite recommendedContent before the whole list is published again.
        tracks.copyInto(recommendedContent)
        sendContent()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only the injected dependencies come from LibraryProviders, so loadedContent and
            // clickDelegate use their defaults.
            return SimpleCatalogSectionViewModel(
                globalRouter = LibraryProviders.getGlobalRouter(),
                getCatalogPageUseCase = LibraryProviders.getCatalogPageUseCase(),
                getCatalogSectionIdUseCase = LibraryProviders.getCatalogSectionIdUseCase(),
                localTrackStateHandler = LibraryProviders.localTrackStateHandler(),
                vkAccountManager = LibraryProviders.vkAccountManager()
            ) as T
        }
    }

    /**
     * Maps the section kind to the kind used to look up the catalog section id.
     */
    fun SectionItem2.Kind.titleSourceKind() = when (this) {
        SectionItem2.Kind.EXPLORE -> SectionTitleSource.Kind.EXPLORE
        SectionItem2.Kind.GENERAL -> SectionTitleSource.Kind.GENERAL
        SectionItem2.Kind.UPDATES -> SectionTitleSource.Kind.UPDATES
    }

    /**
     * UPDATES becomes MUSIC_UPDATES, and the other kinds keep their names.
     */
    fun SectionItem2.Kind.screenKind() = when (this) {
        SectionItem2.Kind.EXPLORE -> ScreenState.Kind.EXPLORE
        SectionItem2.Kind.GENERAL -> ScreenState.Kind.GENERAL
        SectionItem2.Kind.UPDATES -> ScreenState.Kind.MUSIC_UPDATES
    }

}
