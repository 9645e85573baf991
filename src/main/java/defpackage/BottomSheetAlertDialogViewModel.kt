/*
 * Drives a bottom-sheet alert dialog. setParams turns the caller's params into a DialogConfig that
 * is published on state. The UI sends Confirm or Cancel through sendIntent, and a collector
 * started in init handles each intent in arrival order. Handling an intent delivers the result
 * under params.resultKey to both the router and resultsHandler, then emits Dismiss on effects.
 * setParams must run before any intent is handled, because params is lateinit.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BottomSheetAlertDialogViewModel(private val resultsHandler: ResultsHandler) : BaseViewModel() {

    /**
     * Read by sendResult, so reading it before setParams throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var params: BottomSheetAlertDialog.Params

    private val _state = MutableStateFlow(DialogConfig())
    val state = _state.asStateFlow()

    /**
     * With receiveAsFlow, each intent goes to exactly one collector, the one started in init.
     */
    private val intentChannel = Channel<BottomSheetAlertDialogIntent>(Channel.BUFFERED)
    private val intents = intentChannel.receiveAsFlow()
    init {
        viewModelScope.launch {
            launch {
                intents.collect {
                    handleIntent(it)
                }
            }
        }
    }

    /**
     * Effects are one-shot events kept in a buffer until the UI collects them, while state holds
     * only the latest value.
     */
    private val effectChannel = Channel<AlertDialogEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    fun setParams(params: BottomSheetAlertDialog.Params) {
        this.params = params
        // hasCancel is false only for Icon.Resource icons. hasExtra needs both flags, so a
        // cancelable dialog with showExtra false gets no extra.
        sendState(
            DialogConfig(
                icon = params.icon,
                title = params.title,
                message = params.message,
                positiveButton = params.positiveButton,
                negativeButton = params.negativeButton,
                isCancelable = params.isCancelable,
                isDismissOnTouch = params.isDismissOnTouch,
                hasCancel = params.icon !is Icon.Resource ,
                hasExtra = params.isCancelable && params.showExtra,
            )
        )
    }

    private fun sendResult(result: AlertDialogResult) {
        val globalRouter = navigator.router()
        globalRouter.setResult(params.resultKey, result)
        resultsHandler.deliver(params.resultKey, result)
    }




    private fun handleIntent(intent: BottomSheetAlertDialogIntent) {
        when (intent) {
            is BottomSheetAlertDialogIntent.Confirm -> {
                // The result reaches both the router and resultsHandler under the same key before
                // Dismiss is queued.
                sendResult(AlertDialogResult.Confirm)
                sendEffect(AlertDialogEffect.Dismiss)
            }
            is BottomSheetAlertDialogIntent.Cancel -> {
                sendResult(AlertDialogResult.Cancel)
                sendEffect(AlertDialogEffect.Dismiss)
            }
        }
    }

    /**
     * Public, so callers can replace the whole DialogConfig. The emit runs in a launched
     * coroutine, not inline.
     */
    fun sendState(state: DialogConfig) {
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    fun sendEffect(alertDialog: AlertDialogEffect) {
        viewModelScope.launch {
            effectChannel.send(alertDialog)
        }
    }

    fun sendIntent(intent: BottomSheetAlertDialogIntent) = viewModelScope.launch {
        intentChannel.send(intent)
    }
}
