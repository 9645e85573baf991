/*
 * Attach-state listener that ignores attaches and, on detach, unregisters itself from anchor
 * before passing the view to onDetached; both fields must be set first.
 */
package defpackage

import android.view.View

class OneShotDetachListener : View.OnAttachStateChangeListener {
    lateinit var anchor: View
    lateinit var onDetached: Function1<View, Unit>
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        anchor.removeOnAttachStateChangeListener(this)
        onDetached.invoke(v)
    }

}
