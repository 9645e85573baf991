/*
 * Drives a proxy picker screen: it loads endpoint configs from the repository, turns them into
 * list items, and publishes Loading, then Content states through a StateFlow. Clicks look up
 * configs by item id, so onCreate has to run first. Clicking the selected endpoint deselects it.
 * Clicking any other endpoint clears every description and deselects, marks the clicked item as
 * selecting, checks its host and port, and selects it only if the check succeeds. Every change
 * replaces the items list and emits the whole list again.
 */
package defpackage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ProxyConfigViewModel(
    private val proxyManager: ProxyRepository,
) : ViewModel() {

    private val _state = MutableStateFlow<ProxyConfigScreenState>(ProxyConfigScreenState.Loading)
    val state: StateFlow<ProxyConfigScreenState> = _state.asStateFlow()

    /**
     * configs holds the endpoints and items mirrors them one per endpoint, matched by id in
     * findConfig and findItem.
     */
    private val configs = mutableListOf<ProxyConfig.Endpoint>()
    private val items = mutableListOf<ItemProxyUi>()

    /**
     * Each click cancels both jobs, so a check still running from an earlier click or from the
     * initial view can't overwrite the new item's description.
     */
    private var clickJob: Job? = null
    private var viewJob: Job? = null
    private val proxyChecker = ProxyChecker()

    fun onCreate() {
        viewModelScope.launch {
            configs.clear()
            configs.addAll(proxyManager.loadConfigs())
            updateView()
        }
    }

    fun onProxyItemClick(item: ItemProxyUi) {
        clickJob?.cancel()
        viewJob?.cancel()
        clickJob = viewModelScope.launch {
            // An item with no config of the same id makes the click do nothing.
            val model = findConfig(item) ?: return@launch
            val currentSelectedProxy = proxyManager.selectedConfig.first()
            when {
                // Clicking the already selected proxy deselects it
                model == currentSelectedProxy -> {
                    updateItem(item, null)
                    handleNewProxySelected(null)
                }
                else -> {
                    // Reset all descriptions before checking the clicked proxy
                    val clearedItems = items.map { it.copy(description = null) }
                    items.clear()
                    items.addAll(clearedItems)
                    updateUiState(state.isProxyEnabledOnUi())
                    // The selection is cleared before the check runs, so a failed check leaves no
                    // endpoint selected.
                    handleNewProxySelected(null)
                    updateItem(item, Text.plain(TextResource.of(Strings.proxySelecting)))
                    val status = checkProxyItemAndUpdateUi(item)
                    if (status is ProxyChecker.Result.Success) handleNewProxySelected(model)
                }
            }
        }
    }

    private fun handleNewProxySelected(config: ProxyConfig.Endpoint?) {
        viewModelScope.launch {
            proxyManager.select(config)
        }
    }

    private suspend fun checkProxyItemAndUpdateUi(item: ItemProxyUi): ProxyChecker.Result {
        // A missing config counts as Success without any check being made.
        val config = findConfig(item) ?: return ProxyChecker.Result.Success
        val result = proxyChecker.check(config.host, config.port)
        val description = when (result) {
            is ProxyChecker.Result.Error -> coloredText(
                TextResource.format(Strings.proxyError, listOf(TextResource.raw(result.code.toString()))),
                Color.fromRes(Colors.error)
            )
            is ProxyChecker.Result.Success -> coloredText(
                TextResource.of(Strings.proxyOk),
                Color.fromRes(Colors.success)
            )
        }
        updateItem(item, description)
        return result
    }

    private fun updateUiState(isProxyEnabled: Boolean) {
        viewModelScope.launch {
            // items.toList() takes a snapshot, so later in-place edits to items don't change a
            // state that was already emitted.
            _state.emit(
                ProxyConfigScreenState.Content(
                    enabled = isProxyEnabled,
                    items = items.toList()
                )
            )
        }
    }

    private fun updateItem(item: ItemProxyUi, description: Text?) {
        val newList = items.map { proxyItem ->
            when (proxyItem.id()) {
                item.id() -> proxyItem.copy(description = description)
                else -> proxyItem
            }
        }
        items.clear()
        items.addAll(newList)
        // Keeps the enabled flag from the current state, since only one description changes here.
        updateUiState(isProxyEnabled = state.isProxyEnabledOnUi())
    }

    private fun updateView() {
        viewModelScope.launch {
            val selected = proxyManager.selectedConfig.first()
            items.clear()
            // Every item starts with no description; only the selected one gets one, inside
            // viewJob.
            items.addAll(configs.map { ItemProxyUi(it.id, it.name.toText(), null) })
            updateUiState(selected != null)
            // This is a child of the outer launch and is kept in viewJob so that a click can
            // cancel the check of the previously selected item. It returns at once when nothing is
            // selected.
            viewJob = launch {
                val selectedConfig = selected ?: return@launch
                val proxyItem = findItem(selectedConfig) ?: return@launch
                updateItem(proxyItem, Text.plain(TextResource.of(Strings.proxySelected)))
                checkProxyItemAndUpdateUi(proxyItem)
            }
        }
    }

    private fun coloredText(text: TextResource, color: Color) = Text.of(
        text = text,
        spans = listOf(
            Text.Span(span = SpanFactory.foreground(color))
        )
    )

    private fun findConfig(proxyItem: ItemProxyUi) = configs.firstOrNull { it.id == proxyItem.id }

    /**
     * Loading counts as disabled, so any update made before the first Content state emits enabled
     * = false.
     */
    private fun StateFlow<ProxyConfigScreenState>.isProxyEnabledOnUi(): Boolean = when (value) {
        is ProxyConfigScreenState.Loading -> false
        is ProxyConfigScreenState.Content -> (value as ProxyConfigScreenState.Content).enabled
    }

    private fun findItem(config: ProxyConfig.Endpoint): ItemProxyUi? = items.firstOrNull { it.id == config.id }
}
