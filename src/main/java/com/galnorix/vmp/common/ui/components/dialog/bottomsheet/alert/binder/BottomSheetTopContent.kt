/*
 * Describes what the alert sheet shows above its text: an icon, drawn on a tinted circle or as it
 * is, or an image, either a local drawable or a remote URL with its pixel size.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder

import android.os.Parcelable
import com.galnorix.core.model.ImageWithUiMode
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import kotlinx.parcelize.Parcelize

sealed interface BottomSheetTopContent : Parcelable {

    @Parcelize
    sealed class Icon(open val icon: DrawableResource) : BottomSheetTopContent {

        @Parcelize
        class OnCircle(override val icon: DrawableResource) : Icon(icon)

        @Parcelize
        class Custom(override val icon: DrawableResource) : Icon(icon)
    }

    sealed interface Image : BottomSheetTopContent {

        @Parcelize
        class Remote(
            val url: ImageWithUiMode,
            val width: Int,
            val height: Int,
        ) : Image

        @Parcelize
        class Resource(val drawableResource: DrawableResource) : Image
    }

}
