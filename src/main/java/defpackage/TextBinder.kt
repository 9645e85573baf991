/*
 * TextView helpers that size compound drawables to the line height and set styled or resource
 * text. The OrHide variants resolve text against the view's context and set GONE when it is null
 * or empty, else VISIBLE plus the text.
 */
package defpackage

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

fun Drawable.scaleToLineHeight(textView: TextView, multiplier: Float = 0.7f): Drawable {
    // Square side in pixels: multiplier 0.7 with line height 40 gives 28.
    val size = (multiplier * textView.lineHeight).roundToInt()
    // Bounds are required because setCompoundDrawables draws with each drawable's own bounds.
    bounds = Rect(0, 0, size, size)
    return this
}

fun TextView.setCompoundDrawablesScaled(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null,
    leftSizeMultiplier: Float = 0.7f,
    rightSizeMultiplier: Float = 0.7f
) {
    // Top and bottom always use the default 0.7 multiplier.
    setCompoundDrawables(
        left?.scaleToLineHeight(this, leftSizeMultiplier),
        top?.scaleToLineHeight(this),
        right?.scaleToLineHeight(this, rightSizeMultiplier),
        bottom?.scaleToLineHeight(this)
    )
}

fun TextView.setStyledText(textResource: StyledText) {
    text = textResource.toSpannable(this.context)
}

fun TextView.setResourceText(textResource: TextResource) {
    text = textResource.resolve(this.context)
}

fun TextView.setSpannableOrHide(spannableText: Spannable?) {
    if (spannableText.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = spannableText
    }
}

fun TextView.setStyledTextOrHide(textResource: StyledText?) {
    setSpannableOrHide(textResource?.toSpannable(this.context))
}

fun TextView.setResourceTextOrHide(textResource: TextResource?) {
    // The resolved text is flattened to a String, so any spans are lost.
    setTextOrHide(textResource?.resolve(this.context)?.toString())
}

fun TextView.setTextOrHide(
    text: String?
) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        this.text = text
    }
}

fun TextView.setExplicitIcon(isExplicit: Boolean) {
    // The other sides default to null, so this also clears any left, top and bottom drawables.
    this.setCompoundDrawablesScaled(
        right = if (isExplicit) ContextCompat.getDrawable(context, ShareIcons.drawable.ic_explicit) else null
    )
}
