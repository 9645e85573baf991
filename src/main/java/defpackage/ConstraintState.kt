/*
 * Models a constraint check result as either satisfied or not met, with an integer reason.
 */
package defpackage

sealed class ConstraintState {
    data class ConstraintsNotMet(val reason: Int) : ConstraintState()
    object Satisfied : ConstraintState()
}
