/*
 * These extension helpers put plain text, resolved text resources or spannable text into a
 * TextView. They hide the view with GONE when the result is null or empty, and make it visible
 * again otherwise. The OrHide variants resolve the resource against the view's context, then hand
 * the result to the plain-string or spannable branch. Compound drawables are sized to a square
 * matching the text's line height before they are attached.
 */
package com.galnorix.vmp.common.ui.utils

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R

fun TextView.setTextOrHide(text: String?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setText(text)
    }
}

fun TextView.setTextResource(textResource: TextResource) {
    text = textResource.resolve(context)
}

fun TextView.setTextResourceOrHide(textResource: TextResource?) {
    // Calling toString drops any spans the resolved text carried, and a null resource ends as
    // null, which hides the view.
    val text = textResource?.resolve(context)?.toString()
    setTextOrHide(text)
}

fun TextView.setSpannableTextOrHide(spannableText: Spannable?) {
    if (spannableText.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = spannableText
    }
}

fun TextView.setSpannableResource(textResource: SpannableStringResource) {
    text = textResource.resolve(context)
}

fun TextView.setSpannableResourceText(textResource: SpannableStringResource?) {
    val spannableString = textResource?.resolve(context)
    setSpannableTextOrHide(spannableString)
}

// Sizes the drawable to a square matching the text's line height.
fun Drawable.scaleDrawableToLineHeight(textView: TextView): Drawable {
    val h = Math.round(textView.lineHeight.toFloat())
    setBounds(0, 0, h, h)
    return this
}

fun TextView.setCompoundDrawablesScaled(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) {
    // setCompoundDrawables draws each drawable with its existing bounds, so every non-null
    // drawable is sized first.
    setCompoundDrawables(
        left?.scaleDrawableToLineHeight(this),
        top?.scaleDrawableToLineHeight(this),
        right?.scaleDrawableToLineHeight(this),
        bottom?.scaleDrawableToLineHeight(this)
    )
}

fun TextView.setRightIconEnabled(isExplicit: Boolean) {
    val icon =
        if (isExplicit) ContextCompat.getDrawable(context, R.drawable.ic_explicit)
        else null
    // The other sides default to null, so this also clears any left, top or bottom drawable, and
    // passing false removes all four.
    setCompoundDrawablesScaled(right = icon)
}
