/*
 * Copies width, height, margins and the custom primary and secondary fields from one layout params
 * object onto another in place, then returns the destination. The copy function only forwards to
 * the copyFrom extension.
 */
package defpackage

import android.view.ViewGroup

internal object LayoutParamsCopier {
    fun copy(destination: ViewGroup.LayoutParams, source: ViewGroup.LayoutParams?): ViewGroup.LayoutParams =
        destination.copyFrom(source)

    fun ViewGroup.LayoutParams.copyFrom(
        source: ViewGroup.LayoutParams?
    ): ViewGroup.LayoutParams {
        // A null source leaves the receiver unchanged and returns it as is.
        if (source == null) return this

        width = source.width
        height = source.height

        if (this is ViewGroup.MarginLayoutParams && source is ViewGroup.MarginLayoutParams) {
            leftMargin = source.leftMargin
            topMargin = source.topMargin
            rightMargin = source.rightMargin
            bottomMargin = source.bottomMargin
            // Start and end margins are copied only when the source actually set them relatively.
            if (source.isMarginRelative) {
                marginStart = source.marginStart
                marginEnd = source.marginEnd
            }
        }

        if (this is CustomLayoutParams && source is CustomLayoutParams) {
            primary = source.primary
            secondary = source.secondary
        }

        return this
    }
}
