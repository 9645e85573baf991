/*
 * Drives a profile's music catalog screen and exposes it as a single LoadState flow. setup clears
 * both lists, resolves the profile's section id, builds the pager and loads the first page.
 * loadNext maps each page's raw items into display rows, and updateContent marks the playing track
 * and publishes either Loaded or Header. The raw list loadedItems and the row list contentItems
 * are shared with the actions handler and the local-track observer through lambdas. setup must run
 * before loadMoreIfNeeded or showHeader, because loader and screenConfig are lateinit.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VkProfileMusicViewModel(
    changeOwnerMusicFollowingStatusUseCase: ProfileRepository,
    private val getCatalogPageUseCase: GetCatalogPageUseCase,
    private val getProfileMusicPageSectionIdUseCase: ProfileResolver,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
) : BaseViewModel(), BackPressHandler {
    lateinit var screenConfig: ProfileInfo
    lateinit var loader: CatalogSectionPager
    val pagingFlowHolder = PagingFlowHolder()
    private val loadState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.Loading)
    val state: StateFlow<LoadState> = loadState.asStateFlow()
    /**
     * Raw catalog items as they came from the pager; the title is read from here.
     */
    private val loadedItems = mutableListOf<ItemModel>()
    /**
     * Display rows built from loadedItems by ProfileMusicItemMapper; every update writes these
     * back in place.
     */
    private val contentItems = mutableListOf<ItemModel>()

    /**
     * Lambdas are passed instead of list copies, so the handler always reads the current contents
     * of both lists.
     */
    val actionsHandler: OwnerMusicPageActionsHandler = OwnerMusicPageActionsHandler(
        viewModelScope = viewModelScope,
        changeOwnerMusicFollowingStatusUseCase = changeOwnerMusicFollowingStatusUseCase,
        loadedItems = { loadedItems },
        currentTitle = { currentTitle() },
        contentItems = { contentItems },
        ioScope = viewModelScope,
        updateContent = { updateContent() },
        onNewContent = { newContent ->
            viewModelScope.launch {
                // Rebuilds the display rows from the merged raw list, so rows stay in step with
                // the changed items.
                val allItems = newContent.replaceIn(loadedItems)
                val additionalContent = allItems.map { ProfileMusicItemMapper.map(it) }.flatten()
                additionalContent.replaceIn(contentItems)
                updateContent()
            }
        },
    )

    init {
        viewModelScope.launch {
            currentTrack().collectLatest {
                // Skips updates before the first page arrives: with no rows, updateContent calls
                // showHeader, which reads the lateinit screenConfig.
                if (loadedItems.isNotEmpty()) {
                    updateContent()
                }
            }
        }
        handleLocalTrackStateChanges()
    }

    override fun currentTrack(): StateFlow<CurrentTrack<MediaTrack>> =
        pagingFlowHolder.currentTrack()

    override fun onBackPressed(): Boolean {
        val menuSheet = actionsHandler.menuController().sheetState()
        // An open menu sheet takes the back press and is closed; only otherwise does the base
        // handling run.
        return if (menuSheet.isActive()) {
            menuSheet.eventHandler().event(MenuEvent.Close)
            true
        } else {
            super.onBackPressed()
        }
    }

    suspend fun initLoader(profileId: String) {
        val sectionId = getProfileMusicPageSectionIdUseCase.resolve(profileId)
        loader = CatalogSectionPager(getCatalogPageUseCase, sectionId)
    }

    fun setup(config: ProfileInfo) {
        screenConfig = config
        // Clearing happens before the launch, so rows from an earlier profile never mix with the
        // new page.
        loadedItems.clear()
        contentItems.clear()
        viewModelScope.launchCatching {
            loadState.emit(LoadState.Loading)
            initLoader(config.profileId)
            loadNext()
        }.onError {
            printStackTrace()
            loadState.value = LoadState.Failed(this)
        }
    }

    fun loadNext() {
        viewModelScope.launchCatching {
            // Loading is shown only for the first page; later pages keep the current content
            // visible while they load.
            if (loadedItems.isEmpty()) {
                loadState.emit(LoadState.Loading)
            }
            val items = loader.loadPage().pageItems()
            val allItems = items.addTo(loadedItems)
            val newContent = allItems.map { ProfileMusicItemMapper.map(it) }.flatten()
            newContent.addTo(contentItems)
            updateContent()
        }.onError {
            printStackTrace()
            loadState.value = LoadState.Failed(this)
        }
    }

    fun loadMoreIfNeeded() {
        // Returns early while a page request is in flight, so repeated scroll triggers start no
        // parallel loads.
        if (loader.isLoading()) return
        if (loader.hasMore()) {
            loadNext()
        }
    }

    private fun handleLocalTrackStateChanges() {
        viewModelScope.launch {
            localTrackStateHandler.observe(
                localVkTracks = { contentItems },
                updateTracks = { tracks ->
                    tracks.replaceIn(contentItems)
                    updateContent()
                },
            )
        }
    }

    private fun currentTitle(): String {
        // The title comes from the first Displayable raw item; with none, it is an empty string.
        val displayable = loadedItems.firstOrNull { it is Displayable } as? Displayable
        return displayable?.getTitle().orEmpty()
    }

    private fun updateContent() {
        val currentTrack = currentTrack().value
        val listWithMarkedTrack = TrackMarker.mark(currentTrack, contentItems)
        // The marked rows replace contentItems, so the stored rows also carry the current-track
        // mark.
        listWithMarkedTrack.replaceIn(contentItems)
        // An empty row list publishes a Header with the configured title instead of an empty
        // Loaded state.
        if (contentItems.isEmpty()) {
            showHeader()
        } else {
            val content = contentItems.filterContent().toList()
            setContent(content)
        }
    }

    // The content is only filtered while the loader still has pages to load.
    private fun Collection<ItemModel>.filterContent(): Collection<ItemModel> {
        return if (loader.hasMore()) PagingCollections.filterDistinct(this) else this
    }

    fun setContent(content: List<ItemModel>) {
        loadState.value = LoadState.Loaded(currentTitle(), content)
    }

    fun showHeader() {
        val headerText = screenConfig.title.orEmpty()
        loadState.value = LoadState.Header(headerText)
    }
}
