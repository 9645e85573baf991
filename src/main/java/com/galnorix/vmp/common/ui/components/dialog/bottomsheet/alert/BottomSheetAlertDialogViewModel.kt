/*
 * Drives the alert bottom sheet. updateParams stores the params and publishes a derived state, and
 * button clicks come in through sendIntent. A collector started in init takes the clicks from a
 * buffered channel. Each click sends its result under params.resultKey, then queues a CloseDialog
 * effect for the view. updateParams must run before any click is handled.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert

import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetTopContent
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BottomSheetAlertDialogViewModel(
    private val resultsHandler: ResultsHandler,
) : MvvmViewModel() {

    /**
     * Only updateParams sets this, so dispatchResult throws UninitializedPropertyAccessException
     * if a click arrives first.
     */
    private lateinit var params: BottomSheetAlertDialog.Params

    private val mutableState = MutableStateFlow(BottomSheetAlertDialogState())
    val state = mutableState.asStateFlow()

    /**
     * Buffered so that sendIntent calls queue up until the init collector handles them one at a
     * time, in send order.
     */
    private val intentChannel = Channel<BottomSheetAlertDialogIntent>(Channel.BUFFERED)
    private val intentFlow = intentChannel.receiveAsFlow()

    /**
     * A channel rather than state, so each CloseDialog effect reaches one collector once and is
     * never replayed to a new collector.
     */
    private val effectChannel = Channel<BottomSheetAlertDialogEffect>(Channel.BUFFERED)
    val effectFlow = effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            launch {
                intentFlow.collect { intent ->
                    handleIntent(intent)
                }
            }
        }
    }

    private fun emitState(state: BottomSheetAlertDialogState) {
        viewModelScope.launch {
            mutableState.emit(state)
        }
    }

    fun updateParams(params: BottomSheetAlertDialog.Params) {
        this.params = params

        // For example, an Image topContent hides the drag indicator, and the cancel icon shows
        // only when both cancellable and params.showCancelIcon are true.
        emitState(
            state = BottomSheetAlertDialogState(
                topContent = params.topContent,
                title = params.title,
                message = params.message,
                positiveButton = params.positiveButton,
                negativeButton = params.negativeButton,
                cancellable = params.cancellable,
                cancellableOutside = params.cancellableOutside,
                showIndicator = params.topContent !is BottomSheetTopContent.Image,
                showCancelIcon = params.cancellable && params.showCancelIcon
            )
        )
    }

    private fun handleIntent(intent: BottomSheetAlertDialogIntent) {
        when (intent) {
            is BottomSheetAlertDialogIntent.OnPositiveButtonClick -> {
                dispatchResult(BottomSheetAlertDialogResult.OnPositiveButtonClick)
                // The result is dispatched synchronously before the close effect is queued.
                sendEffect(BottomSheetAlertDialogEffect.CloseDialog)
            }

            is BottomSheetAlertDialogIntent.OnNegativeButtonClick -> {
                dispatchResult(BottomSheetAlertDialogResult.OnNegativeButtonClick)
                sendEffect(BottomSheetAlertDialogEffect.CloseDialog)
            }
        }
    }

    private fun sendEffect(effect: BottomSheetAlertDialogEffect) {
        viewModelScope.launch {
            effectChannel.send(effect)
        }
    }

    fun sendIntent(intent: BottomSheetAlertDialogIntent) = viewModelScope.launch {
        intentChannel.send(intent)
    }

    private fun dispatchResult(result: BottomSheetAlertDialogResult) {
        // The same result goes to both the router and resultsHandler under the same key.
        routingProvider.router.sendResult(params.resultKey, result)
        resultsHandler.deliverResult(params.resultKey, result)
    }
}
