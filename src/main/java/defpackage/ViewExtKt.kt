package defpackage

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes

/**
 * Sets a rounded outline on the view with the given corner radius (in pixels).
 *
 * @param radius The corner radius of the rounded outline in pixels.
 */
fun View.setRoundedOutline(radius: Float) {
    // Without clipToOutline the provider only shapes the shadow, and the content is not clipped to
    // the rounded corners.
    clipToOutline = true
    outlineProvider = RoundedOutlineProvider(radius)
}

/**
 * Sets a rounded outline on the view with the corner radius specified by a dimension resource ID.
 *
 * @param radiusRes The dimension resource ID representing the corner radius of the rounded outline.
 */
fun View.setRoundedOutlineRes(@DimenRes radiusRes: Int) {
    setRoundedOutline(context.resources.getDimension(radiusRes))
}

fun View.findLifecycleScope(): jt8 {
    // Fails when no lifecycle owner is attached to the view tree
    val lifecycleOwner = p0i.abligurition(this)
    return tt8.abligurition(lifecycleOwner!!)
}

/**
 * Extension function to hide the keyboard from the view.
 *
 * This function hides the keyboard from the view by obtaining the [InputMethodManager]
 * system service and invoking the [InputMethodManager.hideSoftInputFromWindow] method.
 *
 * @receiver The view from which the keyboard is to be hidden.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Extension function to apply a highlight animation to a view.
 *
 * This function applies a highlight animation to a view using the provided [color] and [blinkCount].
 * By default, the function uses the default highlight color and blinks three times.
 *
 * @param color The highlight color to be applied to the view.
 * @param blinkCount The number of times the view should blink. Default value is 3.
 * @param startDelayDuration The delay before the animation starts.
 */
fun View.highlightAnimated(
    color: Color2 = Color2.fromResource(CommonRes.ShareIcons.highlight),
    blinkCount: Int = 3,
    startDelayDuration: Long = wj4.antigropelos.adullamite()
) {
    // Captured before the animator is built so that the end listener can put it back after the
    // highlight drawable replaces it.
    val originalForeground = foreground

    // Create the animator
    val animator = ValueAnimator.ofInt(0, 255).apply {
        addUpdateListener { animation -> updateForegroundAlpha(animation) }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The colour is resolved when the animation starts, after the start delay, not
                // when this function is called.
                val highlightColor = color.resolve(context)
                val highlightDrawable = ColorDrawable(highlightColor).apply {
                    alpha = 0 // Start with transparent alpha
                }
                foreground = highlightDrawable
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Android's ValueAnimator also ends a cancelled animation, so the original
                // foreground comes back after a cancel too.
                foreground = originalForeground
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        duration = 350L // Duration of one fade in or out
        interpolator = AccelerateDecelerateInterpolator()
        repeatMode = ValueAnimator.REVERSE

        // Set the repeat count to 2 times the blink count, since each
        // blink includes an "on" and an "off"
        repeatCount = blinkCount * 2 - 1 // -1 because repeat count starts from 0
        startDelay = wj4.antigropelos(startDelayDuration)
    }
    animator.start()
}

private fun View.updateForegroundAlpha(animation: ValueAnimator) {
    val alpha = animation.animatedValue as Int
    // This relies on onAnimationStart having installed the highlight drawable, since updates
    // arrive only after it.
    foreground.alpha = alpha
}

fun View.setOnClickAction(action: View.() -> Unit) {
    setOnClickListener { view -> action(view) }
}

fun View.setOnLongClickAction(action: View.() -> Boolean) {
    setOnLongClickListener { view -> action(view!!) }
}

fun <T : Any> View.bindOrHide(value: T?, run: (T.() -> Unit)) {
    val haveValidValue = value != null
    // The view is made visible before run is called, so run may still change the visibility.
    visibility = if (haveValidValue) {
        View.VISIBLE
    } else {
        View.GONE
    }
    if (value != null) {
        value.run()
    }
}
