/*
 * Clamps a TextView to a line limit only when enough lines would be hidden, and otherwise lets it
 * show every line. setParams stores the limits and registers an attach listener, which adds a
 * pre-draw listener while the view is in a window and removes it when the view leaves. On each
 * pre-draw pass, the listener compares the laid-out line count with maxLines plus minHiddenLines
 * and sets maxLines to either the limit or Int.MAX_VALUE. A change skips that frame so the text is
 * laid out again. The next pass clears the flag and detaches the pre-draw listener.
 */
package defpackage

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

internal class AdaptiveMaxLines(private val textView: TextView) {

    /**
     * Example: maxLines 3 and minHiddenLines 2 give a threshold of 5; a 6-line text is cut to 3
     * lines, while a 5-line text stays whole.
     */
    data class Params(val maxLines: Int, val minHiddenLines: Int) {
        fun totalLines() = maxLines + minHiddenLines
    }

    private var params: Params? = null
    /**
     * Set when onPreDraw has just changed maxLines, so the next pass only cleans up and does not
     * measure the clamped layout again.
     */
    private var maxLinesApplied = false

    private var attachListener: View.OnAttachStateChangeListener? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    fun setParams(params: Params) {
        // Equal params (data class equality) are ignored, so repeated calls do not restart
        // measuring.
        if (this.params == params) {
            return
        }

        this.params = params

        // The attach callback does not fire for a view that is already attached, so the pre-draw
        // listener is added here directly.
        if (ViewUtils.isAttachedToWindow(textView)) {
            addPreDrawListener()
        }

        addAttachListener()
    }

    /**
     * Both listeners are dropped; a later setParams registers them again.
     */
    fun release() {
        removeAttachListener()
        removePreDrawListener()
    }

    private fun addAttachListener() {
        if (attachListener != null) return

        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                addPreDrawListener()
            }

            override fun onViewDetachedFromWindow(v: View) {
                removePreDrawListener()
            }
        }

        textView.addOnAttachStateChangeListener(listener)
        attachListener = listener
    }

    private fun removeAttachListener() {
        attachListener?.let { listener ->
            textView.removeOnAttachStateChangeListener(listener)
        }
        attachListener = null
    }

    private fun addPreDrawListener() {
        if (preDrawListener != null) return

        val listener = object : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                val params = params ?: return true

                if (TextUtils.isEmpty(textView.text)) {
                    return true
                }

                if (maxLinesApplied) {
                    removePreDrawListener()

                    maxLinesApplied = false
                    return true
                }

                val totalLines = params.totalLines()
                // The count is read from the current layout, before maxLines is changed on this
                // pass.
                val newMaxLines = if (textView.lineCount > totalLines) {
                    params.maxLines
                } else {
                    Int.MAX_VALUE
                }

                return if (newMaxLines != textView.maxLines) {
                    textView.maxLines = newMaxLines
                    maxLinesApplied = true
                    // Returning false cancels this draw, so the text is not shown before the new
                    // layout is ready.
                    false
                } else {
                    removePreDrawListener()
                    true
                }
            }
        }

        textView.viewTreeObserver.addOnPreDrawListener(listener)
        preDrawListener = listener
    }

    @Suppress("deprecation")
    private fun removePreDrawListener() {
        preDrawListener?.let { listener ->
            textView.viewTreeObserver.removeOnPreDrawListener(listener)
        }
        preDrawListener = null
    }
}
