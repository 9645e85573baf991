/*
 * Tracks which input view has focus, keyed by its tag, and gives focus back to a view carrying the
 * same tag while the DivView rebinds. A bind listener registered at construction sets the lock
 * between onBindStarted and onBindFinished, so focus changes during a rebind are ignored.
 * restoreFocus works only inside that window.
 */
package defpackage

import android.view.View
import java.lang.ref.WeakReference

/**
 * Remembers the focused input view and restores its focus.
 */
@Marker4
class FocusSelectionTracker(
    div2View: DivView,
    private val viewVisibilityCalculator: ViewVisibilityChecker,
) {
    private var tag: Any? = null
    private var isLocked = false
    private val focusListener = Listener()

    init {
        div2View.addBindListener(focusListener)
    }

    fun onFocusChanged(tag: Any?, view: InputTextView, focused: Boolean) {
        if (isLocked) return
        if (focused) {
            this.tag = tag
            focusedView = WeakReference(view)
            val length = view.length()
            // Moves the cursor after the last character; a length of 5 puts it at index 5.
            view.setSelection(length)
        } else if (!focused) {
            this.tag = null
            focusedView = null
        }
    }

    fun clearFocus() {
        val oldView = focusedView?.get() ?: return
        oldView.clearFocus()
        oldView.hideKeyboard()
    }

    fun restoreFocus(newView: View) {
        val listener = focusListener
        val equal = newView.tag != null && newView.tag == tag
        if (!equal) return
        // Acts only during a bind; otherwise the lock is false.
        if (!isLocked) return
        listener.isRequestingFocus = true
        newView.requestFocus()
    }

    inner class Listener : BindListener {
        var isRequestingFocus = false

        override fun onBindStarted() {
            isLocked = true
            isRequestingFocus = false
        }

        override fun onBindFinished() {
            isLocked = false
            // If no matching view requested focus during this bind, the tag is dropped so later
            // binds will not restore it.
            if (!isRequestingFocus) {
                tag = null
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so every tracker instance shares one weak reference.
         */
        private var focusedView: WeakReference<InputTextView>? = null
    }
}
