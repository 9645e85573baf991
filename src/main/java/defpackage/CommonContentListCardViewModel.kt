/*
 * Feeds a list bottom sheet. setupWithConfig stores the config and publishes its title and items
 * as LoadState.Data. Item clicks are sent as ItemSelected results through the router's events,
 * under the config's result key.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class CommonContentListCardViewModel : BaseRouteFragment() {

    private var config: CommonContentListCardBottomSheet.Config? = null

    private val _state = MutableStateFlow<LoadState>(LoadState.Initial)
    val state: StateFlow<LoadState> = _state.asStateFlow()

    fun setupWithConfig(config: CommonContentListCardBottomSheet.Config) {
        this.config = config
        viewModelScope.launch {
            _state.emit(
                LoadState.Data(
                    title = config.title,
                    items = config.items()
                )
            )
        }
    }

    fun handleIntent(intent: ListEntry) {
        when (intent) {
            is ListEntry.OnItemClick -> {
                // Clicks that arrive before setupWithConfig are dropped, because config is still
                // null.
                config?.let {
                    val output = ItemListResult.Event.ItemSelected(intent.item())
                    routing.events().send(it.resultKey(), output)
                }
            }
        }
    }
}
