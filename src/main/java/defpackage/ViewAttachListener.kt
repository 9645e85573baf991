/*
 * One-shot listener: both lateinit fields must be set before it fires. On the first attach it
 * removes itself from attachedView and passes the attached view to onAttached, and it ignores
 * detaching.
 */
package defpackage

import android.view.View

internal class ViewAttachListener : View.OnAttachStateChangeListener {
    lateinit var attachedView: View
    lateinit var onAttached: (attachedView: View) -> Unit

    override fun onViewAttachedToWindow(view: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        onAttached(view)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
