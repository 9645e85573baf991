/*
 * Sets up a ShapeableImageView to show an icon in one of two styles. The tinted style clips the
 * view to a rounded shape, fills it with a themed background color, tints the image with a themed
 * color and loads the icon through ImageLoader. The plain style undoes all of that and shows the
 * icon as the view's background. Each bind call writes every property the other style sets, so the
 * order of calls does not matter.
 */
package defpackage

import android.content.res.ColorStateList
import android.graphics.Color
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

class IconImageBinder(
) {
    /**
     * A relative corner size of 0.5 rounds each corner by half the shorter side, so a 48x48 view
     * becomes a circle.
     */
    val shape =
        ShapeAppearanceModel()
            .withCornerSize(RelativeCornerSize(0.5f))

    fun bindPlain(
        imageView: ShapeableImageView,
        icon: DrawableResource,
    ) {
        // The default model has square corners, which removes the rounding that bindTinted
        // applies.
        imageView.shapeAppearanceModel = ShapeAppearanceModel.builder().build()
        imageView.setBackgroundColor(Color.TRANSPARENT)
        // Clearing the tint and the image removes anything left by bindTinted, so only the
        // background drawable is visible.
        imageView.imageTintList = null
        imageView.setImageDrawable(null)
        imageView.setBackgroundDrawable(icon.toDrawable(imageView.context))
    }

    fun bindTinted(
        imageView: ShapeableImageView,
        icon: DrawableResource,
    ) {
        val context = imageView.context
        imageView.shapeAppearanceModel = shape
        imageView.setBackgroundColor(
            ThemeColors.resolveColor(
                imageView.context,
                ColorRes.attr.iconBackground,
                Color.TRANSPARENT,
            ),
        )
        val whiteColor =
            Color2
                .fromAttr(ColorRes.attr.iconTint)
                .resolve(context)
        imageView.imageTintList =
            ColorStateList.valueOf(
                whiteColor,
            )
        ImageLoader.load(
            imageView,
            icon,
        )
    }

    fun bind(
        imageView: ShapeableImageView,
        icon: IconItem.Icon,
    ) {
        // The when covers both Icon subtypes and picks the matching style.
        when (icon) {
            is IconItem.Icon.Tinted -> bindTinted(imageView, icon.icon)
            is IconItem.Icon.Plain -> bindPlain(imageView, icon.icon)
        }
    }
}
