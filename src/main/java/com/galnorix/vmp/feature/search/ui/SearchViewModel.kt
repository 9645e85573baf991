/*
 * Holds the search screen's state: the services loaded once at creation, the current query and the
 * selected service position. The UI calls onQueryChanged, onQuerySubmitted and selectService.
 * These update the fields and send one-shot SearchEffect events through a buffered channel. The
 * mapped service list is exposed as a StateFlow. Current-track handling is delegated to
 * CurrentTrackStateHandlerImpl.
 */
package com.galnorix.vmp.feature.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.refill
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandler
import com.galnorix.vmp.common.player.data.CurrentTrackStateHandlerImpl
import com.galnorix.vmp.feature.search.ui.mapper.SearchServiceToUiObjectMapper
import com.galnorix.vmp.general.integration.model.item.GeneralService
import com.galnorix.vmp.search.api.SearchRepository
import com.galnorix.vmp.search.di.SearchComponentHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel(), CurrentTrackStateHandler by CurrentTrackStateHandlerImpl() {

    private val searchRepository: SearchRepository = SearchComponentHolder.createRepository()
    private var searchJob: Job? = null

    /**
     * Starts as an empty Content so collectors get a value before getContent returns.
     */
    private val mutableState = MutableStateFlow<SearchServicesState>(SearchServicesState.Content(emptyList<Any>()))
    val state = mutableState.asStateFlow()

    /**
     * Effects sent while no collector is active stay in the buffer until collected; receiveAsFlow
     * hands each effect to a single collector.
     */
    private val mutableEffects = Channel<SearchEffect>(Channel.BUFFERED)
    val effects = mutableEffects.receiveAsFlow()

    /**
     * Index into services; only selectService changes it, after checking that the new index is in
     * range.
     */
    private var selectedPosition = 0
    private val services = mutableListOf<GeneralService>()
    /**
     * Trimmed when set by onQueryChanged, but stored as given by onQuerySubmitted.
     */
    private var query = ""

    private val pendingServices = mutableListOf<GeneralService>()

    init {
        viewModelScope.launch {
            updateServices(searchRepository.getContent())
        }
    }

    private fun getSelectedService(): GeneralService {
        return services[selectedPosition]
    }

    fun onQueryChanged(query: String) {
        val newQuery = query.trim()
        // For example, "abc " after "abc" trims to the same value, so no effect is sent.
        if (newQuery == this.query) return

        this.query = newQuery
        searchJob?.cancel()

        viewModelScope.launch {
            mutableEffects.send(SearchEffect.QueryChanged(newQuery))
        }
    }

    fun onQuerySubmitted(query: String) {
        this.query = query
        // Before services load, updateServices opens the first service with this query.
        if (services.isEmpty()) return

        viewModelScope.launch {
            mutableEffects.send(SearchEffect.OpenService(getSelectedService(), query))
        }
    }

    fun selectService(position: Int) {
        // With 3 services only positions 0 to 2 are accepted, and re-selecting the current
        // position does nothing.
        if (position < 0 || position > services.size - 1 || position == selectedPosition) return

        selectedPosition = position
        // Short queries are only re-sent as changes; longer ones reopen the newly selected service
        if (query.length < 2) {
            viewModelScope.launch {
                mutableEffects.send(SearchEffect.QueryChanged(query))
            }
        } else {
            onQuerySubmitted(query)
        }
    }

    private fun updateServices(list: List<GeneralService>) {
        viewModelScope.launch {
            // The services list is refilled before the effect is sent, so a later
            // getSelectedService reads the new list.
            services.refill(list)
            val newList = list.map { SearchServiceToUiObjectMapper.toUi(it) }
            mutableState.emit(SearchServicesState.Content(newList))
            mutableEffects.send(SearchEffect.OpenService(list.first(), query))
        }
    }

    @Suppress("UNCHECKED_CAST")
    class Factory : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and a SearchViewModel is always returned, hence the unchecked
         * cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SearchViewModel() as T
    }
}
