/*
 * Provides a transparent image view that fills its FrameLayout parent, starts invisible and maps
 * each ScaleMode to an ImageView scale type. In the CENTER type, bitmaps set through either setter
 * are marked as default density before display, so their drawn size follows the screen density.
 * Call applyScaleMode before setting the image, because both setters check the scale type at the
 * moment of setting.
 */
package defpackage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Holds image and Info about image scaling
 * */
internal class ScaledImageView(context: Context) : AppCompatImageView(context) {

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(Color.TRANSPARENT)
        // Nothing in this class makes the view visible, so the code that uses it must do so.
        visibility = View.INVISIBLE
    }

    fun applyScaleMode(scale: ScaleMode) {
        scaleType = when (scale) {
            ScaleMode.NO_SCALE -> centerType
            ScaleMode.FIT -> fitCenterType
            ScaleMode.FILL -> centerCropType
        }
    }

    // Unscaled images are drawn at their pixel size on the current display
    fun adjustDensity(input: Drawable): Drawable {
        if (scaleType == centerType) {
            if (input is BitmapDrawable) {
                // Marking the bitmap as default density (160) and targeting the display's density
                // scales it by their ratio. For example, a 100 px bitmap becomes 300 px on a 480
                // dpi screen.
                input.bitmap?.density = DisplayMetrics.DENSITY_DEFAULT
                input.setTargetDensity(context.resources.displayMetrics)
            }
        }
        return input

    }

    override fun setImageBitmap(bm: Bitmap?) {
        if (scaleType == centerType) {
            // This runs before the super call, so the drawable made from the bitmap already
            // carries the default density.
            bm?.density = DisplayMetrics.DENSITY_DEFAULT
        }
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Null drawables pass through unchanged, which clears the image.
        super.setImageDrawable(drawable?.let { this.adjustDensity(it) })
    }

    companion object {
        @JvmField
        val centerType = ImageView.ScaleType.CENTER
        @JvmField
        val fitCenterType = ImageView.ScaleType.FIT_CENTER
        @JvmField
        val centerCropType = ImageView.ScaleType.CENTER_CROP
    }
}
