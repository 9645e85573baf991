/*
 * Forwards each window-attach event to onAttached, which must be assigned first; detach events are
 * ignored.
 */
package defpackage

import android.view.View

class AttachStateListener : View.OnAttachStateChangeListener {
    lateinit var onAttached: (View) -> Unit

    override fun onViewAttachedToWindow(v: View) {
        onAttached(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Not used
    }
}
