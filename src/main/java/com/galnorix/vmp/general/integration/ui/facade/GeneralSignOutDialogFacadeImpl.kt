/*
 * Shows a bottom-sheet dialog asking the user to confirm sign-out, and logs the account out when
 * they confirm. showSignOutDialog first maps handleDialogResult under RESULT_KEY in the caller's
 * callback scope, then navigates to a direction built with that same key, so the dialog's result
 * is routed back to the handler. The logout is launched on the application-wide coroutine scope
 * rather than a scope owned by the caller.
 */
package com.galnorix.vmp.general.integration.ui.facade

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope
import com.galnorix.vmp.common.navigation.router.result.ResultScope
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.toSpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetTopContent
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogResult
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager

class GeneralSignOutDialogFacadeImpl(
    private val globalRouter: GlobalRouter,
    private val vkAccountManager: VkAccountManager
) : GeneralSignOutDialogFacade {
    override fun showSignOutDialog(resultCallbackScope: ResultCallbackScope) {
        // Registration comes before navigateTo, so the handler is already mapped to the key and
        // result class when the dialog opens.
        resultCallbackScope.applyResultCallbacks {
            resultsByKey[ResultScope.ResultKey(RESULT_KEY, BottomSheetAlertDialogResult::class.java)] = ::handleDialogResult
        }
        val direction = createDialogDirection()
        globalRouter.navigateTo(direction)
    }

    /** @return direction to show sign-out dialog */
    private fun createDialogDirection(): BottomSheetAlertDialogDirection {
        // Icon, title and button labels come from the common UI resources, while the message comes
        // from this module's own R; resultKey must match the key registered in showSignOutDialog
        // or the result will not reach handleDialogResult.
        return BottomSheetAlertDialogDirection(
            topContent = BottomSheetTopContent.Icon.OnCircle(
                icon = DrawableResource.fromRes(R.drawable.ic_sign_out)
            ),
            title = TextResource.fromRes(R.string.sign_out_title),
            message = TextResource.fromRes(com.galnorix.vmp.general.integration.ui.R.string.sign_out_message).toSpannableStringResource(),
            positiveButton = TextResource.fromRes(R.string.sign_out_confirm),
            negativeButton = TextResource.fromRes(R.string.cancel),
            resultKey = RESULT_KEY
        )
    }

    /**
     * Only a positive-button click triggers logout; any other result falls into the empty else
     * branch and is ignored.
     */
    private fun handleDialogResult(result: BottomSheetAlertDialogResult) {
        when (result) {
            is BottomSheetAlertDialogResult.OnPositiveButtonClick -> {
                // ApplicationScope is used so the logout does not depend on the lifetime of the
                // screen that opened the dialog.
                ApplicationScope.launch {
                    vkAccountManager.logout()
                }.onError {
                    // Errors from logout are only printed here; nothing is reported back to the
                    // user or the caller.
                    printStackTrace()
                }
            }
            else -> {}
        }
    }

    private companion object {
        /**
         * Shared by the result registration and the dialog direction, so both sides use the same
         * string.
         */
        const val RESULT_KEY = "key.result.sign_out"
    }
}
