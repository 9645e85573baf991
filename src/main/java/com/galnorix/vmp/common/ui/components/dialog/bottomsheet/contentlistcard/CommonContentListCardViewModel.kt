/*
 * Holds the state of a bottom sheet that lists cards, and reports item clicks back through a
 * router. State starts as Loading; setupWithConfig stores the config and emits Content from its
 * title and items. handleIntent then uses the stored config to send the clicked item as a result,
 * so setup must come first.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.contentlistcard

import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.ui.components.navigation.direction.CommonContentListCardBottomSheetDirection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal open class CommonContentListCardViewModel(
) : MvvmViewModel() {

    /**
     * Kept so that handleIntent can later reach the routing provider and result key.
     */
    private var config: CommonContentListCardBottomSheet.Config? = null

    private val mutableState = MutableStateFlow<CommonContentListCardScreenState>(CommonContentListCardScreenState.Loading)
    val state: StateFlow<CommonContentListCardScreenState> = mutableState.asStateFlow()

    fun setupWithConfig(config: CommonContentListCardBottomSheet.Config) {
        this.config = config
        // The emit runs in a coroutine, so Content replaces Loading asynchronously, and each later
        // call emits Content from the newest config.
        viewModelScope.launch {
            mutableState.emit(
                CommonContentListCardScreenState.Content(
                    title = config.title,
                    items = config.cardItems
                )
            )
        }
    }

    fun handleIntent(intent: CommonContentListCardScreenIntent) {
        when (intent) {
            is CommonContentListCardScreenIntent.OnItemClick -> {
                // Clicks before setup have no result key to report to and are ignored
                config?.run {
                    // The clicked item is wrapped in OnItemClicked and sent under the config's
                    // resultKey.
                    routingProvider.router.sendResult(
                        key = resultKey,
                        data = CommonContentListCardBottomSheetDirection.Result.OnItemClicked(item = intent.item),
                    )
                }
            }
        }
    }

}
