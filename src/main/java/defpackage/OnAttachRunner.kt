/*
 * Holds an action that runs immediately if the view is already attached, or later on
 * invokeAndClear; cancel discards it.
 */
package defpackage

import android.view.View

class OnAttachRunner(view: View, var onAttachAction: Action0?) {
    init {
        if (view.isAttachedToWindow) {
            invokeAndClear()
        }
    }

    fun cancel() {
        onAttachAction = null
    }

    fun invokeAndClear() {
        onAttachAction?.invoke()
        onAttachAction = null
    }
}
