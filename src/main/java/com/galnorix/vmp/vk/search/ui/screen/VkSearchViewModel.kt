/*
 * Backs the VK search screen by turning intents from a channel into list items and publishing them
 * as screen states. Typed text shows hints once it reaches two characters, and cleared text shows
 * search history and popular queries. An applied query is saved to the DAO, then searched, and the
 * resulting blocks are mapped to items. The shared mutable lists are reused rather than rebuilt,
 * and every visible change goes through updateUiState, which applies the current track state and
 * emits a snapshot.
 */
package com.galnorix.vmp.vk.search.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource as toTextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonSearchHint
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.ext.mapTrackStates
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.feature.common.search.ui.recycler.model.ItemCommonSearchHistoryElementUi
import com.galnorix.vmp.feature.vk.database.data.dao.VkSearchQueryEntityDao
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchHintUseCase
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchPopularQueriesUseCase
import com.galnorix.vmp.vk.integration.api.usecase.search.VkSearchUseCase
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCommonCatalogBlock
import com.galnorix.vmp.vk.integration.ui.mapper.catalog.VkCommonCatalogBlockToUiMapper
import com.galnorix.vmp.vk.search.ui.screen.mapper.VkSearchHistoryItemMapper
import com.galnorix.vmp.vk.search.ui.screen.mapper.VkSearchPopularQueriesItemMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Each view model gets its own CurrentTrackStateHandlerImpl, and the track-state members used
 * below come through this delegation.
 */
