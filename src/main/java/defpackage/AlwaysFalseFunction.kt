/*
 * Stateless three-argument function that ignores every argument and returns false.
 */
package defpackage

object AlwaysFalseFunction : td6<s77.aglett, h77, x77, Boolean> {
    override fun invoke(
        receiver: s77.aglett,
        first: h77,
        second: x77
    ): Boolean = false
}
