/*
 * Gives a TextView a fixed line height in pixels by adjusting its line spacing, and records in
 * topExtra and bottomExtra how the gap from the font's natural height splits above and below.
 * Assigning lineHeight applies it at once, and -1 restores default spacing.
 */
package defpackage

import android.os.Build
import android.widget.TextView

/**
 * Configures the line height of a [TextView].
 */
class LineHeightHelper(private val view: TextView) {

    var lineHeight: Int = -1
        set(value) {
            if (field == value) return
            field = value
            applyLineHeight(value)
        }

    var topExtra: Int = 0
        private set
    var bottomExtra: Int = 0
        private set

    init {
        view.includeFontPadding = false
    }

    fun applyLineHeight(lineHeight: Int) {
        if (lineHeight == -1) {
            reset()
            return
        }
        val difference = lineHeight - naturalLineHeight(view)
        // Example: natural 20 and target 25 give a difference of 5, split as top 3 and bottom 2.
        // Target 15 gives -5, split as top -2 and bottom -3, because integer division truncates
        // toward zero.
        if (difference < 0) {
            topExtra = difference / 2
            bottomExtra = difference - topExtra
        } else {
            bottomExtra = difference / 2
            topExtra = difference - bottomExtra
        }

        val naturalSpacing = naturalLineSpacing(view)
        val extra = lineHeight - naturalSpacing
        view.setLineSpacing(extra.toFloat(), 1f)

        applyFallbackLineSpacing(false)
    }

    fun reapply() {
        applyLineHeight(lineHeight)
    }

    fun reset() {
        topExtra = 0
        bottomExtra = 0
        view.setLineSpacing(0f, 1f)
        applyFallbackLineSpacing(true)
    }

    private fun applyFallbackLineSpacing(enabled: Boolean) {
        // setFallbackLineSpacing exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setFallbackLineSpacing(enabled)
        }
    }
}
