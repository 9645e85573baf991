/*
 * Applies window insets to a view as margins or padding, and removes the applied insets from a
 * WindowInsetsCompat builder. The public functions only forward to private helpers. Each side has
 * its own InsetsApplyTypes mask: zero keeps the view's current value, and otherwise the initial
 * value plus that side of the selected insets is used. consumeAppliedInsets zeroes the applied
 * sides so they are not passed on.
 */
package defpackage

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

public fun View.applyMarginInsets(
    insets: WindowInsetsCompat,
    typesToApply: InsetsApplyTypes,
    initialMargins: EdgeInsets,
    ignoreVisibility: Boolean,
) {
    setMargins(insets, typesToApply, initialMargins, ignoreVisibility)
}

public fun View.applyPaddingInsets(
    insets: WindowInsetsCompat,
    typesToApply: InsetsApplyTypes,
    initialMargins: EdgeInsets,
    ignoreVisibility: Boolean,
) {
    setPaddings(insets, typesToApply, initialMargins, ignoreVisibility)
}

public fun WindowInsetsCompat.Builder.consumeInsets(
    typeMask: Int,
    windowInsets: WindowInsetsCompat,
    typesToApply: InsetsApplyTypes,
    ignoreVisibility: Boolean,
): WindowInsetsCompat.Builder = consumeAppliedInsets(typeMask, windowInsets, typesToApply, ignoreVisibility)

private fun View.setMargins(
    insets: WindowInsetsCompat,
    typesToApply: InsetsApplyTypes,
    initialMargins: EdgeInsets,
    ignoreVisibility: Boolean,
) {
    // When no type is requested, nothing is read or changed, so such views need no margin layout
    // params.
    if (typesToApply.isEmpty()) return
    val params = layoutParams

    if(params !is ViewGroup.MarginLayoutParams) {
        throw IllegalArgumentException("Margin window insets handling requested but View's LayoutParams do not extend MarginLayoutParams")
    }

    // Example: an initial left of 16 plus a left inset of 24 for this side's mask gives 40; a mask
    // of 0 keeps the current leftMargin.
    val left = when (typesToApply.left) {
        0 -> params.leftMargin
        else -> initialMargins.left + insets.selectInsets(typesToApply.left, ignoreVisibility).left
    }
    val top = when (typesToApply.top) {
        0 -> params.topMargin
        else -> initialMargins.top + insets.selectInsets(typesToApply.top, ignoreVisibility).top
    }
    val right = when (typesToApply.right) {
        0 -> params.rightMargin
        else -> initialMargins.right + insets.selectInsets(typesToApply.right, ignoreVisibility).right
    }
    val bottom = when (typesToApply.bottom) {
        0 -> params.bottomMargin
        else -> initialMargins.bottom + insets.selectInsets(typesToApply.bottom, ignoreVisibility).bottom
    }
    // Layout params are reassigned only when updateMarginsIfChanged reports a change, which avoids
    // needless layout requests.
    if (params.updateMarginsIfChanged(left, top, right, bottom)) {
        layoutParams = params
        // Under API 26 calling View.setLayoutParams() does not call View.requestLayout()
        if (Build.VERSION.SDK_INT < 26) {
            parent.requestLayout()
        }
    }
}

/**
 * Mirrors setMargins for padding, but needs no particular layout params type and calls setPadding
 * even when the values are unchanged.
 */
private fun View.setPaddings(
    insets: WindowInsetsCompat,
    typesToApply: InsetsApplyTypes,
    initialPaddings: EdgeInsets,
    ignoreVisibility: Boolean,
) {
    if (typesToApply.isEmpty()) return

    val left = when (typesToApply.left) {
        0 -> paddingLeft
        else -> initialPaddings.left + insets.selectInsets(typesToApply.left, ignoreVisibility).left
    }
    val top = when (typesToApply.top) {
        0 -> paddingTop
        else -> initialPaddings.top + insets.selectInsets(typesToApply.top, ignoreVisibility).top
    }
    val right = when (typesToApply.right) {
        0 -> paddingRight
        else -> initialPaddings.right + insets.selectInsets(typesToApply.right, ignoreVisibility).right
    }
    val bottom = when (typesToApply.bottom) {
        0 -> paddingBottom
        else -> initialPaddings.bottom + insets.selectInsets(typesToApply.bottom, ignoreVisibility).bottom
    }
    setPadding(left, top, right, bottom)
}

private fun WindowInsetsCompat.Builder.consumeAppliedInsets(
    typeMask: Int,
    windowInsets: WindowInsetsCompat,
    typesToApply: InsetsApplyTypes,
    ignoreVisibility: Boolean
): WindowInsetsCompat.Builder {
    // Returns the builder unchanged unless every bit of typeMask is among the requested types.
    if ((typesToApply.types and typeMask) != typeMask) return this

    val insets = windowInsets.selectInsets(typeMask, ignoreVisibility)

    // Zero insets need no override.
    if (insets == Insets.NONE) {
        return this
    }

    // Only the sides whose mask shares bits with typeMask are zeroed; the others keep their inset.
    // Example: with a top of 24 and a bottom of 48 and only the bottom applied, this sets (0, 24,
    // 0, 0).
    return setInsets(typeMask, Insets.of(
        if ((typesToApply.left and typeMask) == 0) insets.left else 0,
        if ((typesToApply.top and typeMask) == 0) insets.top else 0,
        if ((typesToApply.right and typeMask) == 0) insets.right else 0,
        if ((typesToApply.bottom and typeMask) == 0) insets.bottom else 0
    ))
}

/**
 * With ignoreVisibility the insets are read whether or not the bars are shown; otherwise only the
 * currently visible ones count.
 */
private fun WindowInsetsCompat.selectInsets(typeMask: Int, ignoreVisibility: Boolean): Insets {
    return if (ignoreVisibility) {
        getInsetsIgnoringVisibility(typeMask)
    } else {
        getInsets(typeMask)
    }
}
