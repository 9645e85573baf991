package defpackage

class NotRoamingConstraintController(tracker: ConstraintTracker) :
    ConstraintController<Boolean>(tracker) {
    // Stop reason reported while the constraint is unmet
    override val reason: Int = 6

    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.alexiteric()

    /**
     * Work counts as constrained whenever the tracked value is false.
     */
    override fun isConstrained(value: Boolean): Boolean =
        !value
}
