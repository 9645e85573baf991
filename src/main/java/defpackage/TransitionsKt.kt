/*
 * Adds each transition from an iterable to the host in iteration order.
 */
package defpackage

fun TransitionHost.addTransitions(transitions: Iterable<@JvmWildcard Transition>) {
    for (transition in transitions) {
        addTransition(transition)
    }
}
