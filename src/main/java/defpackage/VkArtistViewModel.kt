/*
 * Builds the item list for an artist page and publishes it as ArtistState. setup stores the artist
 * id, builds a pager from a section id, loads sections and maps them to items. Two lists hold the
 * shared state: sections keeps the raw ArtistSection values and items keeps the mapped Items.
 * rebuildContent merges the current pages value into items, re-adds a content card and an
 * artist-info item, and publishes a copy. Rebuilds also run on pages changes once content is
 * shown, on local track changes and on the action handler's reload callback.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class VkArtistViewModel(
    private val changeArtistStateUseCase: ArtistRepository,
    private val getCatalogPageUseCase: SectionSource,
    private val getArtistPageSectionIdUseCase: ArtistPageSectionIdUseCase,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
) : BaseViewModel(), BackPressHandler {
    /**
     * lateinit, so calling loadContent before initLoader throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loader: CatalogSectionPager

    /**
     * Set only by setup, and initLoader reads it, so setup must run first.
     */
    private lateinit var artistId: String

    private val pagingFlowHolder = PagingFlowHolder()

    override val pages: StateFlow<PlayerState2<MediaItem>>
        get() = pagingFlowHolder.pages

    private val state = MutableStateFlow<ArtistState>(ArtistState.Loading)
    val uiState: StateFlow<ArtistState> = state.asStateFlow()
    /**
     * Buffered, so events the action handler sends wait until collected; receiveAsFlow hands each
     * event to a single collector.
     */
    private val channel = Channel<TextSource>(Channel.BUFFERED)
    val events: Flow<TextSource> = channel.receiveAsFlow()

    /**
     * The handler is created on first use, at the latest during the first addHeader. The items
     * lambda returns the live sections list, not a snapshot.
     */
    val actionHandler by lazy {
        VkArtistPageActionHandler(
            scope = viewModelScope,
            events = channel,
            repository = changeArtistStateUseCase,
            pages = resourceProvider.pages(),
            items = { sections },
            title = ::titleText,
            onReload = this::onNewContent,
        )
    }

    private val sections = mutableListOf<ArtistSection>()

    private val items = mutableListOf<Item>()

    init {
        viewModelScope.launch {
            // Player state changes only need to be merged once content is shown
            pages.collectLatest {
                // Emissions that arrive while state is still Loading or Error are ignored.
                if (state.value is ArtistState.Content) {
                    rebuildContent()
                }
            }
        }
        handleLocalTrackStateChanges()
    }

    fun handleLocalTrackStateChanges() {
        viewModelScope.launch {
            // The handler reads the current items through the lambda, and its result is written
            // back into items before the rebuild.
            localTrackStateHandler.changes({ items }) {
                it.replaceInto(items)
                rebuildContent()
            }
        }
    }

    suspend fun loadContent() {
        // Each loaded section goes into sections. Sections that ArtistSectionMapper maps to null
        // add nothing to items.
        loader
            .load()
            .toList()
            .addInto(sections)
            .mapNotNull { ArtistSectionMapper.toItem(it) }
            .addInto(items)
        rebuildContent()
    }

    suspend fun initLoader() {
        loader =
            CatalogSectionPager(
                getCatalogPageUseCase,
                getArtistPageSectionIdUseCase.invoke(artistId)
            )
    }

    /**
     * Refreshes the pages resource and does not reload sections itself.
     */
    fun reload(): Unit = resourceProvider.pages().refresh()

    fun setup(artistId: String) {
        this.artistId = artistId
        // The error block's receiver is the failure, which is logged and wrapped in
        // ArtistState.Error.
        viewModelScope.launchSafe {
            initLoader()
            loadContent()
        }.onError {
            printStackTrace()
            state.value = ArtistState.Error(this)
        }
    }

    private fun rebuildContent() {
        // Player state is applied first, then the header card, then the artist info. The result is
        // stored back into items.
        pages.value
            .applyTo(items)
            .addHeader()
            .addArtistInfo()
            .replaceInto(items)
        // toList publishes a copy, so later changes to items do not alter the emitted state.
        state.value = ArtistState.Content(items.toList())
    }

    private fun onNewContent(newContent: List<ArtistSection>) {
        viewModelScope.launch {
            // Unlike loadContent, this replaces both sections and items with the new content.
            newContent
                .replaceInto(sections)
                .mapNotNull { ArtistSectionMapper.toItem(it) }
                .replaceInto(items)
            rebuildContent()
        }
    }

    /**
     * With no ArtistHeader section, the title is built from an empty string.
     */
    private fun titleText(): TextResource =
        PathResult(
            (sections.firstOrNull { it is ArtistHeader } as ArtistHeader?)?.name
                ?: ""
        )

    private inline val Item.isArtistInfo: Boolean
        get() = this is ArtistInfo2

    private inline val Item.isPersonList: Boolean
        get() = this is PersonList

    private inline val Item.isContentCard: Boolean
        get() = this is ContentCard

    private inline val Item.isArtistItem: Boolean
        get() = this is ArtistItem

    fun Collection<Item>.addArtistInfo(): Collection<Item> {
        val list = toMutableList()
        // Old ArtistInfo2 entries are dropped first, so repeated rebuilds do not stack them.
        list.removeAll { it.isArtistInfo }
        val header = sections.firstOrNull { it is ArtistHeader } as ArtistHeader?
            ?: return list
        val photo = header.photo
        if (photo != null) {
            val url = photo.bestUrl()
            if (url != null) {
                val description = header.description ?: return list
                // An empty description keeps the collection exactly as it was passed in
                if (description.isEmpty()) {
                    return this
                }
                // The info item goes after the item that matches isPersonList.
                list.insertAfter(ArtistInfo2(url, PathResult(description))) { it.isPersonList }
                return list
            }
        }
        return list
    }

    fun Collection<Item>.addHeader(): Collection<Item> {
        val list = toMutableList()
        // Content cards are stripped before one is re-added, which keeps rebuilds from duplicating
        // the card.
        list.removeAll { it.isContentCard }
        val playlist = actionHandler.playlist() ?: return list
        val kind = playlist.kind as? Playlist.Kind.Multi ?: return list
        // SINGLE keeps only the type text. Any other type becomes "type • N tracks", for example
        // the type text plus the tracks plural for 12.
        var subtitle = typeText(kind.type)
        when (kind.type) {
            Playlist.Kind.Multi.Type.SINGLE -> Unit
            else -> {
                subtitle = TextResource.format(
                    "%s \u2022 %s",
                    listOf(
                        subtitle,
                        PluralTextResource.of(playlist.trackCount, TextResource.empty(), R.plurals.tracks)
                    )
                )
            }
        }
        // The card goes before the item that matches isArtistItem.
        list.insertBefore(
            ContentCard(
                PathResult(playlist.title),
                subtitle,
                playlist.details,
                playlist.photo?.bestUrl()
            )
        ) { it.isArtistItem }
        return list
    }
}
