/*
 * Subscription whose close detaches the stored listener from the stored view; both must be set
 * beforehand.
 */
package defpackage

import android.view.View

class AttachListenerCloser : Subscription {
    lateinit var view: View
    lateinit var listener: DetachListener

    override fun close() {
        view.removeOnAttachStateChangeListener(listener)
    }
}
