/*
 * Contract for watching constraints as a flow and checking work specs against them.
 */
package defpackage

internal interface WorkConstraintsTracker {
    fun track(constraints: Constraints): Flow<ConstraintState>
    fun isConstrained(workSpec: WorkSpec): Boolean
    fun areConstraintsUnmet(workSpec: WorkSpec): Boolean
}
