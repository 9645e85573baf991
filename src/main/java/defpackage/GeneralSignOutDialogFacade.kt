/*
 * Shows a sign-out confirmation bottom sheet and signs the account out when the user confirms.
 * registerResultCallbacks first adds a handler keyed by SIGN_OUT_RESULT_KEY and the
 * BottomSheetAlertDialogResult type, then navigates to the dialog. The dialog state carries the
 * same key, so its result is routed to handleDialogResult.
 */
package defpackage

class GeneralSignOutDialogFacadeImpl(
    private val globalRouter: GlobalRouter,
    private val vkAccountManager: VkAccountManager,
) : ResultCallback5 {

    override fun registerResultCallbacks(
        resultCallbackScope: ResultCallbackScope,
    ) {
        resultCallbackScope.registerResultCallbacks(
            execute = this::registerSignOutCallback,
        )

        // Navigation comes after registration, so the dialog's result already has a handler when
        // it is delivered.
        globalRouter.navigate(
            state = dialogState(),
        )
    }

    private fun dialogState(): BottomSheetAlertDialogState = BottomSheetAlertDialogState(
        icon = DrawableProvider.fromResource(
            id = ShareIcons.drawable.sign_out_icon,
        ).let(Icon::Resource),
        title = UiText.fromResource(
            id = ShareIcons.string.sign_out_title,
        ),
        text = ShareRequestFactory.create(
            text = UiText.fromResource(
                id = ResourceIds6.string.sign_out_message,
            ),
        ),
        primaryButtonText = UiText.fromResource(
            id = ShareIcons.string.sign_out_primary_button,
        ),
        secondaryButtonText = UiText.fromResource(
            id = ShareIcons.string.sign_out_secondary_button,
        ),
        resultKey = SIGN_OUT_RESULT_KEY,
    )

    private fun handleDialogResult(
        result: BottomSheetAlertDialogResult,
    ) {
        // Only Confirm triggers work: signOut runs in AppScope through launchCatching, and its
        // errors are printed rather than rethrown. Any other result is ignored.
        when (result) {
            is BottomSheetAlertDialogResult.Confirm -> {
                launchCatching(
                    AppScope,
                ) { vkAccountManager.signOut() }
                    .onError { printStackTrace() }
            }
            else -> Unit
        }
    }

    private fun registerSignOutCallback(
        registry: ResultScope,
    ) {
        // Builds a key from the result string and the expected result class, then maps it to
        // handleDialogResult in the registry's callback table.
        ResultScope
            .Key(
                resultKey = SIGN_OUT_RESULT_KEY,
                resultType = BottomSheetAlertDialogResult::class.java,
            )
            .let { resultCallbackKey ->
                registry
                    .callbacks()
                    .put(resultCallbackKey, this::handleDialogResult)
            }
    }

    companion object {

        /**
         * Shared by dialogState and registerSignOutCallback, so changing it here keeps the dialog
         * and its handler matched.
         */
        private const val SIGN_OUT_RESULT_KEY = "key.result.sign_out"
    }
}