internal class VkSearchViewModel(
    private val router: GlobalRouter,
    private val localTrackStateHandler: CommonLocalTrackStateHandler,
    private val searchUseCase: VkSearchUseCase,
    private val searchHintUseCase: VkSearchHintUseCase,
    private val searchPopularQueriesUseCase: VkSearchPopularQueriesUseCase,
    private val searchQueryEntityDao: VkSearchQueryEntityDao
) : ViewModel(), CurrentTrackStateHandler by CurrentTrackStateHandlerImpl() {

    /**
     * Stays Idle until the first content, loading or error state is set.
     */
    private val _uiState = MutableStateFlow<VkSearchScreenState>(VkSearchScreenState.Idle)
    val uiState = _uiState.asStateFlow()

    /**
     * A default Channel has no buffer, so a send waits until the collector in init receives it.
     */
    val intents = Channel<VkSearchScreenIntent>()
    /**
     * Lambdas are passed so that the handler reads searchResults and currentQuery when it needs
     * them. searchResults is declared further down and is not yet initialized while this property
     * is built.
     */
    val actionsHandler = VkSearchScreenActionsHandler(
        content = { searchResults },
        screenTitle = { currentQuery.toTextResource() }
    )

    /**
     * Holds the raw blocks of the last applied search, while items holds whatever the screen
     * currently shows.
     */
    private val searchResults = mutableListOf<VkCommonCatalogBlock>()
    private val items = mutableListOf<BaseListItem>()

    private val searchHistory = mutableListOf<String>()
    private val popularQueries = mutableListOf<String>()
    /**
     * An empty value means no query is applied, which is when the history and popular queries are
     * shown.
     */
    var currentQuery: String = ""
        private set

    /**
     * searchJob runs hint lookups and the applied search is in queryJob, so a text change can
     * cancel both.
     */
    private var searchJob: Job? = null
    private var queryJob: Job? = null

    init {
        viewModelScope.launch {
            intents
                .receiveAsFlow()
                .collectLatest(::handleIntent)
        }

        // Each observer runs in viewModelScope and lasts as long as the view model.
        observeSearchHistory()
        observeCurrentTrack()
        observeLocalTrackChanges()
        loadPopularQueries()
    }

    private fun observeLocalTrackChanges() {
        viewModelScope.launch {
            // Changed content arrives with nulls, and only the non-null items are copied into
            // items before publishing.
            localTrackStateHandler.handle(
                uiContent = { items },
                onContentChanged = {
                    it.filterNotNull().replaceAllWith(items)
                    updateUiState()
                }
            )
        }
    }

    private fun clearSearchHistory() {
        viewModelScope.launch { searchQueryEntityDao.deleteAll() }
    }

    private fun handleIntent(intent: VkSearchScreenIntent) {
        when (intent) {
            is VkSearchScreenIntent.ApplyQuery -> applyQuery(intent.query)
            is VkSearchScreenIntent.QueryChanged -> handleQueryChanged(intent.query)
            is VkSearchScreenIntent.OnSearchHistoryQueryLongClick -> showRemoveQueryDialog(intent.item)
            is VkSearchScreenIntent.OnClearSearchHistoryClick -> showClearSearchHistoryDialog()
        }
    }

    /**
     * Clearing queryJob lets applyQuery run again for the same text after any edit.
     */
    private fun handleQueryChanged(query: String) {
        searchJob?.cancel()
        queryJob?.cancel()
        queryJob = null

        if (query.isEmpty()) {
            items.clear()
            currentQuery = ""
            handleEmptyQuery()
            return
        }

        // A single character, such as "a", only cancels the running work, so the previous list
        // stays on screen.
        if (query.length < 2) return

        searchJob = viewModelScope.coroutineUnit {
            val hints = searchHintUseCase
                .searchHints(query)
                .map { ItemCommonSearchHint(it.toTextResource()) }
            hints.replaceAllWith(items)
            updateUiState()
        }.onError(::logError)
    }

    /**
     * A mapper that returns null leaves its section out, so the list may hold zero, one or two
     * items.
     */
    private fun handleEmptyQuery() {
        viewModelScope.launch {
            val history = buildList<BaseListItem> {
                VkSearchHistoryItemMapper.map(searchHistory)?.let(::add)
                VkSearchPopularQueriesItemMapper.map(popularQueries)?.let(::add)
            }
            history.replaceAllWith(items)
            updateUiState()
        }
    }

    private fun applyQuery(query: String) {
        // Sending the same query again does nothing while its search runs or its results are
        // shown. Any QueryChanged clears queryJob, and after that the same text can be searched
        // again.
        if (query == currentQuery && queryJob?.isCancelled == false) return

        searchJob?.cancel()
        queryJob?.cancel()

        // Empty text shows the history and popular queries instead of running a search.
        if (query.isEmpty()) {
            handleEmptyQuery()
            return
        }

        currentQuery = query

        // The query is saved before the Loading state, so history observers see it even when the
        // search fails, and any failure goes to onSearchError.
        queryJob = viewModelScope.coroutineUnit {
            searchQueryEntityDao.insertOrReplace(query.singletonList())
            _uiState.emit(VkSearchScreenState.Loading)
            // The blocks are kept in searchResults for actionsHandler and for the track observer,
            // then mapped to items.
            val blocks = searchUseCase.search(query).replaceAllWith(searchResults)
            val blockItems = blocks.map { VkCommonCatalogBlockToUiMapper.mapBlock(it) }
            blockItems.replaceAllWith(items)
            updateUiState()
        }.onError(::onSearchError)
    }

    private fun showRemoveQueryDialog(item: ItemCommonSearchHistoryElementUi.Query) {
        // The query is deleted only from the dialog's confirm action, and cancelling does nothing.
        router.showAlertDialog(
            title = item.text.toTextResource(),
            message = TextResource.fromResource(R.string.remove_search_query_message),
            action = TextResource.fromResource(R.string.remove_search_query),
            secondAction = TextResource.fromResource(R.string.cancel),
            onAction = { deleteSearchHistoryQuery(item) }
        )
    }

    private fun showClearSearchHistoryDialog() {
        router.showAlertDialog(
            title = TextResource.fromResource(R.string.clear_search_history_title),
            action = TextResource.fromResource(R.string.clear_search_history),
            secondAction = TextResource.fromResource(R.string.cancel),
            onAction = ::clearSearchHistory
        )
    }

    /**
     * Every DAO emission replaces the history, but the screen is rebuilt only when no query is
     * applied.
     */
    private fun observeSearchHistory() {
        viewModelScope.launch {
            searchQueryEntityDao
                .observeAll()
                // At most 15 entries, in reverse order
                .map { it.reversed().take(15) }
                .onEach { it.replaceAllWith(searchHistory) }
                .collectLatest {
                    if (currentQuery.isEmpty()) handleEmptyQuery()
                }
        }
    }

    /**
     * Popular queries load once, and they reach the screen only if no query is applied when they
     * arrive.
     */
    private fun loadPopularQueries() {
        viewModelScope.coroutineUnit {
            searchPopularQueriesUseCase.popularQueries().replaceAllWith(popularQueries)
            if (currentQuery.isEmpty()) handleEmptyQuery()
        }.onError(::logError)
    }

    private fun observeCurrentTrack() {
        viewModelScope.launch {
            // Track changes redraw only once search results exist, so hints and history keep their
            // earlier track marks.
            trackState.collectLatest {
                if (searchResults.isNotEmpty()) updateUiState()
            }
        }
    }

    private fun updateUiState() {
        // Track states are written into items in place, and a copy is emitted so later edits to
        // items do not alter a state already sent.
        trackState.value.mapTrackStates(items).replaceAllWith(items)
        viewModelScope.launch {
            _uiState.emit(VkSearchScreenState.Content(items.copyToList()))
        }
    }

    private fun onSearchError(e: Throwable) {
        // Sets the error directly in place of the content, and items keeps its old entries.
        _uiState.value = VkSearchScreenState.Error(e)
    }

    private fun logError(e: Throwable) {
        // Hint and popular-query failures are only printed and leave the screen state as it was.
        e.printStackTrace()
    }

    private fun deleteSearchHistoryQuery(query: ItemCommonSearchHistoryElementUi.Query) {
        viewModelScope.launch { searchQueryEntityDao.delete(query.text.singletonList()) }
    }

}
