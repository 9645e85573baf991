/*
 * Keeps startup actions in insertion order, and getActions returns the live list, not a copy.
 */
package defpackage

internal object StartupActions {
    private val actions = mutableListOf<StartupAction>()

    fun add(action: StartupAction) {
        actions += action
    }

    fun getActions() = actions
}
