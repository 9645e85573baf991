/*
 * Reads a view's padding and margins as EdgeInsets in pixels.
 */
package defpackage

import android.view.View
import android.view.ViewGroup

/**
 * EdgeInsets from [paddingLeft, paddingTop, paddingRight, paddingBottom], in pixels.
 */
internal fun View.paddingDimensions() = EdgeInsets(paddingLeft, paddingTop, paddingRight, paddingBottom)

/**
 * Views whose layout params carry no margins get EdgeInsets.EMPTY rather than null.
 */
internal fun View.marginDimensions(): EdgeInsets = (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
    EdgeInsets(leftMargin, topMargin, rightMargin, bottomMargin)
} ?: EdgeInsets.EMPTY
