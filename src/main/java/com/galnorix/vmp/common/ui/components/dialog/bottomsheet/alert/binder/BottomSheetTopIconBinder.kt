/*
 * Draws an icon into a ShapeableImageView in one of two looks, picked by bindIcon. OnCircle icons
 * get a circular clip, a themed background and a tint, while Custom icons become the view's plain
 * background. Each path resets what the other sets, so one view can be rebound between the two
 * looks.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder

import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.color.MaterialColors
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.utils.setDrawableResource

class BottomSheetTopIconBinder {

    /**
     * A relative corner size of 0.5 makes each radius half the shorter side, so a square view
     * becomes a circle. One model is shared by every call.
     */
    val shapeAppearance = ShapeAppearanceModel()
        .withCornerSize(RelativeCornerSize(0.5f))

    fun bindTinted(imageView: ShapeableImageView, icon: DrawableResource) {
        val context = imageView.context

        imageView.shapeAppearanceModel = shapeAppearance

        // Transparent is used when the theme lacks the attribute.
        imageView.setBackgroundColor(
            MaterialColors.getColor(
                imageView.context,
                R.attr.colorIconCircleBackground,
                Color.TRANSPARENT,
            ),
        )
        imageView.imageTintList = ColorStateList.valueOf(
            ColorResource.ofAttrColorRes(R.attr.colorIconCircleTint).resolve(context),
        )
        imageView.setDrawableResource(icon)
    }

    fun bindPlain(imageView: ShapeableImageView, icon: DrawableResource) {
        imageView.shapeAppearanceModel = ShapeAppearanceModel.builder().build()
        imageView.setBackgroundColor(Color.TRANSPARENT)
        imageView.imageTintList = null
        imageView.setImageDrawable(null)
        // Setting the drawable as the background stretches it to the view's bounds instead of
        // scaling it as image content.
        imageView.background = icon.resolve(imageView.context)
    }

    fun bindIcon(
        imageView: ShapeableImageView,
        icon: BottomSheetTopContent.Icon,
    ) {
        when (icon) {
            is BottomSheetTopContent.Icon.OnCircle -> bindTinted(imageView, icon.icon)
            is BottomSheetTopContent.Icon.Custom -> bindPlain(imageView, icon.icon)
        }
    }
}
