/*
 * On end, runs action and then removes itself from transition; both must be assigned before the
 * end arrives.
 */
package defpackage

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

internal class TransitionEndListener : TransitionListenerAdapter() {
    lateinit var transition: Transition
    lateinit var action: () -> Unit

    override fun onTransitionEnd(ended: Transition) {
        action()
        transition.removeListener(this)
    }
}
