/*
 * Holds the render state of the alert bottom sheet. Every field has a default, so an empty
 * instance can seed the view model's state flow before params arrive.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionButton
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetTopContent

/**
 * The view model derives showIndicator and showCancelIcon from topContent and cancellable rather
 * than copying them from params.
 */
class BottomSheetAlertDialogState(
    val topContent: BottomSheetTopContent? = null,
    val title: TextResource? = null,
    val message: SpannableStringResource? = null,
    val positiveButton: BottomSheetActionButton.PositiveButton? = null,
    val negativeButton: BottomSheetActionButton.NegativeButton? = null,
    val cancellable: Boolean = true,
    val cancellableOutside: Boolean = true,
    val showIndicator: Boolean = true,
    val showCancelIcon: Boolean = false,
)
