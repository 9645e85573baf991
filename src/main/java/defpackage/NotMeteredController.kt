/*
 * Constraint controller for specs that require a not-metered network; such a spec counts as
 * constrained while the tracked Boolean is false.
 */
package defpackage

class NotMeteredController(
    tracker: ConstraintTracker,
) : ConstraintController<Boolean>(tracker) {

    override val id: Int = 9

    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiresNotMetered()

    override fun isConstrained(value: Boolean): Boolean = !value
}
