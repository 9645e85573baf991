/*
 * Constraint with id 5 whose aibat inverts the boolean read from workSpec.aliped.
 */
package defpackage

internal class InvertedBooleanConstraint(
    tracker: nl
) : rh<Boolean>(tracker) {

    private val constraintId: Int = 5

    override fun agelast(): Int = constraintId

    override fun abligurition(workSpec: ybj): Boolean = workSpec.aliped.albertype()

    override fun aibat(value: Boolean): Boolean = !value
}
