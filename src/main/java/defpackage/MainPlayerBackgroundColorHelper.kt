/*
 * Derives a background color from a bitmap with Palette and animates a view's background as a
 * top-to-bottom gradient toward it. extractColor reports its color asynchronously. currentColor
 * reads back the top stop of the gradient that animateTo installs. animateTo cancels any running
 * animator first, so currentAnimator is the only shared state.
 */
package defpackage

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.palette.graphics.Palette

class MainPlayerBackgroundColorHelper {
    private val interpolator = DecelerateInterpolator()

    private var currentAnimator: Animator? = null

    /**
     * Animates the view's background gradient from startColor to endColor
     */
    fun animateTo(
        view: View,
        startColor: Int,
        endColor: Int
    ) {
        // Cancelling first keeps two animators from writing the background in alternating frames.
        currentAnimator?.cancel()
        val animator = ValueAnimator.ofArgb(startColor, endColor)
        animator.duration = 450L
        animator.interpolator = interpolator
        // The bottom stop stays fixed for the whole animation; only the top stop animates.
        val desaturatedEnd = ColorHelper.adjust(endColor, 0.2f)
        animator.addUpdateListener {
            applyGradient(view, desaturatedEnd, it)
        }
        animator.start()
        currentAnimator = animator
    }

    fun extractColor(
        image: Bitmap,
        onResult: (primaryColor: Int?) -> Unit
    ) {
        Palette.Builder(image).generate { pickPrimaryColor(onResult, it) }
    }

    fun currentColor(view: View, fallback: Int): Int = when (val background = view.background) {
        is ColorDrawable -> background.color
        is GradientDrawable -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getColors exists only from API 24. After animateTo has run, it yields the last
            // animated top color; if it returns null, the fallback is used.
            background.colors?.get(0) ?: fallback
        } else {
            fallback
        }

        else -> fallback
    }

    companion object {
        private fun applyGradient(
            view: View,
            endColor: Int,
            it: ValueAnimator
        ) {
            val colors = intArrayOf(
                it.animatedValue as Int,
                endColor
            )
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors
            )
            gradientDrawable.dither = true
            // A new GradientDrawable is built on every frame.
            view.background = gradientDrawable
        }

        private fun pickPrimaryColor(
            onResult: (Int?) -> Unit,
            it: Palette?
        ) {
            if (it == null) return
            val sorted = it.swatches.sortedByDescending { it.population }
            // Takes the most populous swatch whose HSL lightness lies between 0.1 and 0.5. If none
            // matches, onResult gets null; a null palette skips onResult entirely.
            val found = sorted.firstOrNull { swatch ->
                swatch.hsl[2] in 0.1f..0.5f
            }
            onResult(found?.rgb)
        }
    }
}
