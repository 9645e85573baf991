package defpackage

/**
 * Observes variables being added or removed.
 */
interface VariableListener {
    fun onVariableAdded(variable: Variable)

    /**
     * Counterpart of onVariableAdded, receiving the variable that was removed.
     */
    fun onVariableRemoved(variable: Variable)
}
