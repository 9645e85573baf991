/*
 * Asks the user to confirm clearing local media and deletes it all once they accept. invoke sends
 * a bottom sheet alert direction through the global router and hands the dialog's result to
 * handleResult. Only a positive click starts the deletion, which runs through coroutineUnit on
 * ApplicationScope.
 */
package com.galnorix.vmp.local.media.ui.facade

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.toSpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionButton
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogResult
import com.galnorix.vmp.local.media.R as LocalMediaR
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider

class ClearLocalMediaDialogFacadeImpl(
    private val globalRouter: GlobalRouter,
    private val localMediaProvider: LocalMediaProvider
) : ClearLocalMediaDialogFacade {

    override fun invoke() {
        // The router must deliver a BottomSheetAlertDialogResult for this direction, because the
        // unchecked cast throws ClassCastException for anything else.
        globalRouter.navigateWithResult(direction = buildDialogDirection(), onResult = { handleResult(it as BottomSheetAlertDialogResult) })
    }

    private fun handleResult(result: BottomSheetAlertDialogResult) {
        // A negative click or any other result does nothing, and the media are kept.
        if (result is BottomSheetAlertDialogResult.OnPositiveButtonClick) {
            coroutineUnit(ApplicationScope) {
                // Errors from the deletion go to onError, whose handler only prints the stack
                // trace; the user sees nothing.
                localMediaProvider.deleteAll()
            }.onError { printStackTrace() }
        }
    }

    /**
     * The title and button texts come from the common UI strings, and only the message comes from
     * local media. The positive, deleting action uses the Critical style.
     */
    private fun buildDialogDirection(): BottomSheetAlertDialogDirection {
        return BottomSheetAlertDialogDirection(
            title = TextResource.ofResId(R.string.alert_title),
            message = TextResource.ofResId(LocalMediaR.string.clear_local_media_message).toSpannableStringResource(),
            positiveButton = BottomSheetActionButton.PositiveButton(
                text = TextResource.ofResId(id = R.string.alert_positive_action),
                style = BottomSheetActionButton.Style.Critical
            ),
            negativeButton = BottomSheetActionButton.NegativeButton(TextResource.ofResId(id = R.string.alert_negative_action)),
            resultKey = RESULT_KEY
        )
    }

    private companion object {
        private const val RESULT_KEY = "key.result.clear_local_media"
    }
}
