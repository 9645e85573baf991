package defpackage

/**
 * Implementations are told of each new constraint state of a work spec.
 */
interface WorkStateCallback {
    /**
     * A callback after updating the status of a [WorkSpec].
     *
     * @param workSpec   The [WorkSpec]
     * @param state      The new [ConstraintState] of the [WorkSpec].
     */
    fun onWorkStateChanged(workSpec: WorkSpec, state: ConstraintState)
}
