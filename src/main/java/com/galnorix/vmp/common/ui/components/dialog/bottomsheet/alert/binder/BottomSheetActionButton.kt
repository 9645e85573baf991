/*
 * Describes the buttons an alert bottom sheet can show, as Parcelable values. A positive button
 * carries a Style that pairs text and background colors taken from theme attributes. A negative
 * button carries only its text, and the row binder applies colors only to the positive one.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder

import android.os.Parcelable
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class BottomSheetActionButton : Parcelable {
    abstract val text: TextResource

    @Parcelize
    class NegativeButton(override val text: TextResource) : BottomSheetActionButton()

    @Parcelize
    sealed class Style(
        val textColor: ColorResource,
        val backgroundTint: ColorResource,
    ) : Parcelable {

        @Parcelize
        data object Critical : Style(
            textColor = ColorResource.ofAttrColorRes(R.attr.colorActionCriticalText),
            backgroundTint = ColorResource.ofAttrColorRes(R.attr.colorActionCriticalBackground),
        )

        @Parcelize
        data object Default : Style(
            textColor = ColorResource.ofAttrColorRes(R.attr.colorActionDefaultText),
            backgroundTint = ColorResource.ofAttrColorRes(R.attr.colorActionDefaultBackground),
        )
    }

    /**
     * Style falls back to Default; Critical swaps in the critical action colors.
     */
    @Parcelize
    class PositiveButton(
        override val text: TextResource,
        val style: Style = Style.Default,
    ) : BottomSheetActionButton(), Parcelable
}
