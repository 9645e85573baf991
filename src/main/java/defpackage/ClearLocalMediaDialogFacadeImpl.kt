/*
 * Shows a bottom-sheet confirmation alert for clearing local media, and when the user confirms,
 * clears it through localMediaProvider. invoke builds the dialog state and registers handleResult
 * as the result callback.
 */
package defpackage

class ClearLocalMediaDialogFacadeImpl(
    private val globalRouter: GlobalRouter,
    private val localMediaProvider: LocalMediaProvider,
) : ClearDialogFacade {

    override fun invoke() {
        globalRouter.showBottomSheetAlertDialog(
            state = createDialogState(),
            onResult = ::handleResult
        )
    }

    private fun createDialogState(): BottomSheetAlertDialogState =
        BottomSheetAlertDialogState(
            header = TextResource.of(ShareIcons.clearMedia.title),
            headerIcon = ShareRequestFactory.create(
                icon = TextResource.of(Constants.clearMedia.icon),
            ),
            actionConfig = ButtonConfig.Filled(
                text = TextResource.of(ShareIcons.clearMedia.confirm),
                style = ButtonConfig.Style.Kind.Danger,
            ),
            info = TextResource.of(ShareIcons.clearMedia.message),
            resultKey = KEY_RESULT,
        )

    private fun handleResult(result: BottomSheetAlertDialogResult) {
        // Only a Confirmed result does anything; every other result falls through the when with no
        // effect.
        when (result) {
            is BottomSheetAlertDialogResult.Confirmed -> {
                // The clear runs in a coroutine launched on AppDispatchers.dispatcher, so
                // handleResult returns before clearing finishes, and failures only print a stack
                // trace.
                AppDispatchers.dispatcher.launch {
                    localMediaProvider.clear()
                }.onError { printStackTrace() }
            }
        }
    }

    private companion object {
        private const val KEY_RESULT = "key.result.clear_local_media"
    }
}
