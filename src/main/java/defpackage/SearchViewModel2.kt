/*
 * Holds the search screen's query, its list of services and the index of the selected one. The
 * service list goes out as UI state through a state flow. One-off search events go through a
 * buffered channel exposed as a flow. At construction VK is registered as the only service, and an
 * initial submit is sent with the empty query. Typing sends QueryTyped, while submitting or
 * switching service sends QuerySubmitted for the selected kind.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SearchViewModel2 : BaseViewModel(), BackPressHandler {
    private val pagingHolder = PagingHolder()
    private val _content = MutableStateFlow<SearchUiState>(SearchUiState.ContentPayload(emptyList()))
    /**
     * Buffered, so events sent before anything collects are queued; receiveAsFlow hands each event
     * to a single collector.
     */
    private val _effects = Channel<SearchEvent>(Channel.BUFFERED)

    private var queryJob: Job? = null
    private var selectedIndex = 0
    private val services = mutableListOf<ServiceKind>()
    private var query = ""
    private val history = mutableListOf<Any>()

    val content = _content.asStateFlow()
    val effects = _effects.receiveAsFlow()

    init {
        val kinds = listOf(ServiceKind.VK)
        setupServices(kinds)
    }

    /**
     * Throws while services is still empty, since index 0 is then out of range.
     */
    private fun selectedKind() = services[selectedIndex]

    private fun setupServices(kinds: List<ServiceKind>) {
        viewModelScope.launch {
            services.addAll(kinds)
            _content.emit(SearchUiState.ContentPayload(kinds.map { serviceKind -> ServiceInfoProvider.instance.toItem(serviceKind) }))
            _effects.send(SearchEvent.QuerySubmitted(kinds.first(), query))
        }
    }

    override fun pagingFlow(): StateFlow<CurrentTrack<MediaTrack>> = pagingHolder.pagingFlow()

    //сначала сбрасывает непустой запрос, иначе обычная обработка «назад»
    override fun onBackPressed(): Boolean {
        return if (query.isNotEmpty()) {
            // Back is consumed here, and clearing the query is left to whoever collects the event.
            _effects.trySend(SearchEvent.QueryChanged(""))
            true
        } else super.onBackPressed()
    }

    fun queryChanged(query: String) {
        // Only the incoming text is trimmed, so "ab " matches a stored "ab", but the untrimmed
        // text is what gets stored.
        if (query.trim() == this.query) return
        this.query = query
        queryJob?.cancel()
        viewModelScope.launch { _effects.send(SearchEvent.QueryTyped(query)) }
    }

    fun querySubmitted(query: String) {
        this.query = query
        viewModelScope.launch { _effects.send(SearchEvent.QuerySubmitted(selectedKind(), query)) }
    }

    fun selectItem(position: Int) {
        if (position in 0..services.size - 1 && position != selectedIndex) {
            selectedIndex = position
            // Queries under two characters are only re-sent as typed text; longer ones are
            // resubmitted for the new service.
            if (query.length < 2) viewModelScope.launch { _effects.send(SearchEvent.QueryTyped(query)) } else querySubmitted(query)
        }
    }
}
