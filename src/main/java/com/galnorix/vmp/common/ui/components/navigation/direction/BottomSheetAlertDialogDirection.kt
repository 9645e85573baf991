/*
 * Describes a bottom sheet alert: an optional top content, a title, a message, two optional
 * buttons, cancel behaviour and the key its result comes back under. All three constructors end in
 * the primary one, so the stored fields always hold typed button objects. The secondary
 * constructors let a caller pass plain TextResource labels, which are wrapped into buttons.
 */
package com.galnorix.vmp.common.ui.components.navigation.direction

import com.galnorix.vmp.common.navigation.entity.WithResultDirection
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionButton
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetTopContent

/**
 * Only resultKey is required. With no other arguments the sheet has no buttons, can be cancelled
 * by back press and by a touch outside, and shows no cancel icon.
 */
internal class BottomSheetAlertDialogDirection(
    val topContent: BottomSheetTopContent? = null,
    val title: TextResource? = null,
    val message: SpannableStringResource? = null,
    val positiveButton: BottomSheetActionButton.PositiveButton? = null,
    val negativeButton: BottomSheetActionButton.NegativeButton? = null,
    val cancellable: Boolean = true,
    val cancellableOutside: Boolean = true,
    val showCancelIcon: Boolean = false,
    override val resultKey: String,
) : WithResultDirection {

    /**
     * Chosen when positiveButton is a TextResource. It always creates a positive button, and
     * creates a negative one only when its label is not null. If both labels are TextResource,
     * this overload matches, because the other secondary constructor needs a PositiveButton
     * object.
     */
    constructor(
        topContent: BottomSheetTopContent? = null,
        title: TextResource? = null,
        message: SpannableStringResource? = null,
        positiveButton: TextResource,
        negativeButton: TextResource? = null,
        cancellable: Boolean = true,
        cancellableOutside: Boolean = true,
        showCancelIcon: Boolean = false,
        resultKey: String,
    ) : this(
        topContent = topContent,
        title = title,
        message = message,
        positiveButton = BottomSheetActionButton.PositiveButton(positiveButton),
        negativeButton = negativeButton?.let { BottomSheetActionButton.NegativeButton(negativeButton) },
        cancellable = cancellable,
        cancellableOutside = cancellableOutside,
        showCancelIcon = showCancelIcon,
        resultKey = resultKey,
    )

    /**
     * Chosen when negativeButton is a non-null TextResource and positiveButton is a button object
     * or omitted. For example, with negativeButton = label and no positive button, the sheet gets
     * only a NegativeButton.
     */
    constructor(
        topContent: BottomSheetTopContent? = null,
        title: TextResource? = null,
        message: SpannableStringResource? = null,
        positiveButton: BottomSheetActionButton.PositiveButton? = null,
        negativeButton: TextResource,
        cancellable: Boolean = true,
        cancellableOutside: Boolean = true,
        showCancelIcon: Boolean = false,
        resultKey: String,
    ) : this(
        topContent = topContent,
        title = title,
        message = message,
        positiveButton = positiveButton,
        negativeButton = BottomSheetActionButton.NegativeButton(negativeButton),
        cancellable = cancellable,
        cancellableOutside = cancellableOutside,
        showCancelIcon = showCancelIcon,
        resultKey = resultKey
    )
}
