package defpackage

import android.os.Build
import android.text.Layout
import android.widget.TextView

/**
 * Checks if current device is API 26 or higher
 *
 * @return `true` if [Build.VERSION.SDK_INT] >= 26
 */
internal fun isApi26OrHigher(): Boolean {
    return Build.VERSION.SDK_INT >= 26
}

internal fun TextView.fontHeight(): Float {
    // With a null argument no metrics object is filled; only the recommended line spacing is
    // returned.
    return paint.getFontMetrics(null)
}

internal fun TextView.fontHeightInt(): Int {
    return paint.getFontMetricsInt(null)
}

/**
 * Returns true if [isApi26OrHigher] and hyphenation is enabled for this [TextView]
 */
internal fun TextView.hasHyphenation(): Boolean {
    // The API check runs first, so hyphenationFrequency is read only on API 26 or higher.
    return isApi26OrHigher() && hyphenationFrequency != Layout.HYPHENATION_FREQUENCY_NONE
}

/**
 * Return the line for vertical position [vertical] in text
 *
 * @param vertical The vertical position of interest, in pixels
 * @return the line index, or `0` if the TextView has no layout
 */
fun TextView.lineForVertical(vertical: Int): Int {
    return layout?.getLineForVertical(vertical) ?: 0
}

/**
 * Returns the height for the first [lines] in TextView
 *
 * @param lines The amount of lines
 * @return Returns `0` if a TextView has no layout, and the full layout height if [lines] is not positive or greater than [TextView.getLineCount]
 */
fun TextView.heightForLines(lines: Int): Int {
    return layout?.run {
        when {
            lines > 0 -> {
                when (lines > lineCount) {
                    true -> height
                    // The top of line [lines] is the bottom of the last wanted line. For example,
                    // lines = 2 gives the height of lines 0 and 1, and lines == lineCount is still
                    // valid.
                    false -> getLineTop(lines) - getLineTop(0)
                }
            }
            else -> height
        }
    } ?: 0
}
