/*
 * Interleaves bitmap separator views between the indicator views of a SeparatorLayout, so
 * separators sit at odd child indices. Each full rebuild first strips the old separators and then
 * inserts new ones. Single inserts and removals adjust only one separator. The layout's
 * separators-enabled flag tells removeSeparators whether odd children are separators.
 */
package defpackage

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

class IndicatorSeparators(
    private val context: Context,
    private val indicators: SeparatorLayout,
) {
    /**
     * A null bitmap turns every separator operation into a no-op.
     */
    private var separatorBitmap: Bitmap? = null
    private var separatorWidth = 0
    private var separatorHeight = 0

    /**
     * Stores the size used by every separator view built afterwards, then rebuilds so existing
     * separators pick up the new bitmap.
     */
    fun setSeparator(bitmap: Bitmap, width: Int, height: Int) {
        separatorBitmap = bitmap
        this.separatorHeight = height
        this.separatorWidth = width
        rebuild()
    }

    private fun hasSeparatorBitmap(): Boolean {
        return null != separatorBitmap
    }

    fun rebuild() {
        removeSeparators()
        if (!hasSeparatorBitmap()) {
            return
        }
        val childCount = indicators.childCount
        // childCount is read before the loop; with three indicators A, B, C the inserts at 1 and 3
        // give A, S, B, S, C.
        for (i in 1 until childCount) {
            indicators.addView(createSeparatorView(), i * 2 - 1)
        }
        indicators.setSeparatorsEnabled(true)
    }

    fun createSeparatorView(): View {
        val separator = ImageView(context)
        val layoutParams = LinearLayout.LayoutParams(separatorWidth, separatorHeight)
        layoutParams.gravity = Gravity.CENTER
        separator.setLayoutParams(layoutParams)
        separator.setImageBitmap(separatorBitmap)
        return separator
    }

    fun removeSeparators() {
        if (indicators.isSeparatorsEnabled()) {
            // Walks odd indices from the end: with five children it removes index 3 and then index
            // 1, leaving the indicators.
            var i = indicators.childCount - 2
            while (i >= 1) {
                indicators.removeViewAt(i)
                i -= 2
            }
        }
        indicators.setSeparatorsEnabled(false)
    }

    fun onItemInserted(position: Int) {
        if (!hasSeparatorBitmap()) {
            return
        }
        // A single child is the only indicator, so no separator is needed.
        if (indicators.childCount == 1) {
            return
        }
        if (position == 0) {
            indicators.addView(createSeparatorView(), 1)
        } else {
            indicators.addView(createSeparatorView(), position)
        }
    }

    fun onItemRemoved(position: Int) {
        if (!hasSeparatorBitmap()) {
            return
        }
        if (indicators.childCount == 0) {
            return
        }
        // Removal always targets a single child, chosen from the given position.
        if (position == 0) {
            indicators.removeViewAt(0)
        } else {
            indicators.removeViewAt(position - 1)
        }
    }
}
