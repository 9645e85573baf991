/*
 * Runs a search screen: typing fetches hints from two characters on, submitting stores the query
 * in history and runs a search, and an empty query shows history and popular-query sections. User
 * intents come through a channel collected in init, and each handler cancels both pending jobs
 * before starting its own. Every handler overwrites the shared displayItems list in place, then
 * calls updateUiState, which marks the current track and emits a Success snapshot. Collectors
 * started in init for history, current track and local tracks refresh that same list.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class SearchViewModel(
    private val globalRouter: GlobalRouter,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val searchUseCase: SuggestionSource2,
    private val searchHintUseCase: SuggestionSource,
    private val searchPopularQueriesUseCase: StringListFetcher,
    private val searchQueryEntityDao: ItemRepository
) : ListenerStripViewModel(),
    DatasetLoader {

    val query: String
        get() = currentQuery

    val screenSection: ScreenSection
        get() = _screenSection

    /**
     * Rendezvous channel, so a send suspends until the init collector takes it; handleIntent never
     * suspends, so collectLatest never cancels a handler part way.
     */
    val intents = Channel<SearchAction>()

    private val pagingFlowHolder = PagingFlowHolder()

    /**
     * An empty string means the history view is shown; submit compares against it to skip
     * repeating the same search.
     */
    private var currentQuery = ""
    private var queryChangedJob: Job? = null
    private var applyQueryJob: Job? = null

    private val mutableUiState: MutableStateFlow<PlaybackState> =
        MutableStateFlow(
            PlaybackState.Idle
        )
    val uiState = mutableUiState.asStateFlow()

    /**
     * These lists are refilled in place by copyInto rather than replaced, so the lambdas and
     * observers holding them keep seeing current contents.
     */
    private val searchResults = mutableListOf<ExtendedInterface>()
    private val displayItems = mutableListOf<DisplayItem>()
    private val historyQueries = mutableListOf<String>()
    private val popularQueries = mutableListOf<String>()

    override val currentTrack: StateFlow<CurrentTrack<MediaTrack>>
        get() = pagingFlowHolder.currentTrack

    /**
     * Both lambdas read searchResults and currentQuery when invoked, not when the section is
     * built.
     */
    private val _screenSection = ScreenSection(
        { searchResults },
        { PathResult.fromString(currentQuery) }
    )

    /**
     * The intent collector starts first so sends from the UI are received while the observers
     * below start up.
     */
    init {
        viewModelScope.launch {
            intents.consumeAsFlow()
                .collectLatest {
                    handleIntent(it)
                }
        }

        handleSearchHistoryChanges()
        handleCurrentTrack()
        handleLocalTrackChanges()
        loadPopularQueries()
    }

    fun handleIntent(intent: SearchAction) {
        when (intent) {
            is SearchAction.TextChanged -> handleQueryChanged(intent.query)
            is SearchAction.Submit -> handleApplyQuery(intent.query)
            is SearchAction.HistoryClick -> showHistoryItemMenu(intent.item)
            is SearchAction.Cancel -> showCancelDialog()
        }
    }

    fun handleApplyQuery(query: String) {
        queryChangedJob?.cancel()
        applyQueryJob?.cancel()

        if (query.isEmpty()) {
            currentQuery = ""
            handleEmptyQuery()
            return
        }

        if (query == currentQuery) return

        currentQuery = query
        applyQueryJob = launchOn(viewModelScope) {
            // The query is saved before the search runs, so it reaches history even if the search
            // then fails.
            searchQueryEntityDao.insertQueries(toQueryList(query))

            mutableUiState.emit(PlaybackState.Loading)

            searchUseCase.search(query).filterIsInstance<ExtendedInterface>()
                .copyInto(searchResults)
            // Each result maps one-to-one to a display item, so displayItems replaces hints or
            // history with exactly searchResults.size entries.
            searchResults.map { BlockDispatcher.dispatch(it) }.copyInto(displayItems)

            updateUiState()
        }.onError {
            mutableUiState.value = PlaybackState.Error(this)
        }
    }

    fun showCancelDialog() {
        globalRouter.showConfirmation(
            title = ColorRes.string.clearHistoryTitle.toTextResource(),
            textPositive = ColorRes.string.clearHistoryConfirm.toTextResource(),
            textNegative = ColorRes.string.cancel.toTextResource()
        ) {
            viewModelScope.launch { clearHistoryAction() }
        }
    }

    fun handleCurrentTrack() {
        viewModelScope.launch {
            currentTrack.collectLatest(currentTrackCollector())
        }
    }

    fun handleEmptyQuery() {
        viewModelScope.launch {
            val historyItems = mutableListOf<SearchHistoryItem>()

            // A mapper returning null adds no section; if both do, displayItems ends up empty.
            VkSearchHistoryItemMapper.map(historyQueries)?.let(historyItems::add)
            VkSearchPopularQueriesItemMapper.map(popularQueries)?.let(historyItems::add)

            historyItems.toList().copyInto(displayItems)

            updateUiState()
        }
    }

    fun handleLocalTrackChanges() {
        viewModelScope.launch {
            localTrackStateHandler.observe(
                getItems = { displayItems },
                itemsUpdate = { newItems ->
                    newItems.copyInto(displayItems)
                    updateUiState()
                }
            )
        }
    }

    fun handleQueryChanged(query: String) {
        queryChangedJob?.cancel()
        applyQueryJob?.cancel()

        if (query.isEmpty()) {
            // Cleared at once so old hints or results vanish before handleEmptyQuery fills the
            // list in its own coroutine.
            displayItems.clear()
            currentQuery = ""
            handleEmptyQuery()
            return
        }

        // Hints are only requested from two characters on
        if (query.length < 2) return

        // Only queries of two or more characters reach here; shorter ones keep the current list,
        // with both jobs already cancelled.
        queryChangedJob = launchOn(viewModelScope) {
            searchHintUseCase.suggest(query).map {
                SearchHintItem(PathResult.fromString(it))
            }.copyInto(displayItems)
            updateUiState()
        }.onError { printStackTrace() }
    }

    fun handleSearchHistoryChanges() {
        viewModelScope.launch {
            searchQueryEntityDao.observeRecentQueries()
                .recentQueriesAdapter()
                .catch { recentQueriesErrorHandler() }
                .collectLatest(recentQueriesCollector())
        }
    }

    fun showHistoryItemMenu(item: SearchHistoryItem.Entry) {
        globalRouter.showDialog(
            PathResult.fromString(item.query),
            ColorRes.string.deleteQueryMessage.toTextResource(),
            ColorRes.string.deleteQueryConfirm.toTextResource(),
            ColorRes.string.cancel.toTextResource()
        ) {
            // The delete runs only when the dialog's positive action invokes this callback.
            viewModelScope.launch { historyItemAction(item) }
        }
    }

    fun loadPopularQueries() {
        launchOn(viewModelScope) {
            searchPopularQueriesUseCase.fetch().copyInto(popularQueries)

            // Popular queries are shown right away only while no query is active; otherwise they
            // appear the next time the query becomes empty.
            if (query.isEmpty()) {
                handleEmptyQuery()
            }
        }.onError { printStackTrace() }
    }

    private fun updateUiState() {
        // The playing track is marked before emitting, so every Success state reflects the current
        // track.
        markCurrentTrack(currentTrack.value, displayItems).copyInto(displayItems)
        viewModelScope.launch {
            mutableUiState.emit(
                PlaybackState.Success(displayItems.snapshot())
            )
        }

    }
}
