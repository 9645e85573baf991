/*
 * Declares easing, start delay and duration as Expression values that implementers supply.
 */
package defpackage

interface Transition {
    val interpolator: Expression<EasingType>
    val startDelay: Expression<Long>
    val duration: Expression<Long>
}
